/*
 * Each constant's lower-case name becomes the request path in MoreGameUtils.request.
 */
package com.welretia.sdk.moregame.bean;

public enum RequestType {
  GAME_INFO, WEB
}

package com.welretia.sdk.moregame.callback;

import com.welretia.getparameters.HttpListener;

/**
 * Answer of a MoreGameUtils request (Response/Failure as HttpListener), called on the main thread.
 */
public interface ResponseCallback extends HttpListener {
}

package com.welretia.getparameters;

/**
 * Answer of a switch request (Response/Failure as HttpListener), called on the main thread.
 */
public interface SwitchHttpListener extends HttpListener {
}

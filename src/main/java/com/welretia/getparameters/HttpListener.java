package com.welretia.getparameters;

/**
 * Answer of a Welretia server request, called on the main thread.
 */
public interface HttpListener {
    /**
     * Gets the whole response body, decoded as UTF-8.
     */
    void Response(String message);

    void Failure(String message);
}

// Stand-in for OkGo's Response<T> (not served): the outcome of a request handed to error callbacks.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    /**
     * @param body      the body, or null when none arrived
     * @param code      the HTTP status, or 0 when the request failed before a reply
     * @param exception the failure, or null when the server answered with an error status
     */
    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }
}

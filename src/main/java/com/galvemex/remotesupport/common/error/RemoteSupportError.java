/*
 * Holds a remote-support error as a message and an optional cause. Every constructor ends in the
 * two-argument one, so both fields are set in one place.
 */
package com.galvemex.remotesupport.common.error;

/**
 * An error of remote support: a message and, where an exception caused it, that exception.
 */
public class RemoteSupportError {
    private final String errorMsg;
    private final Throwable throwable;

    public RemoteSupportError(String errorMsg) {
        // A message-only error has no cause, so getThrowable returns null.
        this(errorMsg, null);
    }

    public RemoteSupportError(Throwable throwable) {
        // Takes the message from the throwable. A null throwable gives a null message rather than
        // a NullPointerException, so both fields end up null.
        this(throwable == null ? null : throwable.getMessage(), throwable);
    }

    public RemoteSupportError(String errorMsg, Throwable throwable) {
        this.errorMsg = errorMsg;
        this.throwable = throwable;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return "RemoteSupportError{errorMsg='" + errorMsg + "', throwable=" + throwable + '}';
    }
}

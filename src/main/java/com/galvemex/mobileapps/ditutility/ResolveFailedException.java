package com.galvemex.mobileapps.ditutility;

/** Thrown when a type can't be resolved; the cause tells which dependency failed and why. */
public class ResolveFailedException extends RuntimeException {
    public ResolveFailedException(String message) {
        super(message);
    }

    public ResolveFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.galvemex.encrypted

/**
 * Callback to handle logs raised by the KeyValueSource errors.
 *
 * @param message The error message from the exception and maybe other context.
 * @param throwable The throwable thrown.
 */
public fun interface Logger {
    /**
     * Receives errors only, so every call carries a throwable.
     */
    public fun logError(message: String, throwable: Throwable)
}

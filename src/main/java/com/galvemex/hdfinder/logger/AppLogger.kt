package com.galvemex.hdfinder.logger

/**
 * A call to e with one String picks e(message), because Kotlin prefers the overload that needs no
 * defaults.
 */
public interface AppLogger {

    public fun i(message: String)

    public fun d(message: String)

    public fun v(message: String)

    public fun w(message: String)

    /** Logs an error message. */
    public fun e(message: String)

    /** Logs an error message. */
    public fun e(message: String? = null, throwable: Throwable? = null)

    /** Log PII. */
    public fun pii(message: String, vararg piis: Any?)

    /** Log PII. */
    public fun pii(message: String, piis: Collection<Any?>)

    /** Log PII. */
    public fun pii(message: String, throwable: Throwable)
}

/*
 * Gives services a disposed flag and helpers that keep work from running after dispose. Subclasses
 * use throwIfDisposed or checkAndLogIfDisposed as synchronous guards, and the asyncCond helpers to
 * post work on the handler. Both posting helpers check once before posting and again inside the
 * posted block, because dispose can be called in between.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public

/**
 * DisposableServiceImpl
 *
 * Provides a base class for services that implements the [Disposable] interface and offers some
 * helpers for dealing with disposable services.
 *
 * @property handler the handler passed during the construction of the service.
 */
internal abstract class DisposableServiceImpl(val handler: Handler): Disposable {

    /**
     * Only dispose sets this and nothing clears it, so a disposed service stays disposed.
     */
    private var _disposed = false

    override val disposed: Boolean
        get() = _disposed

    override fun dispose() {
        _disposed = true
    }

    /**
     * Throws an exception if the service is disposed.
     */
    @Throws(SMException::class)
    internal fun throwIfDisposed(tag: String, message: String) {
        // The message is logged before throwing and is also embedded in the Disposed error text.
        if (disposed) {
            PrivacyLoggerImpl.verbose(tag, Public(message))
            throw SMException(SMError.Disposed("Failed to run $message, reason: service is disposed"))
        }
    }

    /**
     * Checks whether the service is disposed and logs a verbose message if so.
     *
     * @return `true` if the service has previously been disposed. Otherwise `false`.
     */
    internal fun checkAndLogIfDisposed(tag: String, message: String): Boolean {
        if (disposed) {
            PrivacyLoggerImpl.verbose(tag, Public(message))
        }
        return disposed
    }

    /**
     * Runs the given [work] asynchronously on the [Looper] of the [handler].
     * Throws an error if the service is already disposed.
     * Checks if the service is disposed just before running the [work] and does not execute it
     * if so.
     */
    @Throws(SMException::class)
    internal fun asyncCondCheckDisposed(
        tag: String,
        message: String,
        work: () -> Unit
    ) {
        // A service that is already disposed throws here to the caller, and nothing is posted.
        throwIfDisposed(tag, message)

        handler.asyncCond {
            // Second check covers dispose being called after posting but before the block runs;
            // the work is then skipped with only a log.
            if (checkAndLogIfDisposed(tag, message)) {
                return@asyncCond
            }

            work()
        }
    }

    /**
     * Runs the given [work] asynchronously on the [Looper] of the [handler]. Logs a message if the
     * service is disposed and does not execute the [work], but does not throw an error.
     * Checks if the service is disposed just before running the [work] and does not execute it
     * if so.
     */
    internal fun asyncCondLogDisposed(
        tag: String,
        message: String,
        work: () -> Unit
    ) {
        // Unlike asyncCondCheckDisposed, a disposed service only logs here and returns without
        // posting anything.
        if (checkAndLogIfDisposed(tag, message)) {
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(tag, message)) {
                return@asyncCond
            }

            work()
        }
    }
}

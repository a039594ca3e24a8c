/*
 * Sealed exception base for transactional failures, optionally wrapping a cause.
 */
package com.galvemex.mobilecore.device.transactional

sealed class TransactionalError(
    cause: Throwable? = null,
) : Exception(cause) {
}

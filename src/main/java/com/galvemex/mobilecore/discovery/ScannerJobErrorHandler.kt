/*
 * Passes a scanner error to emitScanStartFailure inside stateWithLockOrNull.
 */
package com.galvemex.mobilecore.discovery

internal suspend fun DiscoveryServiceImpl.handleScannerError(error: Throwable) {
    stateWithLockOrNull {
        emitScanStartFailure(error)
    }
}

/*
 * Gives callers scoped access to asynchronous remote support actions while the service runs.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

interface AsynchronousRemoteSupportManager : AsynchronousRemoteSupportProperties {
    suspend fun <T> whileStarted(performActions: suspend (AsynchronousRemoteSupportActions) -> T): T
}

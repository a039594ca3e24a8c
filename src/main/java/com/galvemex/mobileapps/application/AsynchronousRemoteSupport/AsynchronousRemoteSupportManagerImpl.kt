/*
 * Implements the manager by passing each whileStarted call unchanged to an injected ServiceManager
 * that is typed over the properties and actions interfaces.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobileapps.application.services.ServiceManager

internal class AsynchronousRemoteSupportManagerImpl(
    private val serviceManager: ServiceManager<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions>
) : AsynchronousRemoteSupportManager {
    override suspend fun <T> whileStarted(performActions: suspend (AsynchronousRemoteSupportActions) -> T): T {
        // The caller gets back whatever the service manager's call returns.
        return serviceManager.whileStarted(performActions)
    }
}

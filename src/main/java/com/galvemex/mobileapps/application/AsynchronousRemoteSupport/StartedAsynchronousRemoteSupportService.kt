package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobileapps.application.services.StartedService

/**
 * Interface that defines a started asynchronous remote support service.
 * It defines properties and actions that can be taken
 * when the service is started, and are supported, by the connected device.
 */
interface StartedAsynchronousRemoteSupportService : AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions,
    StartedService<AsynchronousRemoteSupportProperties, AsynchronousRemoteSupportActions> {
    /**
     * Returning this lets one object act as the service, its properties and its actions, so
     * implementers need not override these.
     */
    override val properties: AsynchronousRemoteSupportProperties
        get() = this

    override val actions: AsynchronousRemoteSupportActions
        get() = this
}

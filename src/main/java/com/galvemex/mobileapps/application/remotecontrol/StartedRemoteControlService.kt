/*
 * Lets one object serve as a started remote-control service: its properties and actions getters
 * both return the object itself.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.services.StartedService

interface StartedRemoteControlService : RemoteControlProperties, RemoteControlActions,
    StartedService<RemoteControlProperties, RemoteControlActions> {

    override val properties: RemoteControlProperties
        get() = this

    override val actions: RemoteControlActions
        get() = this
}

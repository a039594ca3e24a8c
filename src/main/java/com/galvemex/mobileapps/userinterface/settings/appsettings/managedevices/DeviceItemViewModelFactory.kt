/*
 * Builds a DevicesItemViewModel from a device's name and side; the empty injectable constructor
 * lets dependency injection supply the factory.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import com.galvemex.mobileapps.audiologicalcore.Side

import javax.inject.Inject

internal class DeviceItemViewModelFactory @Inject constructor() {

    fun createDevicesItemViewModel(
        deviceName: String,
        deviceSide: Side,
        hiType: String,
        imageVersion: String
    ): DevicesItemViewModel {
        return DevicesItemViewModel(
            deviceName = deviceName,
            deviceSide = deviceSide,
        )
    }
}

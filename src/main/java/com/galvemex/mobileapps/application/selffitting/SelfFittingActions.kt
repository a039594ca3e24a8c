package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceActions
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevel

interface SelfFittingActions : DeviceActions {

    /**
     * Acoustic mute is addressed by DeviceKey, and the AAS read by PairedDevice.
     */
    @Throws(SMException::class)
    suspend fun setAcousticMute(deviceKey: DeviceKey, enabled: Boolean)

    /**
     * Reads the current AAS signal level value from the device
     */
    @Throws(SMException::class)
    suspend fun getAasSignalLevel(device: PairedDevice): AasSignalLevel

    /**
     * Reads the current state of the OTC factory state from the device
     */
    @Throws(SMException::class)
    suspend fun readOtcFactoryState(): Boolean

    /**
     * Gesture and factory-state calls take no device argument and apply through the OTC config
     * feature.
     */
    @Throws(SMException::class)
    suspend fun enableGestures()

    @Throws(SMException::class)
    suspend fun disableGestures()

    @Throws(SMException::class)
    suspend fun enableFactoryState()

}

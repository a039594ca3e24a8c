/*
 * Turns the callback-based SDK self-fitting service into suspend functions and flows, acting as
 * both the properties and the actions of a started self-fitting service. Each action wraps exactly
 * one SDK call in suspendForAsyncResult, which suspends until the SDK callback delivers a result
 * or an SMException. Device properties are delegated to a DeviceServiceDelegate built on the same
 * SDK service.
 */
package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.devices.DeviceServiceDelegate
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.pairedDevice
import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.SelfFittingService
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevel

class MobileSdkSelfFittingService(
    private val selfFittingService: SelfFittingService
) : StartedSelfFittingService, DeviceProperties by DeviceServiceDelegate(selfFittingService, tag = "SelfFitting") {

    /**
     * Both state flows are built during construction, so a null aasSignalLevelFeature or
     * otcDeviceConfigFeature makes the constructor throw a NullPointerException.
     */
    override val aasSignalLevelFeatureState = selfFittingService.aasSignalLevelFeature!!.state.asFlow()
    override val otcDeviceConfigFeatureState = selfFittingService.otcDeviceConfigFeature!!.state.asFlow()

    /**
     * Because this is a getter, the feature is looked up on every call, so a missing acoustic mute
     * feature fails only when setAcousticMute runs.
     */
    private val acousticMute get() = selfFittingService.acousticMuteFeature!!

    @Throws(SMException::class)
    override suspend fun setAcousticMute(deviceKey: DeviceKey, enabled: Boolean) {
        suspendForAsyncResult<Unit> { callback ->
            acousticMute.set(deviceKey.pairedDevice(), enabled, callback)
        }
    }


    /**
     * Reads the current AAS signal level value from the device
     */
    @Throws(SMException::class)
    override suspend fun getAasSignalLevel(device: PairedDevice): AasSignalLevel {
        // The SDK result is read as nullable, and the trailing !! turns a null result into a
        // NullPointerException instead of returning null.
        return suspendForAsyncResult<AasSignalLevel?> { callback ->
            selfFittingService.aasSignalLevelFeature!!.read(device, callback)
        }!!
    }


    /**
     * Reads the current state of the OTC factory state from the device
     */
    @Throws(SMException::class)
    override suspend fun readOtcFactoryState(): Boolean {
        // The result type Boolean is inferred from the function's declared return type.
        return suspendForAsyncResult { callback ->
            selfFittingService.otcDeviceConfigFeature!!.readOTCFactoryState(callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun enableGestures() {
        return suspendForAsyncResult { callback ->
            selfFittingService.otcDeviceConfigFeature!!.enableGestures(callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun disableGestures() {
        return suspendForAsyncResult { callback ->
            selfFittingService.otcDeviceConfigFeature!!.disableGestures(callback)
        }
    }

    @Throws(SMException::class)
    override suspend fun enableFactoryState() {
        return suspendForAsyncResult { callback ->
            selfFittingService.otcDeviceConfigFeature!!.enableFactoryState(callback)
        }
    }

    /**
     * Delegates to the stop extension from the util package on the wrapped SDK service.
     */
    override suspend fun stop() {
        selfFittingService.stop()
    }
}

/*
 * Declares the suspending operations that callers can run against the configuration service. They
 * read and write the initial and last fitting dates and the fitting type, read identifiers,
 * self-fitting state and pairing or HFP values, and switch streaming, auto-on, tap and bandwidth
 * settings. The interface extends DeviceActions, so an implementation must also provide those
 * members. Some operations take a DeviceKey to address one device, and the rest take no device
 * argument.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceActions
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingType
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFitting
import java.time.Instant

interface ConfigurationActions : DeviceActions {
    suspend fun getBluetoothClassicValue(): BluetoothClassicPairingState
    suspend fun getHfpValue(): HfpAvailabilityState
    @Throws(SMException::class)
    suspend fun readLastFittingDate(): Instant
    @Throws(SMException::class)
    suspend fun writeLastFittingDate(date: Instant)
    @Throws(SMException::class)
    suspend fun updateTimestamp(deviceKey: DeviceKey)
    @Throws(SMException::class)
    suspend fun readInitialFittingDate(): Instant
    @Throws(SMException::class)
    suspend fun writeInitialFittingDate(date: Instant)
    @Throws(SMException::class)
    suspend fun readFittingType(): OtcFittingType
    @Throws(SMException::class)
    suspend fun writeFittingType(type: OtcFittingType)
    @Throws(SMException::class)
    suspend fun readSelfFittingState(): OtcSelfFitting
    @Throws(SMException::class)
    suspend fun readRendezvousId(deviceKey: DeviceKey): String
    suspend fun readHearingSystemId(deviceKey: DeviceKey): String
    /**
     * The setters from here down declare no exception and return Unit.
     */
    suspend fun setBluetoothStreaming(enabled: Boolean)
    suspend fun setAcceptEndCallOrAcceptStream(enabled: Boolean)
    suspend fun setAutoOn(value: Boolean)
    suspend fun setDoubleTapAction(deviceKey: DeviceKey, type: DoubleTapAction)
    suspend fun setTapSensitivity(deviceKey: DeviceKey, sensitivity: TapSensitivity)
    suspend fun setAdaptiveBandwidth(enabled: Boolean)
}

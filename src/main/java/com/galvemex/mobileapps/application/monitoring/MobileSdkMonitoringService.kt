/*
 * Wraps the SDK monitoring service so the app sees its values keyed by DeviceKey, and lets device
 * properties be handled by DeviceServiceDelegate. The property flows read feature values and
 * states as they are. The one-shot reads turn SDK callbacks into suspend calls through
 * suspendForAsyncResult. RSSI observation turns an SDK listener into a cold Flow.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobileapps.application.devices.DeviceServiceDelegate
import com.galvemex.mobileapps.application.monitoring.data.toDomainHiUsage
import com.galvemex.mobileapps.application.util.asDeviceKeyFlow
import com.galvemex.mobileapps.application.util.pairedDevice
import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobileapps.application.util.withDeviceKeys
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.monitoring.RssiEvent
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MobileSdkMonitoringService(private val monitoringService: MonitoringService) :
    StartedMonitoringService, DeviceProperties by DeviceServiceDelegate(monitoringService, "Monitoring") {

    /**
     * These properties are set when the object is built, so every feature they read must be
     * present on the SDK service then, or construction throws NullPointerException.
     */
    override val batteryStates =
        monitoringService.batteryStateFeature!!.values.asDeviceKeyFlow()

    override val batteryFeatureStates =
        monitoringService.batteryStateFeature!!.state.asDeviceKeyFlow()

    override val wearingTimeFeatureStates =
        monitoringService.wearingTimeFeature!!.state.asDeviceKeyFlow()

    override val batteryRemainingUsageTime =
        monitoringService.batteryRemainingUsageTimeFeature!!.values.asDeviceKeyFlow()

    override val batteryRemainingUsageTimeFeatureState =
        monitoringService.batteryRemainingUsageTimeFeature!!.state.asDeviceKeyFlow()

    /**
     * Each collection starts its own SDK observation, so two collectors mean two observations with
     * separate ids.
     */
    override fun getRssiState(
        devices: Set<DeviceKey>,
        readIntervalInMillis: Int
    ): Flow<DeviceKeyRssiEvent> = callbackFlow<RssiEvent> {
        // The listener uses trySendBlocking, so the SDK's callback thread waits whenever the flow
        // buffer is full.
        val observingResult = monitoringService.rssi!!.startObservingRssi(
            readIntervalInMillis,
            devices.map { it.pairedDevice() }.toSet()
        ) { event ->
            trySendBlocking(event)
        }
        if (observingResult is Result.Success) {
            val observingUuid = observingResult.result
            // Holds the flow open until the collector cancels, then stops exactly the observation
            // whose id the start call returned.
            awaitClose {
                monitoringService.rssi!!.stopObservingRssi(observingUuid)
            }
        } else if (observingResult is Result.Failure) {
            // On failure the flow ends with the SDK error, as suspendForAsyncResult throws it.
            close(SMException(observingResult.error))
        }
    }.map { it.withDeviceKeys() }

    override suspend fun triggerAnalyticsLogging() = suspendForAsyncResult<Unit> {
        monitoringService.analytics!!.logDataToAnalyticsLogger(result = it)
    }

    override suspend fun readEMonitoringData() = suspendForAsyncResult {
        monitoringService.emonitoringFeature!!.read(it)
    }

    /**
     * Re-keys the SDK result by DeviceKey first, then converts each usage value to the domain
     * HiUsage.
     */
    override suspend fun getHiUsage() = suspendForAsyncResult {
        monitoringService.hiUsageFeature!!.read(it)
    }.withDeviceKeys()
        .mapValues { (_, usage) -> usage.toDomainHiUsage() }

    override suspend fun readHiState() = suspendForAsyncResult {
        monitoringService.hiState!!.read(it)
    }.withDeviceKeys()

    override suspend fun readWearingTime(deviceKey: DeviceKey): WearingTime {
        // The device is resolved before suspending, so an unknown key fails before any SDK read
        // starts.
        val device = deviceKey.pairedDevice()
        return suspendForAsyncResult {
            monitoringService.wearingTimeFeature!!.read(device, it)
        }
    }

    override suspend fun stop() = monitoringService.stop()

    private companion object {
        // Keeps the event uuid and re-keys only the payload, so events can still be matched to
        // their observation.
        fun RssiEvent.withDeviceKeys() = DeviceKeyRssiEvent(
            uuid = uuid,
            payload = payload.withDeviceKeys()
        )
    }
}

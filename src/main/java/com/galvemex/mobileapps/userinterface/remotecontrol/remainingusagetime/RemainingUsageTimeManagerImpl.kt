/*
 * Turns connection, battery percent, active-program and monitoring flows into battery and
 * remaining-usage-time (RUT) display state for the left and right devices and for both together. A
 * trigger built from program changes and full connection re-collects the monitoring RUT map. The
 * per-side statuses and the combined view state each read that map. The per-side statuses drop RUT
 * while the program is absent or automatic. The combined state reduces the map to a failure,
 * hidden or smallest-time result. A separate mutable flag holds bottom-sheet visibility, and the
 * active program is also mapped to a description category.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime

import android.util.Log
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.isAutomaticProgram
import com.galvemex.mobileapps.application.util.isSupported
import com.galvemex.mobileapps.userinterface.common.connection.DevicesConnectedUseCase
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.BatteryRemainingViewState
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.BatteryStatusManager
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTimeQuality
import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Everything derived here is a cold flow, so each collector of a public flow starts its own
 * upstream collection, including its own copy of the RUT refresh chain; the only stored state is
 * the visibility flag.
 */
@Singleton
internal class RemainingUsageTimeManagerImpl @Inject constructor(
    batteryStatusManager: BatteryStatusManager,
    remoteControlManager: RemoteControlManager,
    monitoringManager: MonitoringManager,
    devicesConnectedUseCase: DevicesConnectedUseCase,
) : RemainingUsageTimeManager {

    // Fires on every active program change once all devices are connected
    private val batteryTimeRefreshTrigger: Flow<Unit> = remoteControlManager.activeProgram.distinctUntilChanged()
        .combine(devicesConnectedUseCase.allDevicesConnected.filter { it }) { _, _ -> }

    /**
     * Each trigger cancels the previous collection and starts a new one; the flow builder reads
     * monitoringManager.batteryRemainingUsageTime again at every trigger instead of once at
     * construction, so nothing is emitted until all devices have connected.
     */
    private val batteryRemainingUsageTimeFlow: Flow<Map<DeviceKey, AsyncResult<BatteryRemainingUsageTime, SMError>>> =
        batteryTimeRefreshTrigger.flatMapLatest {
            flow { emitAll(monitoringManager.batteryRemainingUsageTime) }
        }

    /**
     * combine waits for a first value from all four sources, so no left status appears before the
     * first RUT map, which needs every device connected; rutValue is null when the map has no LEFT
     * entry, the reading fails or is invalid with time 0, or the program rule below rejects it.
     */
    override val leftDeviceBatteryStatus =
        combine(
            devicesConnectedUseCase.leftDeviceConnected,
            batteryStatusManager.batteryPercentLeft,
            batteryRemainingUsageTimeFlow,
            remoteControlManager.activeProgram,
        ) { isLeftConnected, batteryPercentLeft, batteryRemainingUsageTime, activeProgram ->
            DeviceBatteryStatus(
                connectionState = isLeftConnected,
                batteryPercent = batteryPercentLeft,
                rutValue = getRUTMinutes(batteryRemainingUsageTime, Side.LEFT)
                    ?.takeIf {
                        // RUT is shown only for a known, non-automatic program; battery percent
                        // and connection state pass through regardless.
                        activeProgram != null && !activeProgram.isAutomaticProgram()
                    },
            )
        }

    /**
     * Same rules as the left status, applied to the RIGHT entry of the map.
     */
    override val rightDeviceBatteryStatus: Flow<DeviceBatteryStatus> =
        combine(
            devicesConnectedUseCase.rightDeviceConnected,
            batteryStatusManager.batteryPercentRight,
            batteryRemainingUsageTimeFlow,
            remoteControlManager.activeProgram,
        ) { isRightConnected, batteryPercentRight, batteryRemainingUsageTime, activeProgram ->
            DeviceBatteryStatus(
                connectionState = isRightConnected,
                batteryPercent = batteryPercentRight,
                rutValue = getRUTMinutes(batteryRemainingUsageTime, Side.RIGHT)
                    ?.takeIf {
                        activeProgram != null && !activeProgram.isAutomaticProgram()
                    },
            )
        }

    /**
     * Starts hidden and changes only through setRutBottomSheetVisibility; the public property
     * exposes it typed as a read-only StateFlow.
     */
    private val _showRutInformation = MutableStateFlow(false)
    override val isBottomSheetVisible: StateFlow<Boolean> = _showRutInformation
    /**
     * True when at least one device reports the feature as supported; an empty map gives false,
     * and distinctUntilChanged drops repeated values.
     */
    override val rutSupported: Flow<Boolean> =
        monitoringManager.batteryRemainingUsageTimeFeatureState.map { featureState ->
            featureState.values.any {
                it.isSupported()
            }
        }.distinctUntilChanged()

    /**
     * Sorts the active program for the RUT description. For example, a fitted AUTO program gives
     * AUTOMATIC, a factory DNN_NOISE_REDUCTION gives DNN_BASED, and a null program or any other
     * program kind gives OTHER.
     */
    override val rutProgramDescriptionType =
        remoteControlManager.activeProgram.map {
            when (val programType = it?.programType) {
                is ProgramType.Factory -> {
                    when (programType.type) {
                        FactoryProgramType.DNN_NOISE_REDUCTION -> {
                            RutDescriptionType.DNN_BASED
                        }

                        else -> RutDescriptionType.OTHER
                    }
                }

                is ProgramType.Fitted -> {
                    when (programType.type) {
                        FittedProgramType.AUTO -> RutDescriptionType.AUTOMATIC
                        FittedProgramType.DNN_NOISE_REDUCTION,
                        FittedProgramType.DNN_NOISE_REDUCTION_V2,
                        FittedProgramType.DNN_NOISE_REDUCTION_SPEECH,
                        FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH,
                        FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2,
                        FittedProgramType.IN_CAR_DNN_NR,
                        FittedProgramType.SPEECH_IN_NOISE_DNN_NR,
                        -> RutDescriptionType.DNN_BASED

                        // Streaming-type fitted programs share one description; fitted types not
                        // listed fall to OTHER.
                        FittedProgramType.AIR_STREAM_MIC,
                        FittedProgramType.MUSIC_MEDIA_STREAM,
                        FittedProgramType.SPEECH_MEDIA_STREAM,
                        FittedProgramType.MEDIA_SENSE_OS,
                        -> RutDescriptionType.STREAMING

                        else -> RutDescriptionType.OTHER
                    }
                }

                else -> RutDescriptionType.OTHER
            }
        }

    override val batteryRemainingViewState = combine(
        devicesConnectedUseCase.allDevicesConnected,
        batteryRemainingUsageTimeFlow,
        remoteControlManager.activeProgram,
    ) { allDevicesConnected, remainingUsageTimesMap, activeProgram ->
        when {
            // Checked first, so one failing device shows Failure even when a device is
            // disconnected or the program is automatic.
            remainingUsageTimesMap.values.any { it is AsyncResult.Failure } -> {
                BatteryRemainingViewState.Failure
            }

            // Checked before Ready, so Ready is reached only with every device connected and a
            // non-automatic or null program.
            allDevicesConnected.not() || activeProgram?.isAutomaticProgram() == true -> {
                BatteryRemainingViewState.Hidden
            }

            else -> {
                // Uses the smallest time across devices. For example, left 300 and right 240 give
                // Ready with 240 minutes; the cast relies on the failure case having been handled
                // above.
                BatteryRemainingViewState.Ready(
                    remainingTime = remainingUsageTimesMap.values
                        .minOf {
                            (it as AsyncResult.Success).result.time
                        }.toDuration(DurationUnit.MINUTES),
                )
            }
        }
    }

    override fun setRutBottomSheetVisibility(value: Boolean) {
        _showRutInformation.value = value
    }

    /**
     * Returns the raw time for a success, except a reading that is INVALID with time 0, which
     * becomes null; any non-success also becomes null. For example, INVALID with time 0 gives
     * null, while a time of 0 with another quality gives 0.
     */
    private fun getTimeResult(result: AsyncResult<BatteryRemainingUsageTime, SMError>): Int? {
        if (result is AsyncResult.Success) {
            if (result.result.quality == BatteryRemainingUsageTimeQuality.INVALID &&
                result.result.time == 0
            )
                return null
        }
        return if (result is AsyncResult.Success) {
            Log.d(
                "RUT",
                "BatteryRemainingUsageTime Success ${result.result.time}",
            )
            result.result.time
        } else {
            Log.d("RUT", "BatteryRemainingUsageTime Failure")
            null
        }
    }

    /**
     * Takes the first entry whose key matches the side, in map iteration order, and converts its
     * minutes to a Duration, so 150 becomes 2h 30m; a missing side or a null time yields null.
     */
    private fun getRUTMinutes(
        values: Map<DeviceKey, AsyncResult<BatteryRemainingUsageTime, SMError>>,
        side: Side,
    ) =
        values.entries.firstOrNull { it.key.side == side }?.value?.let(::getTimeResult)
            ?.toDuration(DurationUnit.MINUTES)
}

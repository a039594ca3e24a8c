package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobilesdk.services.common.DeviceState
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.transformLatest

/**
 * Helper class for reading the fitting identifier hash.
 */
@Singleton
class FittingIdentifierHashSource @Inject constructor(
    flowWithRealPairedDevices: FlowWithRealPairedDevicesUseCase,
    private val remoteControlManager: RemoteControlManager,
    monitoringManager: MonitoringManager,
    appLifecycleState: AppLifecycleState,
) {

    val fittingIdentifierHashFlow = flowWithRealPairedDevices { pairedDevices ->
        when {
            // No devices are paired -> do not update further
            pairedDevices.isEmpty() -> flowOf<String?>(null)
            // Device is paired -> keep trying to update the value
            else -> flow {
                // First read the ID and then start updates
                emit(readInitialFittingHashId())
                // This property is read inside the flow builder, so it is resolved when the flow
                // is collected rather than where it is declared below.
                emitAll(updatedFittingHashIds)
            }
        }
    }
        .distinctUntilChanged()

    // Try reading the fitting id again whenever the device state is RUNNING again and app is in foreground
    private val updatedFittingHashIds = appLifecycleState.isAppInForegroundFlow()
        .transformLatest { isAppInForeground ->
            emitAll(
                if (isAppInForeground) {
                    // transformLatest cancels the running reads whenever foreground state changes.
                    // filterNotNull drops failed reads, so a failure never replaces the last known
                    // hash with null.
                    connectedDeviceKey.map { tryReadFittingIdHash(it) }.filterNotNull()
                } else {
                    // App is in background -> stop updating
                    emptyFlow()
                },
            )
        }

    private val connectedDeviceKey = monitoringManager.deviceStates
        .mapNotNull { deviceStates ->
            deviceStates.entries.firstOrNull {
                // Only the first RUNNING entry in map order is used. Updates with no running
                // device are skipped, so collectors wait.
                it.value == DeviceState.RUNNING
            }?.key
        }

    suspend fun getFittingHashId(): String = remoteControlManager.whileStarted {
        // Throws if no device reaches RUNNING within 10 seconds. Unlike the background reads,
        // failures reach the caller.
        val deviceKey = connectedDeviceKey.timeout(10.seconds).first()
        getFittingId(deviceKey).hashId
    }

    /**
     * Suspends until some device is RUNNING. Returns null only if the device-state flow ends
     * first.
     */
    private suspend fun readInitialFittingHashId(): String? = connectedDeviceKey.firstOrNull()?.let {
        tryReadFittingIdHash(it)
    }

    // Any failure while reading is reported as a missing value
    private suspend fun tryReadFittingIdHash(deviceKey: DeviceKey): String? = runCatching {
        remoteControlManager.whileStarted {
            getFittingId(deviceKey).hashId
        }
    }.getOrNull()
}

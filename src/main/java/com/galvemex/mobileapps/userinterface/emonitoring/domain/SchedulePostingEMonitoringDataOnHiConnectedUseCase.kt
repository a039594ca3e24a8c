package com.galvemex.mobileapps.userinterface.emonitoring.domain

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.application.util.allTrue
import com.galvemex.mobileapps.application.util.anyTrue
import com.galvemex.mobileapps.userinterface.common.utility.runCatchingWithLogging
import com.galvemex.mobileapps.userinterface.emonitoring.data.local.EMonitoringStorage
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService
import com.galvemex.mobilesdk.services.common.DeviceState

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
internal class SchedulePostingEMonitoringDataOnHiConnectedUseCase @Inject constructor(
    private val eMonitoringStorage: EMonitoringStorage,
    private val monitoringManager: MonitoringManager,
    private val postEMonitoringDataUseCase: PostEMonitoringDataUseCase,
    private val appLifecycleState: AppLifecycleState,
    private val stayConnectedState: StayConnectedState,
    private val demoService: DemoService,
    private val pairingService: PairingService,
    @ServiceType(ServiceTypeValue.Real) private val pairingManager: PairingManager,
) {
    /**
     * Holds the only running observation. It is replaced on every invoke.
     */
    private var job: Job? = null

    companion object {
        /**
         * The comparison is strictly greater, so a post exactly 24 hours after the last one is
         * skipped.
         */
        private val minTimeBetweenPosts = 24.toDuration(DurationUnit.HOURS)
    }

    /**
     * All of these flows must emit true together before devices are observed.
     */
    private fun getEMonitoringPostingRequirements(): List<Flow<Boolean>> {
        return listOf(
            // stayConnected is active or the app is in the foreground
            listOf(
                stayConnectedState.isStayConnectedEnabled.map { it == true },
                appLifecycleState.isAppInForegroundFlow(),
            ).anyTrue,
            // demo mode is not enabled
            demoService.isDemoModeEnabledStateFlow(GlobalScope).map { !it },
            // at least one device is paired
            pairingManager.pairedDevices.map { devices -> devices.isNotEmpty() },
            // a pairing process is not active
            pairingService.isPairing.map { !it },
            pairingService.isUnpairing.map { !it },
        )
    }

    private fun observeConnectedDevices(): Flow<Map<DeviceKey, DeviceState>> {
        // Devices that are not RUNNING are removed from each snapshot. An empty map passes here
        // but is rejected later by the interval check.
        return monitoringManager.deviceStates
            .map { deviceStates ->
                // Only keep devices that are still running.
                deviceStates.filter { (_, state) -> state == DeviceState.RUNNING }
            }
    }

    // Restarts the observation: posts e-monitoring data for connected devices whenever all requirements are met.
    operator fun invoke() {
        // Cancelling first keeps repeated invoke calls from leaving two collectors posting in
        // parallel.
        job?.cancel()
        job = GlobalScope.launch {
            // collectLatest cancels the device observation as soon as any requirement turns false.
            // distinctUntilChanged stops repeated true values from restarting it.
            getEMonitoringPostingRequirements()
                .allTrue
                .distinctUntilChanged()
                .collectLatest { eMonitoringCanBePosted ->
                    if (eMonitoringCanBePosted) {
                        observeConnectedDevices()
                            .map { it.keys.map { deviceKey -> deviceKey.serialNumber } }
                            .filter { serialNumbers ->
                                // only allow when more than minTimeBetweenPosts has passed since the last post of any device
                                val currentTimeMillis = System.currentTimeMillis()
                                // Any one device past the interval triggers a post. For example,
                                // with one device last sent 25 h ago and another 1 h ago, it still
                                // passes. An empty key list never passes.
                                serialNumbers.any { serialNumber ->
                                    (currentTimeMillis - eMonitoringStorage.getLastSentTimestamp(serialNumber)).toDuration(DurationUnit.MILLISECONDS) > minTimeBetweenPosts
                                }
                            }
                            .collect {
                                // Failing individual runs should never affect the flow, as it must not be closed on failure so the next run can be triggered.
                                runCatchingWithLogging { postEMonitoringDataUseCase() }
                            }
                    }
                }
        }
    }
}

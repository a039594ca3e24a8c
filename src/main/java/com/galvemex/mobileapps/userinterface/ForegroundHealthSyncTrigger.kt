/*
 * Runs one long-lived coroutine that, each time the app enters the foreground, watches the real
 * paired devices and asks the health manager to sync once one of them connects. A local flag,
 * shared across all foreground periods, records that a sync was already started. Only an empty
 * device list clears that flag, so going to the background and back does not cause another sync by
 * itself.
 */
package com.galvemex.mobileapps.userinterface

import android.util.Log
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.configuration.waitForAnyDeviceConnected
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.pairing.RepeatWithRealPairedDevicesUseCase
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.platformabstraction.ApplicationState
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.platformabstraction.applicationstate.impl.applicationStateFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Triggers a health sync while the app is in the foreground, once a real paired device is
 * connected. The sync is triggered again only after the set of real paired devices has become
 * empty in between.
 */
@Singleton
class ForegroundHealthSyncTrigger
@Inject
internal constructor(
    private val applicationStateProvider: ApplicationStateProvider,
    private val repeatWithRealPairedDevices: RepeatWithRealPairedDevicesUseCase,
    @ServiceType(ServiceTypeValue.Real)
    private val configurationManager: ConfigurationManager,
    @ServiceType(ServiceTypeValue.Real) private val healthManagerWrapper: HealthManagerWrapper,
) {
    // Starts the watcher as soon as the singleton is built; it runs in GlobalScope, so nothing in
    // this class stops it.
    init {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch { triggerHealthSync() }
    }

    private suspend fun triggerHealthSync() {
        var triggeredSync = false

        repeatInForeground {
            repeatWithRealPairedDevices { realPairedDevices ->
                when {
                    realPairedDevices.isEmpty() -> triggeredSync = false
                    !triggeredSync ->
                        try {
                            // Suspends until some device is connected; if this throws, the flag
                            // stays false, so a later device-list update with devices present
                            // tries again.
                            configurationManager.waitForAnyDeviceConnected()

                            // Set before syncing, so a sync that fails still counts as triggered
                            // and is not retried until the device list becomes empty.
                            triggeredSync = true

                            healthManagerWrapper.sync()
                        } catch (exception: Exception) {
                            Log.e(
                                "ForegroundHealthSyncTrigger",
                                "Failed to trigger sync on connection",
                                exception
                            )
                        }
                }
            }
        }
    }

    private suspend fun repeatInForeground(block: suspend () -> Unit) {
        // collectLatest cancels a running block on each new state, so leaving the foreground stops
        // the device watch and the next FOREGROUND state starts it again.
        applicationStateProvider
            .applicationStateFlow
            .collectLatest { state ->
                if (state == ApplicationState.FOREGROUND) {
                    block()
                }
            }
    }
}

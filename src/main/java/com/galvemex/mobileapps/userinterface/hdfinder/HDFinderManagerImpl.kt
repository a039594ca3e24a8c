/*
 * Backs the HD finder feature by keeping a nullable enabled flag in a named observable state,
 * reporting changes to the event logger, and saving the location of each side whose device stops
 * running. collectLocationIfPossible combines five boolean requirement flows and collects
 * device-state changes only while the combined value is true. Device-state maps are paired old
 * with new through scan, so each emission can compare the previous and current state of every
 * device. A coroutine started during construction mirrors each non-null flag value into a user
 * property.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import com.galvemex.hdfinder.api.HDFinderEventLogger
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.api.LocationCollectionContext
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.usecase.location.SaveCurrentHisLocationUseCase
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState
import com.galvemex.mobileapps.application.util.allTrue
import com.galvemex.mobileapps.userinterface.common.ext.toHiSide
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService
import com.galvemex.mobilesdk.services.common.DeviceState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

@Singleton
class HDFinderManagerImpl @Inject constructor(
    stateFactory: ObservableNullableBooleanState.Factory,
    private val hdFinderEventLogger: HDFinderEventLogger,
    private val permissionStateProvider: PermissionStateProvider,
    private val saveCurrentHisLocationUseCase: SaveCurrentHisLocationUseCase,
    private val monitoringManager: MonitoringManager,
    private val appLifecycleState: AppLifecycleState,
    private val pairingService: PairingService
) : HDFinderManager {

    /**
     * A null value can be stored, but it is neither logged as an event nor passed to the user
     * property.
     */
    private val state = stateFactory.create("HD_FINDER")

    override val isHDFinderEnabled get() = state.valueFlow

    init {
        // Runs from init, so the user property tracks the flag for the whole life of this
        // instance.
        maintainUserProperty()
    }

    override fun setHDFinderEnabled(isEnabled: Boolean?) {
        // Only a non-null value sends the enable event.
        state.value = isEnabled
        isEnabled?.let { hdFinderEventLogger.sendHDFinderEnableTrackLocationEvent(it) }
    }

    /**
     * Requires the provider's map to hold an entry for STANDARD_LOCATION; if the entry is missing,
     * the !! throws.
     */
    override fun isLocationPermissionGranted(): StateFlow<Boolean> =
        permissionStateProvider.permissionStatesFlow[PermissionUse.STANDARD_LOCATION]!!

    override fun logHDFinderActivated() {
        hdFinderEventLogger.logHDFinderActivated()
    }

    /**
     * Holds the previous and current device-state maps for one step of the scan.
     */
    private data class DeviceStatesChange(
        val oldDeviceStates: Map<DeviceKey, DeviceState> = emptyMap(),
        val newDeviceStates: Map<DeviceKey, DeviceState> = emptyMap()
    ) {

        // Sides that were running before and are now in another known state
        val sidesDisconnectingNow: List<HiSide>
            get() =
                newDeviceStates.keys.filter {
                    // Only keys in the new map are checked. For example, old {left: RUNNING}, new
                    // {left: any other state} yields the left side, while a device that was absent
                    // from the old map is never listed.
                    oldDeviceStates[it].isConnected() && newDeviceStates[it].isDisconnected()
                }.map { it.side.toHiSide() }

        /**
         * Shifts the current map into the old slot. The first emission is compared against an
         * empty map, so nothing counts as disconnecting.
         */
        fun withNewDeviceStates(newDeviceStates: Map<DeviceKey, DeviceState>) =
            DeviceStatesChange(this.newDeviceStates, newDeviceStates)

        private fun DeviceState?.isConnected() = this == DeviceState.RUNNING
        private fun DeviceState?.isDisconnected() = this != null && this != DeviceState.RUNNING
    }

    private suspend fun collectLocationData() {
        // Invokes the use case on every change, with an empty list when no side dropped.
        deviceStatesChangeFlow.collect { saveCurrentHisLocationUseCase(it.sidesDisconnectingNow) }
    }

    override suspend fun collectLocationIfPossible(context: LocationCollectionContext) {
        withContext(Dispatchers.Main) {
            // distinctUntilChanged keeps a repeated true from restarting the collection.
            // collectLatest cancels the running collection as soon as the combined value turns
            // false.
            locationCollectionRequirements(context).allTrue
                .distinctUntilChanged()
                .collectLatest { if (it) collectLocationData() }
        }
    }

    /**
     * The foreground flag is matched against the context, and the pairing and unpairing flags are
     * inverted, so every entry is true when collection may run.
     */
    private fun locationCollectionRequirements(context: LocationCollectionContext) = listOf(
        appLifecycleState.isAppInForegroundFlow().map { context.isSameAsApp(it) },
        isLocationPermissionGranted(),
        isHDFinderEnabled.map { it == true },
        pairingService.isPairing.map { !it },
        pairingService.isUnpairing.map { !it }
    )

    /**
     * The getter builds a new flow on each access, so each collection starts from an empty
     * baseline.
     */
    private val deviceStatesChangeFlow: Flow<DeviceStatesChange>
        get() =
            monitoringManager.deviceStates.scan(DeviceStatesChange()) { change, newStates ->
                change.withNewDeviceStates(newStates)
            }

    private fun maintainUserProperty() {
        // Launched in GlobalScope, so this collection is not tied to any caller's scope.
        GlobalScope.launch {
            state.valueFlow
                .filterNotNull()
                .collect { hdFinderEventLogger.logHDFinderUserProperty(it) }
        }
    }
}

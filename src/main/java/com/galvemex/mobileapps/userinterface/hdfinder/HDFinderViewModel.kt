/*
 * Backs the HD finder screen. It exposes the feature switch and the device location state, turns
 * the feature off when location permission is denied or location is unavailable, and logs whether
 * a pin or its details were selected.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import com.galvemex.hdfinder.api.HDFinderEventLogger
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HDFinderViewModel @Inject constructor(
    private val hdFinderManager: HDFinderManager,
    private val hdFinderEventLogger: HDFinderEventLogger,
    globalLocationStateService: GlobalLocationStateService
) : LocationViewModelBase() {

    val isLocationEnabled: StateFlow<Boolean> = globalLocationStateService.isLocationEnabledFlow(viewModelScope)
    /**
     * Each call builds a new StateFlow that treats a null setting as false. Its starting value is
     * the manager's current value, so reading value at once returns that.
     */
    fun isHDFinderEnabled() = hdFinderManager.isHDFinderEnabled
        .map { it ?: false }
        .stateIn(viewModelScope, SharingStarted.Lazily, hdFinderManager.isHDFinderEnabled.value ?: false)

    fun setHDFinderEnabled(enabled: Boolean) {
        hdFinderManager.setHDFinderEnabled(enabled)
    }

    override fun permissionDenied() {
        setHDFinderEnabled(false)
    }

    fun checkLocationPermissionAndGlobalLocationState(locationPermissionGranted: Boolean) {
        // Turns the feature off only when it is on and either permission is missing or device
        // location is off.
        if (isHDFinderEnabled().value && (!locationPermissionGranted || !isLocationEnabled.value)) {
            setHDFinderEnabled(false)
        }
    }

    fun logEvent(hiSide: HiSide, onMap: Boolean) {
        if (onMap) {
            hdFinderEventLogger.logHDPinSelected(hiSide)
        } else {
            hdFinderEventLogger.logHDDetailsSelected(hiSide)
        }
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}
}

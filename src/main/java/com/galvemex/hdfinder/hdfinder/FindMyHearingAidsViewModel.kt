/*
 * Builds the state for a map screen that shows where each paired left or right device was last
 * seen, plus the phone's own location and signal strength. Paired devices, connection states,
 * stored locations, map readiness and looked-up addresses are merged into one MapPinsState, which
 * is then split into one flow per side. The init block starts location tracking and saving for the
 * ViewModel's lifetime, and onCleared stops tracking and RSSI observation. No pin data is emitted
 * until setMapReadyToUse has been called.
 */
package com.galvemex.hdfinder.hdfinder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.hdfinder.map.models.MapPinsState
import com.galvemex.hdfinder.logger.AppLogger
import com.galvemex.hdfinder.models.HiConnectionState
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase
import com.galvemex.hdfinder.usecase.hdfinder.GetLatLngToAddressMapForDisconnectedHisUseCase
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import com.galvemex.hdfinder.usecase.hdfinder.replaceToConnectedOrDisconnectedState
import com.galvemex.hdfinder.usecase.location.GetDeviceCurrentLocationUseCase
import com.galvemex.hdfinder.usecase.location.GetHisLocationUseCase
import com.galvemex.hdfinder.usecase.location.RemoveStoredHisLocationUseCase
import com.galvemex.hdfinder.usecase.location.SaveLocationForConnectedHisUseCase
import com.galvemex.hdfinder.usecase.location.TrackLocationStateUseCase
import com.galvemex.hdfinder.usecase.location.UnsubscribeFromLocationUpdatesUseCase
import com.galvemex.hdfinder.usecase.rssi.GetRssiValueUseCase
import com.galvemex.hdfinder.usecase.rssi.StartObservingRssiForSelectedHiUseCase
import com.galvemex.hdfinder.usecase.rssi.StopObservingActiveRssiUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FindMyHearingAidsViewModel @Inject constructor(
    isFindMyHearingAidsAndGlobalLocationEnabledUseCase: IsFindMyHearingAidsAndGlobalLocationEnabledUseCase,
    private val trackLocationStateUseCase: TrackLocationStateUseCase,
    private val removeStoredHisLocationUseCase: RemoveStoredHisLocationUseCase,
    private val unsubscribeFromLocationUpdatesUseCase: UnsubscribeFromLocationUpdatesUseCase,
    private val startObservingRssiForSelectedHiUseCase: StartObservingRssiForSelectedHiUseCase,
    private val stopObservingActiveRssiUseCase: StopObservingActiveRssiUseCase,
    getHisLocationUseCase: GetHisLocationUseCase,
    getLatLngToAddressMapForDisconnectedHisUseCase: GetLatLngToAddressMapForDisconnectedHisUseCase,
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    getDeviceCurrentLocationUseCase: GetDeviceCurrentLocationUseCase,
    saveLocationForConnectedHisUseCase: SaveLocationForConnectedHisUseCase,
    getRssiValueUseCase: GetRssiValueUseCase,
    advancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val logger: AppLogger,
) : ViewModel() {

    /**
     * The distinctUntilChanged ahead of map means stored locations are removed once per change to
     * false, not on every repeated false. Because map runs during collection, removal happens only
     * while this flow is collected, and once for each collector.
     */
    val isFindMyHearingAidsEnabledFlow: Flow<Boolean> =
        isFindMyHearingAidsAndGlobalLocationEnabledUseCase()
            .distinctUntilChanged()
            .map { isEnabled ->
                if (isEnabled.not()) {
                    removeStoredHisLocationUseCase()
                }
                isEnabled
            }

    // This flow is used to align the map HiInformation request with the map lifecycle
    // Before creating an updated MapHiInformation model we do check if map is ready to use
    private val isMapReadyToUseFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Starts as true so that addresses are requested before any connectivity value is reported.
     */
    private val _internetConnectivityFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val internetConnectivityFlow: StateFlow<Boolean> = _internetConnectivityFlow.asStateFlow()

    /**
     * The combine step emits nothing until all five sources have emitted at least once.
     */
    private val hisInformationFlow = combine(
        getPairedHiGroupUseCase().map { it.pairedHis },
        advancedHiStateUseCase().replaceToConnectedOrDisconnectedState().distinctUntilChanged(),
        getHisLocationUseCase(),
        isMapReadyToUseFlow,
        _internetConnectivityFlow.flatMapLatest {
            // Each new connectivity value cancels the running address lookup and starts a new one.
            // The flag itself is ignored, so going offline also restarts the lookup.
            getLatLngToAddressMapForDisconnectedHisUseCase()
        },
    ) { pairedDevices, hisStates, hisLocations, mapReadyToUse, hisAddresses ->
        if (mapReadyToUse && pairedDevices.isNotEmpty()) {
            logger.d("map is ready and pairedDevices = $pairedDevices")
            // A side counts as disconnected only when its state is exactly Disconnected. A side
            // with no entry in hisStates is left out.
            val disconnectedHiSides = pairedDevices
                .filter { device ->
                    hisStates[device.hiSide] == HiConnectionState.Disconnected
                }
                .map { it.hiSide }

            logger.d("disconnectedHiSides = $disconnectedHiSides")

            MapPinsState(
                hisInfo = pairedDevices.associate { hearingAid ->
                    logger.d("map info for side ${hearingAid.hiSide}")
                    // Any state other than Connected.Normal, including a missing state, gives
                    // false.
                    val connected = hisStates[hearingAid.hiSide] == HiConnectionState.Connected.Normal
                    // Addresses are attached only to disconnected sides. For example, with left
                    // Disconnected and right Connected.Normal, left gets hisAddresses[LEFT] and
                    // right gets null.
                    val address = if (disconnectedHiSides.contains(hearingAid.hiSide)) {
                        hisAddresses[hearingAid.hiSide]
                    } else {
                        null
                    }
                    logger.pii("address for side ${hearingAid.hiSide} is $address", address)
                    // locationInfo is null when no location is stored for that side.
                    hearingAid.hiSide to MapHiInformation(
                        locationInfo = hisLocations[hearingAid.hiSide]
                            ?.withAddress(address),
                        isConnected = connected,
                    )
                },
                isHisInfoAvailable = hisLocations.isNotEmpty(),
            )
        } else {
            null
        }
    }
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * Gives null when the left side is not paired. distinctUntilChanged stops a change on the
     * right side from re-emitting here.
     */
    val leftMapHiInformationFlow: Flow<MapHiInformation?> = hisInformationFlow
        .map { it.hisInfo[HiSide.LEFT] }
        .distinctUntilChanged()

    val rightMapHiInformationFlow: Flow<MapHiInformation?> = hisInformationFlow
        .map { it.hisInfo[HiSide.RIGHT] }
        .distinctUntilChanged()

    /**
     * Null locations are dropped, so collectors get nothing until the first real fix.
     */
    val deviceCurrentLocationFlow: Flow<LocationInfo> =
        getDeviceCurrentLocationUseCase().filterNotNull()

    val rssiValueFlow: StateFlow<Map<HiSide, RssiValue>> = getRssiValueUseCase()

    init {
        // Collecting in viewModelScope keeps both use case flows running until the ViewModel is
        // cleared. collect() adds no handling of its own.
        viewModelScope.launch {
            trackLocationStateUseCase().collect()
        }

        viewModelScope.launch {
            saveLocationForConnectedHisUseCase().collect()
        }
    }

    fun setMapReadyToUse() {
        // This is one-way: nothing in this class sets the flag back to false.
        isMapReadyToUseFlow.value = true
    }

    fun startObservingRssi(hiSide: HiSide) {
        logger.d("Start observing RSSI for $hiSide HI")
        // Only starts observation. Switching sides or stopping goes through stopObservingRssi.
        startObservingRssiForSelectedHiUseCase(hiSide)
    }

    fun stopObservingRssi() {
        logger.d("Stop observing active RSSI")
        stopObservingActiveRssiUseCase()
    }

    override fun onCleared() {
        // Location updates are unsubscribed explicitly, in addition to viewModelScope being
        // cancelled.
        stopLocationTracking()
        stopObservingRssi()
        super.onCleared()
    }

    private fun stopLocationTracking() {
        logger.d("Stop location tracking")
        unsubscribeFromLocationUpdatesUseCase()
    }

    fun updateInternetConnectivity(isInternetOn: Boolean) {
        // MutableStateFlow ignores a value equal to the current one, so repeating the same
        // connectivity state does not restart the address lookup.
        _internetConnectivityFlow.value = isInternetOn
    }
}

/*
 * Builds FindMyHearingAidsViewModel by hand from the hdfinder doubles and the real use cases, with
 * several use cases sharing one location repository, one paired-group use case and one
 * advanced-state use case. Main is replaced with a StandardTestDispatcher before each test, so
 * runTest and the explicit dispatcher share one scheduler and queued work runs only as the test
 * suspends. The left HI is disconnected and has a stored fix, so its flow shows that fix with an
 * address; the right HI is connected and its flow is awaited until it is flagged connected.
 */
package com.galvemex.hdfinder.hdfinder

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.galvemex.hdfinder.InMemoryHiLocations
import com.galvemex.hdfinder.NoRssi
import com.galvemex.hdfinder.SilentLogger
import com.galvemex.hdfinder.StoredFinderManager
import com.galvemex.hdfinder.StreetAddresses
import com.galvemex.hdfinder.TestHis
import com.galvemex.hdfinder.appKeyValueStore
import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.HiSide.LEFT
import com.galvemex.hdfinder.data.HiSide.RIGHT
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.repository.impl.DeviceLocationTrackingRepository
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase
import com.galvemex.hdfinder.usecase.common.GetRemoteControlDeviceStatesUseCase
import com.galvemex.hdfinder.usecase.hdfinder.GetLatLngToAddressMapForDisconnectedHisUseCase
import com.galvemex.hdfinder.usecase.hdfinder.GetSideToAddressMapForDisconnectedHiUseCase
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import com.galvemex.hdfinder.usecase.location.GetDeviceCurrentLocationUseCase
import com.galvemex.hdfinder.usecase.location.GetHisLocationUseCase
import com.galvemex.hdfinder.usecase.location.GetIsAppInForegroundFlowUseCase
import com.galvemex.hdfinder.usecase.location.RemoveStoredHisLocationUseCase
import com.galvemex.hdfinder.usecase.location.SaveLocationForConnectedHisUseCase
import com.galvemex.hdfinder.usecase.location.SubscribeToLocationUpdatesUseCase
import com.galvemex.hdfinder.usecase.location.TrackLocationStateUseCase
import com.galvemex.hdfinder.usecase.location.UnsubscribeFromLocationUpdatesUseCase
import com.galvemex.hdfinder.usecase.rssi.GetRssiValueUseCase
import com.galvemex.hdfinder.usecase.rssi.StartObservingRssiForSelectedHiUseCase
import com.galvemex.hdfinder.usecase.rssi.StopObservingActiveRssiUseCase
import com.galvemex.mobileapps.application.util.AppLifecycleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The finder screen shows a disconnected HI at its recorded place, with the address found
// for it, and a connected HI as connected.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FindMyHearingAidsViewModelTest {

    @Before
    fun setMain() = Dispatchers.setMain(StandardTestDispatcher())

    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun aDisconnectedHiIsShownAtItsRecordedPlaceWithItsAddress() = runTest {
        // Runs the location repository and advanced-state use case on the runTest scheduler.
        val dispatcher = StandardTestDispatcher(testScheduler)
        // The left latitude 47.37 yields "Seestrasse 47" from StreetAddresses.
        val leftFix = LocationInfo(47.37, 8.54, 1_700_000_000_000)
        val rightFix = LocationInfo(46.95, 7.44, 1_700_000_100_000)
        // Both sides are paired; only LEFT is disconnected.
        val his = TestHis(mapOf(LEFT to HiState.DISCONNECTED, RIGHT to HiState.CONNECTED), LEFT, RIGHT)
        val stored = InMemoryHiLocations(mapOf(LEFT to leftFix, RIGHT to rightFix))
        // The switch is stored as true in the app's key-value store before the view model exists.
        val manager = StoredFinderManager(appKeyValueStore()).apply { setHDFinderEnabled(true) }
        val locationManager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(LocationManager::class.java)
        val location = DeviceLocationTrackingRepository(locationManager, dispatcher, SilentLogger)
        val pairedGroup = GetPairedHiGroupUseCase(his)
        // backgroundScope cancels this use case's work when runTest finishes.
        val advancedState = GetAdvancedHiStateUseCase(
            GetRemoteControlDeviceStatesUseCase(his), pairedGroup, backgroundScope, dispatcher
        )
        val enabled = IsFindMyHearingAidsAndGlobalLocationEnabledUseCase(manager)
        val hisLocation = GetHisLocationUseCase(stored)
        val currentLocation = GetDeviceCurrentLocationUseCase(location)
        val rssi = NoRssi()
        // Owned by the test; clearing it at the end clears the view model and cancels its scope.
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, viewModelFactory {
            initializer {
                // The same enabled, location repository, stored locations and paired-group
                // instances are passed to several use cases. Two separate
                // UnsubscribeFromLocationUpdatesUseCase instances wrap the one location
                // repository.
                FindMyHearingAidsViewModel(
                    enabled,
                    TrackLocationStateUseCase(
                        enabled, SubscribeToLocationUpdatesUseCase(location),
                        UnsubscribeFromLocationUpdatesUseCase(location),
                        GetIsAppInForegroundFlowUseCase(AppLifecycleState())
                    ),
                    RemoveStoredHisLocationUseCase(stored),
                    UnsubscribeFromLocationUpdatesUseCase(location),
                    StartObservingRssiForSelectedHiUseCase(rssi),
                    StopObservingActiveRssiUseCase(rssi),
                    hisLocation,
                    GetLatLngToAddressMapForDisconnectedHisUseCase(
                        hisLocation,
                        GetSideToAddressMapForDisconnectedHiUseCase(pairedGroup, advancedState, StreetAddresses())
                    ),
                    pairedGroup,
                    currentLocation,
                    SaveLocationForConnectedHisUseCase(stored, currentLocation, advancedState, enabled),
                    GetRssiValueUseCase(rssi),
                    advancedState,
                    SilentLogger,
                )
            }
        })[FindMyHearingAidsViewModel::class.java]

        // The map is marked ready before any flow is read.
        viewModel.setMapReadyToUse()

        // The first left value must already be the stored fix with its address, marked
        // disconnected.
        assertEquals(
            MapHiInformation(leftFix.withAddress(Address("Seestrasse 47")), isConnected = false),
            viewModel.leftMapHiInformationFlow.first()
        )
        // Earlier right values are skipped until one is connected; the expected right value
        // carries the stored fix without an address.
        assertEquals(
            MapHiInformation(rightFix, isConnected = true),
            viewModel.rightMapHiInformationFlow.first { it?.isConnected == true }
        )
        // Clears the view model before runTest ends, so none of its coroutines outlive the test.
        store.clear()
    }
}

/*
 * Wires the location use cases to a DeviceLocationTrackingRepository over Robolectric's shadow
 * LocationManager and an InMemoryHiLocations store, feeds it simulated locations and checks which
 * HI sides get a stored LocationInfo. The finder switch is written under HD_FINDER in
 * appKeyValueStore through SetShouldFindMyHearingAidsBeDisplayedUseCase. The saving flow reads
 * that switch back through IsFindMyHearingAidsAndGlobalLocationEnabledUseCase, so the test expects
 * no writes once the switch is off. Locations and virtual time reach the code only through
 * simulateFix.
 */
package com.galvemex.hdfinder.usecase.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.galvemex.hdfinder.InMemoryHiLocations
import com.galvemex.hdfinder.SilentLogger
import com.galvemex.hdfinder.StoredFinderManager
import com.galvemex.hdfinder.TestHis
import com.galvemex.hdfinder.appKeyValueStore
import com.galvemex.hdfinder.data.HiSide.LEFT
import com.galvemex.hdfinder.data.HiSide.RIGHT
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.repository.impl.DeviceLocationTrackingRepository
import com.galvemex.hdfinder.usecase.common.GetAdvancedHiStateUseCase
import com.galvemex.hdfinder.usecase.common.GetPairedHiGroupUseCase
import com.galvemex.hdfinder.usecase.common.GetRemoteControlDeviceStatesUseCase
import com.galvemex.hdfinder.usecase.hdfinder.IsFindMyHearingAidsAndGlobalLocationEnabledUseCase
import com.galvemex.hdfinder.usecase.hdfinder.SetShouldFindMyHearingAidsBeDisplayedUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Where each HI was is recorded (a single fix for the sides that just disconnected, the
// running fixes for the connected sides) while the stored finder switch is on.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class LocationRecordingTest {

    /**
     * The system service that the repository listens to and that simulateFix reports through.
     */
    private val locationManager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(LocationManager::class.java)

    @Test
    fun locationsAreRecordedForTheHisWhileTheFinderIsOn() = runTest {
        // The network provider is switched off; every simulated location is reported through
        // GPS_PROVIDER.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // One dispatcher on the test scheduler is shared by the repository and the use cases, so
        // runCurrent and advanceTimeBy drive all of them.
        val dispatcher = StandardTestDispatcher(testScheduler)
        val store = appKeyValueStore()
        val manager = StoredFinderManager(store)
        val repository = DeviceLocationTrackingRepository(locationManager, dispatcher, SilentLogger)
        val his = TestHis(mapOf(LEFT to HiState.CONNECTED, RIGHT to HiState.DISCONNECTED), LEFT, RIGHT)
        val stored = InMemoryHiLocations()
        val setFinder = SetShouldFindMyHearingAidsBeDisplayedUseCase(manager)

        setFinder(true)
        // The switch is read back from the store with the opposite default, so the assertion holds
        // only if true was actually written.
        assertTrue(store.retrieveBool("HD_FINDER", false))

        // Background: the right HI has just disconnected and gets the current fix.
        simulateFix(47.37, 8.54, time = 1_700_000_000_000)
        // Saves only the listed sides. The test expects the last simulated location, with its
        // time, to be stored for RIGHT.
        SaveCurrentHisLocationUseCase(stored, repository, dispatcher)(listOf(RIGHT))
        val rightFix = LocationInfo(47.37, 8.54, 1_700_000_000_000)
        assertEquals(mapOf(RIGHT to rightFix), stored.locations.value)

        // Foreground: location updates are followed and saved for the connected left HI only.
        val advancedState = GetAdvancedHiStateUseCase(
            GetRemoteControlDeviceStatesUseCase(his), GetPairedHiGroupUseCase(his), backgroundScope, dispatcher
        )
        // The test expects this to save a location only for sides the advanced state reports as
        // connected, and only while the finder check passes.
        val saving = SaveLocationForConnectedHisUseCase(
            stored, GetDeviceCurrentLocationUseCase(repository), advancedState,
            IsFindMyHearingAidsAndGlobalLocationEnabledUseCase(manager)
        )
        // Collected in backgroundScope, so the saving flow stays active for the rest of the test
        // and is cancelled at its end.
        backgroundScope.launch { saving().collect {} }
        // Subscribed after the collector has started, so the next simulated location reaches the
        // saving flow.
        SubscribeToLocationUpdatesUseCase(repository)()
        simulateFix(47.40, 8.50, time = 1_700_000_060_000)
        val leftFix = LocationInfo(47.40, 8.50, 1_700_000_060_000)
        // RIGHT keeps its earlier entry because only LEFT is connected, and LEFT gets the new
        // coordinates and time.
        assertEquals(mapOf(RIGHT to rightFix, LEFT to leftFix), stored.locations.value)

        setFinder(false)
        assertFalse(store.retrieveBool("HD_FINDER", true))
        simulateFix(47.50, 8.60, time = 1_700_000_120_000)
        // With the finder off, the third location changes neither entry.
        assertEquals(mapOf(RIGHT to rightFix, LEFT to leftFix), stored.locations.value)
    }

    /**
     * Reports one GPS location with the given coordinates and wall-clock time, a 5 m accuracy and
     * the current elapsed realtime. The main looper is then idled to deliver it to listeners,
     * runCurrent runs the work this queued on the test dispatcher, and a one-second advance
     * followed by runCurrent lets delayed steps finish.
     */
    private fun TestScope.simulateFix(latitude: Double, longitude: Double, time: Long) {
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
            accuracy = 5f
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idle()
        runCurrent()
        advanceTimeBy(1_000)
        runCurrent()
    }
}

/*
 * Feeds fixes through Robolectric's shadow LocationManager into DeviceLocationTrackingRepository
 * and records what currentLocationFlow emits. The fixes are stamped with chosen elapsed-realtime
 * values. After each fix, simulate drains the main looper and the test scheduler, so every fix is
 * handled before the next arrives. The second test enables no provider and checks that the current
 * location is null and that saving it leaves stored locations unchanged.
 */
package com.galvemex.hdfinder.repository.impl

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.galvemex.hdfinder.InMemoryHiLocations
import com.galvemex.hdfinder.SilentLogger
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.usecase.location.SaveCurrentHisLocationUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeviceLocationTrackingRepositoryTest {

    private val locationManager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(LocationManager::class.java)

    @Test
    fun theMoreAccurateFixWinsUnlessTheOtherIsMoreThanElevenSecondsNewer() = runTest {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val repository = DeviceLocationTrackingRepository(locationManager, StandardTestDispatcher(testScheduler), SilentLogger)
        val seen = mutableListOf<LocationInfo?>()
        // Collects before updates are requested, so every emission lands in seen.
        backgroundScope.launch { repository.currentLocationFlow.collect { seen += it } }
        repository.requestDeviceLocationUpdates()
        // The base for the elapsed-realtime stamps, read from Robolectric's clock.
        val start = SystemClock.elapsedRealtimeNanos()

        simulate(LocationManager.GPS_PROVIDER, 47.0, accuracy = 30f, elapsedNanos = start)
        simulate(LocationManager.NETWORK_PROVIDER, 46.0, accuracy = 10f, elapsedNanos = start + 5_000_000_000)
        // GPS at 45.0 is less accurate than the 46.0 fix and only 5 s newer, so it is dropped.
        simulate(LocationManager.GPS_PROVIDER, 45.0, accuracy = 30f, elapsedNanos = start + 10_000_000_000)
        // GPS at 44.0 is 12 s newer than the 46.0 fix, above 11 s, so it wins despite the worse
        // accuracy.
        simulate(LocationManager.GPS_PROVIDER, 44.0, accuracy = 30f, elapsedNanos = start + 17_000_000_000)

        // 47.0 is the first fix, and 46.0 wins on accuracy (10 against 30); of the later two fixes
        // only 44.0 is emitted.
        assertEquals(listOf(47.0, 46.0, 44.0), seen.map { it?.latitude })
    }

    @Test
    fun withNoLocationProviderNothingIsRecorded() = runTest {
        val dispatcher = StandardTestDispatcher(testScheduler)
        // Both providers are disabled, so no fix can arrive.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val repository = DeviceLocationTrackingRepository(locationManager, dispatcher, SilentLogger)
        val earlier = LocationInfo(47.0, 8.0, 1_700_000_000_000)
        val stored = InMemoryHiLocations(mapOf(HiSide.LEFT to earlier))

        assertNull(repository.getCurrentLocationInfo())
        // Called with every side; the stored left fix must stay as it was.
        SaveCurrentHisLocationUseCase(stored, repository, dispatcher)(HiSide.entries)
        assertEquals(mapOf(HiSide.LEFT to earlier), stored.locations.value)
    }

    private fun TestScope.simulate(provider: String, latitude: Double, accuracy: Float, elapsedNanos: Long) {
        shadowOf(locationManager).simulateLocation(Location(provider).apply {
            this.latitude = latitude
            longitude = 8.0
            this.accuracy = accuracy
            elapsedRealtimeNanos = elapsedNanos
        })
        // Delivers the location callback posted to the main looper, then runs the coroutines it
        // queued.
        shadowOf(Looper.getMainLooper()).idle()
        runCurrent()
        // Virtual time moves 1 s per fix, separate from the elapsedNanos stamped on the Location.
        // The second runCurrent runs anything that became due in that second.
        advanceTimeBy(1_000)
        runCurrent()
    }
}

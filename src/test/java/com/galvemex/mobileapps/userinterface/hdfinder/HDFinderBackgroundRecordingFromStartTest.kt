package com.galvemex.mobileapps.userinterface.hdfinder

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.test.platform.app.InstrumentationRegistry
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.hdfinder.data.HiLocationInfo
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.settings.tap
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HDFinderBackgroundRecordingFromStartTest {

    // With the finder on and the app in the background (the stay-connected service running), the hearing
    // aid is switched off: the app stores where the phone was then as the aid's last location
    @Test
    fun whereTheDeviceWasWhenItDisconnectedInTheBackgroundIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        // Resolved from the mediator, so the test's storage reads the same encrypted preferences
        // the app writes to.
        val prefs = BridgeModuleMediator.resolveWithLog(EncryptedSharedPreferences::class.java) as EncryptedSharedPreferences
        // The Kotlin reflection adapter factory lets Moshi decode the stored map into Kotlin data
        // classes.
        val storage = HDFinderSecureStorage(prefs, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        // the stored history (the flow gives nothing while none is stored)
        fun stored() = runBlocking { withTimeoutOrNull(500) { storage.getHisLocationMapFlow().first() } }
        val activity = openScreen(R.id.navigation_hd_finder)
        // The first switch found on the screen is the finder's toggle; tap triggers its click
        // action.
        switches(activity.window.decorView).first().tap()
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        idle(2000)
        // nextStartedService pops recorded start intents one at a time and generateSequence stops
        // at the first null, so first throws if no intent for StayConnectedService was recorded.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == StayConnectedService::class.java.name }
        // Builds the service with the recorded intent and drives it through onCreate and
        // onStartCommand, with flags 0 and start id 1.
        Robolectric.buildService(StayConnectedService::class.java, intent).create().startCommand(0, 1)
        // Pausing and stopping the activity through the instrumentation takes the app out of the
        // foreground before the location arrives.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity) }
        idle(2000)

        // the phone has a location, then the hearing aid goes off
        val fixTime = System.currentTimeMillis()
        // simulateLocation delivers this fix to the registered listeners; fixTime is kept so the
        // stored entry's time can be compared exactly.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.3769
            longitude = 8.5417
            time = fixTime
            accuracy = 5f
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // the background recording has started (it first stores an empty history once it has the phone's location)
        repeat(40) { if (stored() == null) idle(250) }
        idle(1000)
        standInHearingDevices.values.single().switchOff()

        // Now waits for a non-empty map, because the empty history stored at start already
        // satisfied the previous loop.
        repeat(40) { if (stored().isNullOrEmpty()) idle(250) }
        // The only expected entry is the left side with the simulated fix's exact latitude,
        // longitude and time.
        assertEquals(mapOf(HiSide.LEFT to HiLocationInfo(47.3769, 8.5417, fixTime)), stored())
    }
}

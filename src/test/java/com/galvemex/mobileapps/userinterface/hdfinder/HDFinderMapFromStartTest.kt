package com.galvemex.mobileapps.userinterface.hdfinder

import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.security.crypto.EncryptedSharedPreferences
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.settings.switches
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.hdfinder.data.HiLocationInfo
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.openScreen
import com.galvemex.mobileapps.userinterface.texts
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.After
import com.galvemex.stubs.GeocodingBackendStandIn
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HDFinderMapFromStartTest {
    // the backend (its reverse geocoding) the app reaches for the finder's screen
    private val backend = GeocodingBackendStandIn("standin-api-key")

    @After
    fun tearDown() {
        backend.shutdown()
        System.clearProperty("standin.backend.url")
    }

    // Devices -> Find my hearing aids, with a last location of the left hearing aid recorded: the user
    // turns the finder on and the map with its "Last known location" sheet replaces the off notice; the
    // recorded location stays for the map. (Under Robolectric the osmdroid view gets no first layout, so
    // the pins and the sheet's address are not reached.)
    @Test
    fun showsTheLastKnownLocationOfTheDevice() {
        System.setProperty("standin.backend.url", backend.start())
        backend.places[47.3769 to 8.5417] = "Bahnhofplatz 1, 8001 Zürich"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // the phone is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val prefs = BridgeModuleMediator.resolveWithLog(EncryptedSharedPreferences::class.java) as EncryptedSharedPreferences
        val storage = HDFinderSecureStorage(prefs, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        storage.saveHiLocation(mapOf(HiSide.LEFT to HiLocationInfo(47.3770, 8.5418, System.currentTimeMillis() - 3_600_000)))
        val activity = openScreen(R.id.navigation_hd_finder)
        assertTrue(texts(activity.window.decorView).contains("Location tracking is turned off."))
        // the switch beside "Find my hearing aids"
        switches(activity.window.decorView).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle(3000)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("Last known location"))
        assertFalse(shown.contains("Location tracking is turned off."))
        // the device's last location is kept for the map (turning the finder off would delete it)
        assertEquals(listOf(HiSide.LEFT), storage.getHisLocationMapFlow().let { runBlocking { it.first() } }!!.keys.toList())
    }
}

/** The Compose switch (the one toggleable node) of the screen. */

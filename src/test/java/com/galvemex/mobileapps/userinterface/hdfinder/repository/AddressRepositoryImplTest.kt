package com.galvemex.mobileapps.userinterface.hdfinder.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.hdfinder.data.Address
import com.galvemex.hdfinder.data.LatLng
import com.galvemex.mobileapps.analytics.ProjectConfigurator
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerBasedNativeTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.userinterface.common.utility.appMasterKeyAlias
import com.galvemex.mobileapps.userinterface.common.utility.createEncryptedSharedPreferencesWithReset
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage
import com.galvemex.stubs.AndroidKeyStoreStandIn
import com.galvemex.stubs.GeocodingBackendStandIn
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address of a device's last location, reverse geocoded by the backend once, then read from the encrypted cache. */
@RunWith(RobolectricTestRunner::class)
class AddressRepositoryImplTest {
    private val backend = GeocodingBackendStandIn("standin-api-key")

    @After
    fun tearDown() {
        backend.shutdown()
        System.clearProperty("standin.backend.url")
    }

    @Test
    fun addressIsGeocodedOnceThenCached() = runBlocking {
        val application = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(application)
        AndroidKeyStoreStandIn.install()
        System.setProperty("standin.backend.url", backend.start())
        // The lookup below asks for 47.3770, 8.5418, slightly off this entry; the expected result
        // shows that point resolving to this place.
        backend.places[47.3769 to 8.5417] = "Bahnhofplatz 1, 8001 Zürich"
        val container = Container()
        // The same application is registered under both Application and Context, so a lookup by
        // either type finds it.
        container.registerSingletonInstance(application, Application::class.java)
        container.registerSingletonInstance(application, Context::class.java)
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(application), SharedPreferences::class.java)
        // configure registers the platform abstractions, then postConfigure runs with the
        // container passed as both arguments; ProjectConfigurator adds its registrations
        // afterwards.
        PlatformAbstractionContainerConfigurator().run { configure(container); postConfigure(container, container) }
        ProjectConfigurator().configure(container)
        // !! fails the test if create returns null.
        val webConfigurator = CommonTypeProvider.create(ContainerBasedNativeTypeProvider(container))!!.webConfigurator
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val storage = HDFinderSecureStorage(createEncryptedSharedPreferencesWithReset(application, "hdfinder_prefs", appMasterKeyAlias), moshi)
        val repository = AddressRepositoryImpl(APICallManager(), webConfigurator, HiLocationInfoRepositoryImpl(storage), storage, moshi)

        val addresses = mutableListOf<Address>()
        // Two lookups of the same point: the first is expected to go to the backend and cache the
        // address, the second to be answered from the encrypted cache.
        repeat(2) { repository.getAddressForCoordinates(LatLng(47.3770, 8.5418)) { addresses.add(it) } }
        // A place the backend knows no address for gives none, and nothing is cached for it.
        repeat(2) { repository.getAddressForCoordinates(LatLng(46.0, 7.0)) { addresses.add(it) } }

        // Only the two lookups of the known place add an address; the unknown place adds none.
        assertEquals(List(2) { Address("Bahnhofplatz 1, 8001 Zürich") }, addresses)
        // 3 = 1 request for the known place (the second lookup is cached) + 2 for the unknown
        // place, because a miss is not cached and each lookup asks again.
        assertEquals(3, backend.requestCount)
    }
}

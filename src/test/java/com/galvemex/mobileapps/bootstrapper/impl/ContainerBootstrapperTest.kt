package com.galvemex.mobileapps.bootstrapper.impl

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.communicationchannelmobilecore.ActivationStatus
import com.galvemex.mobileapps.communicationchannelmobilecore.MobileCoreBridge
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge.PrivacyLogger
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.stubs.AndroidKeyStoreStandIn
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app core boots over the container: the mobile-core bridge is active, the SDK configured
@RunWith(RobolectricTestRunner::class)
class ContainerBootstrapperTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The one container is passed to the bootstrapper as both registrar and resolver, and it is
     * read again in shutDown and in the test.
     */
    private val container = Container()

    /** What the app's own configurator registers first: the application and its preferences. */
    private val appConfigurator = object : AbstractContainerConfigurator() {
        override fun configure(registrar: ContainerRegistrar) {
            registrar.registerSingletonInstance(application, Application::class.java)
            // The application is registered under both Application and Context, so constructors
            // asking for either type resolve.
            registrar.registerSingletonInstance(application, Context::class.java)
            @Suppress("DEPRECATION")
            registrar.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(application), SharedPreferences::class.java)
        }
    }

    @Before
    fun boot() {
        // The boot comes last, after every platform piece this setup prepares is in place.
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(application)
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(application.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The container is passed twice, once to register into and once to resolve from;
        // appConfigurator supplies the application types registered above.
        ContainerBootstrapper().bootstrap(container, container, appConfigurator)
    }

    @After
    fun shutDown() {
        // The bridge is deactivated before the core library is disposed.
        container.resolve(MobileCoreBridge::class.java).deactivate()
        // the configurator's core instance (the arguments are ignored while it exists)
        val logging = Logging(PrivacyLogger(container.resolve(PlatformLogger::class.java)), MutableStateFlow(emptyList()))
        // dispose is a suspend call, so it runs inside runBlocking on the test thread.
        runBlocking { MobileCoreLib.getInstance(application, container.resolve(InfoAccessPoint::class.java), logging).dispose() }
    }

    @Test
    fun bootsTheCoreWithTheBridgeActiveAndTheSdkConfigured() {
        assertEquals(ActivationStatus.ACTIVE, container.resolve(MobileCoreBridge::class.java).status)
        assertNotNull(GalvemexMobile.shared)
        // The value is written through one resolve and read back through a second resolve.
        container.resolve(UserConsent::class.java).isOptOutEnabled = false
        assertEquals(false, container.resolve(UserConsent::class.java).isOptOutEnabled)
    }
}

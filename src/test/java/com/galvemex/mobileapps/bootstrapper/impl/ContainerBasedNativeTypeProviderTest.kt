/*
 * Builds a ContainerBasedNativeTypeProvider over a Container the way the bootstrapper does: it
 * registers the Application and its default SharedPreferences, runs
 * PlatformAbstractionContainerConfigurator's configure and then postConfigure, and wraps the
 * container. The test checks the logger's type and its exclude filter, and that the sequential
 * dispatch queue is one shared object. It also checks that a user consent written through
 * CommonTypeProvider is found again by a second, freshly bootstrapped provider.
 */
package com.galvemex.mobileapps.bootstrapper.impl

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.CrashlyticsLogger
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The native core is created over the container the way ContainerBootstrapper does it, after
// the app and platform-abstraction configurators have registered the platform's types
@RunWith(RobolectricTestRunner::class)
class ContainerBasedNativeTypeProviderTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    private fun bootstrap(): ContainerBasedNativeTypeProvider {
        val container = Container()
        container.registerSingletonInstance(application, Application::class.java)
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(application), SharedPreferences::class.java)
        // configure has to run before postConfigure; the one container serves as both the resolver
        // and the registrar.
        PlatformAbstractionContainerConfigurator().run { configure(container); postConfigure(container, container) }
        return ContainerBasedNativeTypeProvider(container)
    }

    @Test
    fun nativeCoreRunsOnThePlatformTypesAndKeepsItsStateInThePlatformStore() {
        // Firebase gets its default app before the container is built and resolved.
        FirebaseApp.initializeApp(application)
        val platform = bootstrap()
        assertTrue(platform.platformLogger is CrashlyticsLogger)
        // The logger drops exactly these three levels; a change to the list or to its order fails
        // this equality.
        assertEquals(listOf(LogLevel.DEBUGGING, LogLevel.VERBOSE, LogLevel.WARNING), platform.platformLogger.excludeFilter)
        // Two reads return the same object, so the queue is not created anew on each access.
        assertSame(platform.sequentialDispatchQueue, platform.sequentialDispatchQueue)

        val consent = CommonTypeProvider.create(platform)!!.userConsent
        // Consent starts as null (never answered), not false; the value set next goes to the
        // preferences registered in bootstrap.
        assertNull(consent.isOptOutEnabled)
        consent.isOptOutEnabled = true

        // a new start over the same app storage finds the consent given before
        assertEquals(true, CommonTypeProvider.create(bootstrap())!!.userConsent.isOptOutEnabled)
    }
}

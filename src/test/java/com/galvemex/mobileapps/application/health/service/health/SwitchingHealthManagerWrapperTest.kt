/*
 * Checks that SwitchingHealthManagerWrapper answers from one of two stub wrappers, depending on
 * the demo service state. The demo service comes from a container set up by the platform
 * abstraction configurator, with the application and the default shared preferences registered
 * first. The stubs differ only in the metric they report, so getSupportedMetrics shows which one
 * is answering. The test polls after each switch until the expected set appears or five seconds
 * pass.
 */
package com.galvemex.mobileapps.application.health.service.health

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerBasedNativeTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.google.firebase.FirebaseApp
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The usage screens read health data from the demo wrapper while demo mode is on, else from the real one
@RunWith(RobolectricTestRunner::class)
class SwitchingHealthManagerWrapperTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only getSupportedMetrics returns data; the reading methods throw and are never called by the
     * test.
     */
    private fun wrapper(metric: HealthRecordsMetric) = object : HealthManagerWrapper {
        override suspend fun sync() = emptyMap<com.galvemex.mobileapps.application.DeviceKey, Nothing>()
        override suspend fun getSupportedMetrics() = setOf(metric)
        override suspend fun getStepsCount(startDate: Date, endDate: Date) = throw UnsupportedOperationException()
        override suspend fun getUserActivityData(startDate: Date, endDate: Date) = throw UnsupportedOperationException()
        override suspend fun logDataToAnalyticsLogger() = Unit
    }

    @Test
    fun followsDemoModeOfTheNativeCore() {
        FirebaseApp.initializeApp(application)
        val container = Container()
        container.registerSingletonInstance(application, Application::class.java)
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(application), SharedPreferences::class.java)
        // configure and then postConfigure run on the same container, in that order, with the
        // container passed as both arguments of postConfigure.
        PlatformAbstractionContainerConfigurator().run { configure(container); postConfigure(container, container) }
        val demoService = CommonTypeProvider.create(ContainerBasedNativeTypeProvider(container))!!.demoService
        // With demo mode off, the wrapper reporting STEP_COUNT answers; with it on, the one
        // reporting DISTANCE answers.
        val switching = SwitchingHealthManagerWrapper(demoService, wrapper(HealthRecordsMetric.STEP_COUNT), wrapper(HealthRecordsMetric.DISTANCE))

        // Returns the last set read even if it never matched, so the assertion shows the actual
        // value when time runs out.
        fun metricsOnceSettled(expected: HealthRecordsMetric): Set<HealthRecordsMetric> {
            val deadline = System.currentTimeMillis() + 5_000
            var metrics = runBlocking { switching.getSupportedMetrics() }
            while (metrics != setOf(expected) && System.currentTimeMillis() < deadline) {
                // Idling the main looper for 20 ms lets work posted there run before the next
                // read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                metrics = runBlocking { switching.getSupportedMetrics() }
            }
            return metrics
        }
        assertEquals(setOf(HealthRecordsMetric.STEP_COUNT), metricsOnceSettled(HealthRecordsMetric.STEP_COUNT))
        // The switch is asynchronous, so the expected change is awaited by polling and not read at
        // once.
        demoService.setIsEnabledAsync(true)
        assertEquals(setOf(HealthRecordsMetric.DISTANCE), metricsOnceSettled(HealthRecordsMetric.DISTANCE))
        demoService.setIsEnabledAsync(false)
        assertEquals(setOf(HealthRecordsMetric.STEP_COUNT), metricsOnceSettled(HealthRecordsMetric.STEP_COUNT))
    }
}

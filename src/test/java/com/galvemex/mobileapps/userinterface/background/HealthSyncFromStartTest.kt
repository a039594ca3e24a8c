package com.galvemex.mobileapps.userinterface.background

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCountTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingTimeTableDeviceObject
import com.galvemex.mobileapps.application.health.ext.startOfDay
import com.galvemex.mobileapps.application.health.HealthManager
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.service.health.isSuccess
import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.background.workers.HealthSyncWorker
import com.galvemex.mobileapps.userinterface.click
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.settings.layOutCompose
import com.galvemex.mobileapps.userinterface.texts
import com.galvemex.mobilecore.standin.standInHearingDevices
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.lang.reflect.Proxy
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class HealthSyncFromStartTest {
    // In the foreground the app turns the health sync on once the device connects (what the device logged before is
    // skipped); in the background the health-sync worker reads the steps and activity the device logged since into the
    // health database, and the Lifestyle tab then shows them
    @Test
    fun theWorkerSyncsTheDevicesStepsAndActivityForTheLifestyleTab() {
        // the steps count for today: the run is put at local noon, so the device's intervals fall on today at any hour of the run
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        val app = RuntimeEnvironment.getApplication()
        completeOnboarding(app)
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        idle()
        // the user stays connected: the system runs the stay-connected service the app starts, and it keeps the devices connected in the background
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        idle(2000)
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == StayConnectedService::class.java.name }
        Robolectric.buildService(StayConnectedService::class.java, intent).create().startCommand(0, 1)
        idle(2000)
        // the app turned the health sync on when the device connected (marking the device's logs up to then as read, which
        // runs beside the first sync); wait until it is on and syncs through the app's health manager succeed
        val health = realHealthManagerWrapper()
        val manager = hiltField("provideRealHealthManagerProvider") as HealthManager
        for (wait in 1..40) if (onIo { manager.syncEnabledState.first() } == HealthSyncEnabledState.ENABLED) break else idle(250)
        for (attempt in 1..20) if (onIo { health.syncOnce() }) break
        idle(2000)
        for (attempt in 1..20) if (onIo { health.syncOnce() }) break
        assertEquals(StepsData(0, 0, 0), onIo { health.getStepsCount(Date().startOfDay, Date()) })

        // the device logs two more intervals of 120 s (slots 2 and 3 of its interval logging); the first was running when
        // the sync was turned on, so it holds steps from before and the app leaves it out
        val device = standInHearingDevices.values.single()
        device.deviceObjects[DeviceObjectId.INTERVAL_LOGGING] = IntervalLoggingDeviceObject(IntervalLogging(0, 3, 4))
        device.deviceObjects[DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE] = IntervalLoggingTimeTableDeviceObject(
            arrayOf(IntervalLoggingTime(7L, 0L, 120), IntervalLoggingTime(7L, 120L, 120), IntervalLoggingTime(7L, 240L, 120), IntervalLoggingTime(7L, 360L, 120)),
        )
        device.deviceObjects[DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE] = IntervalLoggingStepCountTableDeviceObject(
            arrayOf(IntervalLoggingStepCount(10, 50, 20), IntervalLoggingStepCount(5, 60, 15), IntervalLoggingStepCount(10, 150, 60), IntervalLoggingStepCount(20, 250, 180)),
        )
        device.deviceObjects[DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE] = IntervalLoggingActivityTimeTableDeviceObject(
            arrayOf(IntervalLoggingActivityTime(20, 20, 10, 10, 60, 0, 0), IntervalLoggingActivityTime(10, 30, 10, 10, 60, 0, 0),
                IntervalLoggingActivityTime(20, 60, 30, 10, 120, 0, 0), IntervalLoggingActivityTime(0, 70, 50, 0, 120, 0, 0)),
        )

        // the app goes to the background, where the health-sync work runs, built by the app's worker factory
        screen.pause().stop()
        idle(2000)
        val result = createWorker(app, HealthSyncWorker::class.java.name).startWork()
        repeat(80) { if (!result.isDone) idle(250) }
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertEquals(StepsData(20, 250, 180), onIo { health.getStepsCount(Date().startOfDay, Date()) })

        // the user opens the app again: the Lifestyle tab shows today's steps (medium and high: 430) and active minutes (medium
        // and high: 120 s)
        screen.destroy()
        val shown = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()
        click(shown.window.decorView, "Lifestyle")
        // the host draws no frames: Compose lays out the counters that came below the environments when asked to
        for (wait in 1..100) if ("430" in layOutCompose(shown.window.decorView).let { texts(shown.window.decorView) }) break else idle(500)
        assertTrue(texts(shown.window.decorView).containsAll(listOf("430", "2")))
    }

    /** Runs [block] off the main thread (the health service answers through it) while the main looper runs; its value. */
    private fun <T> onIo(block: suspend () -> T): T {
        val future = CompletableFuture.supplyAsync { runBlocking { block() } }
        for (wait in 1..120) if (future.isDone) break else idle(250)
        return future.get(1, TimeUnit.SECONDS)
    }

    /** One sync through the app's health manager (reused if one runs): whether every device synced. */
    private suspend fun HealthManagerWrapper.syncOnce(): Boolean = runCatching { sync().isSuccess() }.getOrDefault(false)

    private fun realHealthManagerWrapper() = hiltField("provideRealHealthManagerWrapperProvider") as HealthManagerWrapper

    /** The app's Hilt singleton held under [name] in its component (the real health manager and its wrapper share their type with the demo ones). */
    private fun hiltField(name: String): Any {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent()
        val field = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get()!!
    }

    private fun createWorker(app: android.app.Application, className: String): ListenableWorker {
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), configuration.workerFactory, unused<ProgressUpdater>(), unused<ForegroundUpdater>()
        )
        return configuration.workerFactory.createWorkerWithDefaultFallback(app, className, params)!!
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T
}

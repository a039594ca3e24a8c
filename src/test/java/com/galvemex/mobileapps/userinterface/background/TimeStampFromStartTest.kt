/*
 * Checks that sending the app to the background schedules a clock sync, and that running that work
 * writes a new boot time to the device. It starts from a finished onboarding and goes through
 * RoutingActivity into NavigationActivity, then turns stay-connected on and starts the
 * StayConnectedService the app asked for. It polls until the home screen's mute button is enabled,
 * then pauses and stops the activity. It expects exactly one enqueued unique work, builds its
 * worker through createWorker with the app's own worker factory, and runs it.
 */
package com.galvemex.mobileapps.userinterface.background

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.standin.standInHearingDevices
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.StayConnectedService
import com.galvemex.mobileapps.userinterface.background.workers.UpdateTimeStampWorker
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.mobileapps.userinterface.nextStartedActivity
import com.galvemex.mobileapps.userinterface.onboardingworkflow.hiltSingleton
import com.galvemex.mobileapps.userinterface.remotecontrol.HomeScreen
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState
import com.galvemex.mobileapps.userinterface.startup.RoutingActivity
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class TimeStampFromStartTest {
    // When the app goes to the background it schedules the clock sync; the worker writes the time to the device and asks for a health sync
    @Test
    fun goingToTheBackgroundSchedulesTheClockSyncOfTheDevice() {
        // completeOnboarding must run before RoutingActivity is built, so routing takes the path
        // for an onboarded user.
        val app = RuntimeEnvironment.getApplication()
        completeOnboarding(app)
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        // nextStartedActivity() returns the intent RoutingActivity started, so NavigationActivity
        // is built as routing launched it.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, nextStartedActivity()).setup().get()
        // the user stays connected: the system runs the stay-connected service the app starts, and it keeps the devices connected in the background
        hiltSingleton(RealStayConnectedState::class.java).setStayConnectedEnabled(true)
        idle(2000)
        // Drains the queue of started services until it finds StayConnectedService. When the queue
        // runs out, nextStartedService returns null, the sequence ends and first() throws
        // NoSuchElementException.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == StayConnectedService::class.java.name }
        // Robolectric does not run started services itself, so the test creates the service and
        // delivers one start command with flags 0 and startId 1.
        Robolectric.buildService(StayConnectedService::class.java, intent).create().startCommand(0, 1)
        // the device's link is up once the home screen's mute button is enabled (the link runs in real time)
        val home = HomeScreen(activity)
        // A missing button gives null, and null != false is true, so the test keeps waiting. Each
        // of at most 80 rounds idles 250 ms and sleeps 100 ms of real time. The loop has no
        // assertion and simply goes on after the last round.
        repeat(80) { if (home.muteButton()?.config?.contains(SemanticsProperties.Disabled) != false) { idle(250); Thread.sleep(100) } }
        val device = standInHearingDevices.values.single()
        // The boot time is read before the app goes to the background, so the assertion after the
        // work can tell that the worker wrote a new value.
        val before = device.deviceObjects.getValue(DeviceObjectId.UNIX_TIME_OF_BOOT)

        // Pausing and then stopping the only activity is what puts the app in the background.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnStop(activity) }
        idle(4000)
        val workManager = WorkManager.getInstance(app)
        // single() fails unless exactly one work item exists under the unique name
        // "time_stamp_tag".
        val work = workManager.getWorkInfosForUniqueWork("time_stamp_tag").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(UpdateTimeStampWorker::class.java.name in work.tags)

        // the host runs no job scheduler: the work runs as WorkManager runs it, built by the app's worker factory
        val worker = createWorker(app, work.id, UpdateTimeStampWorker::class.java.name)
        // startWork returns a future; the loop below idles the looper so the worker's posted steps
        // can complete.
        val result = worker.startWork()
        // Polls at most 40 times, idling 500 ms each time, and stops as soon as the future is
        // done.
        repeat(40) { if (!result.isDone) idle(500) }
        // get() blocks if the future has not finished after the polling.
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertNotEquals(before, device.deviceObjects.getValue(DeviceObjectId.UNIX_TIME_OF_BOOT))
        // Exactly one work tagged "health_sync" must exist, so the worker asked for one health
        // sync.
        assertEquals(1, workManager.getWorkInfosByTag("health_sync").get().size)
    }

    /**
     * Builds a worker as WorkManager would: the given id, empty input data, no tags, run attempt 0
     * and generation 0, one single-thread executor for both background and task work, and the
     * app's configured worker factory. The progress and foreground updaters are throwing proxies.
     * createWorkerWithDefaultFallback yields null when it cannot build the class, and !! then
     * throws.
     */
    private fun createWorker(app: android.app.Application, id: java.util.UUID, className: String): ListenableWorker {
        // The cast throws ClassCastException unless the application implements
        // Configuration.Provider.
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), configuration.workerFactory, unused<ProgressUpdater>(), unused<ForegroundUpdater>()
        )
        return configuration.workerFactory.createWorkerWithDefaultFallback(app, className, params)!!
    }

    /**
     * Returns a dynamic proxy of interface T whose every method throws
     * IllegalStateException("unused"). A worker that reports progress or asks for foreground fails
     * the test instead of silently doing nothing.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T
}

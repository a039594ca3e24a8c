package com.galvemex.mobileapps.userinterface.background

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galvemex.mobileapps.userinterface.background.workers.LogHealthDataWorker
import com.galvemex.mobileapps.userinterface.background.workers.UploadLogsWorker
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import androidx.work.WorkManager
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.ShadowHostedApplication
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.completeOnboarding
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.idle
import com.galvemex.stubs.DataLakeBackendStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class BackgroundLogsFromStartTest {
    companion object {
        private lateinit var backend: DataLakeBackendStandIn

        // Before the app starts: the native core's web settings are read then.
        @BeforeClass @JvmStatic
        fun startBackend() {
            val secrets = WebSecretConfiguratorImpl()
            backend = DataLakeBackendStandIn(secrets.getClientId(EnvironmentType.DEVELOPMENT), secrets.getClientSecret(EnvironmentType.DEVELOPMENT))
            System.setProperty("standin.backend.url", backend.start())
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend.shutdown()
            System.clearProperty("standin.backend.url")
        }
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    // When the app goes to the background it schedules its logging and upload work through WorkManager,
    // and the upload worker sends the queued payloads to the data lake
    @Test
    fun backgroundWorkUploadsTheQueuedLogs() {
        val app = RuntimeEnvironment.getApplication()
        completeOnboarding(app)
        val shell = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        idle()
        // The stand-in device holds no rendezvous id, so the id is stored as after an earlier read of it.
        BridgeModuleMediator.resolveWithLog(RatingsStore::class.java).storeRendezvousId("0123456789ABCDEF")
        val queue = BridgeModuleMediator.resolveWithLog(DatalakeLogHandler::class.java)
        val queued = queue.getPendingList().map { queue.getItem(it).getOrThrow() }
        assertTrue(queued.toString(), queued.single().contains("MobileSdk/HearingDeviceContext/"))

        shell.pause().stop()
        idle(3000)

        val upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("upload_logs").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, upload.state)
        assertEquals(15 * 60 * 1000L, upload.periodicityInfo!!.repeatIntervalMillis)
        listOf("log_health_data", "log_monitoring_data").forEach {
            assertEquals(it, WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get().single().state)
        }
        // The job scheduler of the host does not run jobs: the enqueued upload runs as WorkManager runs it,
        // a worker built by the app's own worker factory for the work's id and tags.
        val config = (app as Application).workManagerConfiguration
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(upload.id, Data.EMPTY, upload.tags.toList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), config.workerFactory, unused(), unused())
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, UploadLogsWorker::class.java.name, params)

        assertEquals(ListenableWorker.Result.Success::class.java, worker.startWork().get()::class.java)
        assertEquals(queued, backend.payloads)
        assertEquals(emptyList<String>(), queue.getPendingList())

        // The health-logging work reads the device's health logs for the data lake through the SDK and ends with a result
        val health = WorkManager.getInstance(app).getWorkInfosForUniqueWork("log_health_data").get().single()
        val logging = config.workerFactory.createWorkerWithDefaultFallback(app, LogHealthDataWorker::class.java.name, WorkerParameters(health.id,
            Data.EMPTY, health.tags.toList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            config.workerFactory, unused(), unused()))!!.startWork()
        // the reading runs in real time on the SDK's threads
        for (wait in 1..100) if (logging.isDone) break else { idle(); Thread.sleep(200) }
        assertEquals(ListenableWorker.Result.Success::class.java, logging.get(1, TimeUnit.SECONDS)::class.java)
    }
}

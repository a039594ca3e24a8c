/*
 * Checks the outcome rule of the health-sync worker. syncWith puts a stub HealthManagerWrapper,
 * whose sync returns a fixed map of per-device results, into the generated assisted factory. It
 * places that factory in BackgroundWorkerFactory, with every other slot a throwing proxy, then
 * creates the worker by class name and runs doWork blocking. The test passes three maps: all
 * devices succeed, one device fails, and no devices. Only the first returns success.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.userinterface.background.workers.factory.BackgroundWorkerFactory
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// WorkManager's worker factory builds the health-sync worker; it succeeds only when every device synced
@RunWith(RobolectricTestRunner::class)
class HealthSyncWorkerTest {

    /**
     * A proxy of T whose every call throws IllegalStateException, filling factory and parameter
     * slots this test must not reach.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    /**
     * Runs one HealthSyncWorker against the given result map and returns its Result. Each call
     * builds a new wrapper, factory and executor, so calls share no state.
     */
    private fun syncWith(results: Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>): ListenableWorker.Result {
        val wrapper = object : HealthManagerWrapper {
            // The worker's sync outcome depends only on this map. getStepsCount throws, so a
            // worker that called it would fail the test.
            override suspend fun sync() = results
            override suspend fun getSupportedMetrics() = emptySet<HealthRecordsMetric>()
            override suspend fun getStepsCount(startDate: Date, endDate: Date) = error("unused")
            override suspend fun getUserActivityData(startDate: Date, endDate: Date) =
                emptyMap<UserActivityTime.ActivityTimeType, Long>()
            override suspend fun logDataToAnalyticsLogger() {}
        }
        // Both generated factory classes take providers, given here as lambdas. The wrapper lambda
        // returns the same stub each time, and the dispatcher lambda builds a new
        // DispatcherProviderFactory on each call.
        val healthSync = HealthSyncWorker_Factory_Impl(HealthSyncWorker_Factory({ wrapper }, { DispatcherProviderFactory() }))
        // Only the second slot is real. If BackgroundWorkerFactory reached any other slot while
        // building this worker, the proxy would throw.
        val factory = BackgroundWorkerFactory(unused(), healthSync, unused(), unused(), unused(), unused(), unused())
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory, unused(), unused()
        )
        // The class name chooses the worker. The cast on the next line throws ClassCastException
        // if the factory returns another type.
        val worker = factory.createWorker(ApplicationProvider.getApplicationContext(), HealthSyncWorker::class.java.name, params)
        // doWork is a suspend function called directly, skipping WorkManager scheduling;
        // runBlocking waits for its Result.
        return runBlocking { (worker as HealthSyncWorker).doWork() }
    }

    @Test
    fun syncSucceedsOnlyWhenEveryDeviceSynced() {
        val left = DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")
        // copy changes the serial number and side, so the two keys differ and the map holds two
        // entries.
        val right = left.copy(serialNumber = "2", side = Side.RIGHT)
        // A Success whose HealthSyncData fields are all null still counts as synced.
        val synced = AsyncResult.Success<HealthSyncData, SMError>(HealthSyncData(null, null, null, null, null, null, null, null))
        assertEquals(ListenableWorker.Result.success(), syncWith(mapOf(left to synced, right to synced)))
        assertEquals(ListenableWorker.Result.failure(), syncWith(mapOf(left to synced, right to AsyncResult.Failure(SMError.InternalError()))))
        // An empty map gives failure, so success needs at least one device and a Success for every
        // device.
        assertEquals(ListenableWorker.Result.failure(), syncWith(emptyMap()))
    }
}

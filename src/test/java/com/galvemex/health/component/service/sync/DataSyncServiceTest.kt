/*
 * Runs the sync service built by HealthRig against a device that holds a fitting id, boot cycle 7
 * at 3,600 s since reboot and a two-entry charging log, then reads the results back from the rig's
 * storage. Storage calls are suspend functions, run with runBlocking on the IO dispatcher. Each
 * wait loop idles Robolectric's main looper, where the rig's managers post their work, between 5
 * ms sleeps until a ten-second deadline. The rig is closed after each test.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.ChargingPeriodsTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import com.galvemex.health.HealthRig
import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.isSuccess
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.storage.isInitialAnalyticsSkipped
import android.os.Looper
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The health sync service reads the device's logs and stores its boot cycles and wearing time in the health database. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class DataSyncServiceTest {
    private val rig = HealthRig {
        // Two charging entries, sequence 0 and 1 of eight slots, both in boot cycle 7. The second,
        // DISCHARGING entry carries the 3,000 that the first test expects as wearing time.
        hold(
            FittingIdDeviceObject(FittingId(TimeStampGuid(seconds = 800_000_000L, identifier = 1))),
            BootCycleIdDeviceObject(BootCycleId(7L)),
            TimeSinceRebootDeviceObject(TimeInSeconds(3_600L)),
            ChargingPeriodsDeviceObject(ChargingPeriods(oldestSeqNo = 0, newestSeqNo = 1, arrayElementCount = 8)),
            ChargingPeriodsTimeTableDeviceObject(
                arrayOf(
                    ChargingPeriodsTime(7L, 0L, 600, ChargingState.CHARGING),
                    ChargingPeriodsTime(7L, 600L, 3_000, ChargingState.DISCHARGING),
                ),
            ),
        )
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun `a sync stores the current boot cycle and its wearing time`() {
        // The user turned sync on earlier and the device has been synchronized before.
        runBlocking(Dispatchers.IO) {
            // Written before syncService() builds the service, so its new settings manager starts
            // from the stored state.
            rig.storage.setSyncEnabledState(SyncEnabledState.ENABLED)
            rig.storage.setIsSyncEnabled("HEALTH-1", true)
        }
        val results = AtomicReference<Map<DeviceInfo, Result<HealthLogs>>>()
        val service = rig.syncService()
        // The service starts by setting where analytics logging of the device begins; the sync comes after.
        val until = System.currentTimeMillis() + 10_000
        // Polls for isInitialAnalyticsSkipped on HEALTH-1. The same deadline then also bounds the
        // wait for the sync result.
        while (!runBlocking(Dispatchers.IO) { rig.storage.isInitialAnalyticsSkipped("HEALTH-1") } && System.currentTimeMillis() < until) {
            Thread.sleep(5)
        }
        // The callback stores the map of per-device results that the assertions read.
        service.sync(20) { results.set(it) }
        while (results.get() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // single() also requires that exactly one device took part in the sync.
        assertTrue(results.get().values.single().isSuccess)
        // ?.id yields null if no boot cycle was stored, which fails against 7.
        assertEquals(7L, runBlocking(Dispatchers.IO) { rig.storage.getLastKnownBootCycle("HEALTH-1")?.id })
        val wearing = runBlocking(Dispatchers.IO) {
            // USAGE_TIME for HEALTH-1 from the epoch to one minute ahead, a range that takes in
            // any time the stored log could carry.
            rig.storage.getHealthLog<WearingTime>(
                HealthDataRequest(MetricType.USAGE_TIME, Date(0), Date(System.currentTimeMillis() + 60_000), setOf("HEALTH-1"), true),
            )
        }
        // Flattens every item of every returned log. Exactly one wearing time of 3,000 must be
        // present.
        assertEquals(listOf(WearingTime(3_000)), wearing.values.flatMap { log -> log.items.map { it.value } })
    }

    @Test
    fun `a sync and an analytics logging asked for together both finish`() {
        val service = rig.syncService()
        // Counted down once by each callback; zero means both finished.
        val finished = CountDownLatch(2)
        // Both are asked for on the service's thread, before either of them starts to run.
        service.launch {
            service.sync(20) { finished.countDown() }
            service.logDataToAnalyticsLogger(10, 10) { finished.countDown() }
        }
        val until = System.currentTimeMillis() + 10_000
        while (finished.count > 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // If either callback never ran, the count stays above zero after the deadline.
        assertEquals(0L, finished.count)
    }
}

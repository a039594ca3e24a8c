/*
 * Each test writes through DataStorageImpl and reads the data back with HealthDataRequest queries
 * or the sync-state and profile calls. The checks cover grouping by device, time order, time-range
 * and device filters, zero removal, the current-interval item, paging of device-synced records and
 * persistence. setUp opens the database and storage before every test, and tearDown releases both.
 * One test runs the same close-and-open pair in its middle to read its data after a reopen. Every
 * storage call runs inside io, so suspend functions can be called and the test waits for them.
 */
package com.galvemex.health.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.db.transaction.TransactionExecutorImpl
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.extension.numeric
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Side
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.createSyncDisabledIntervals
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Health records through the real storage on the real Room database (opened the way the health
 * component opens it, with encryption requested), read back the way the lifestyle statistics read
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class DataStorageTest {
    /**
     * The Robolectric application context supplies both the database file and the shared
     * preferences.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * left is on the phone ear and right is not. The step-count tests rely on this, because
     * right's step counts are not kept.
     */
    private val left = DeviceInfo("SN-LEFT", Side.LEFT, isPhoneEar = true)
    private val right = DeviceInfo("SN-RIGHT", Side.RIGHT, isPhoneEar = false)
    /**
     * Item start offsets are counted in seconds from this instant. For example, start 3600 lands
     * one hour later, at 07:00.
     */
    private val bootStart = Instant.parse("2024-05-06T06:00:00Z")
    private lateinit var database: HealthDatabase
    private lateinit var storage: DataStorageImpl

    @Before
    fun setUp() {
        open()
    }

    @After
    fun tearDown() {
        close()
    }

    /**
     * Builds the storage on the preferences file "health_test", the database and a transaction
     * executor over that same database. Calling this again after close() gives the reopen used in
     * the persistence check.
     */
    private fun open() {
        database = HealthDatabaseHelper.getHealthDatabase(context, useEncryption = true)
        storage = DataStorageImpl(context.getSharedPreferences("health_test", Context.MODE_PRIVATE), database, TransactionExecutorImpl(database))
    }

    /**
     * Releases the helper and the open database. open() can then obtain the database again.
     */
    private fun close() {
        HealthDatabaseHelper.dispose()
        database.close()
    }

    /**
     * Blocks the test thread on Dispatchers.IO until block finishes. An exception thrown in block
     * propagates and fails the test.
     */
    private fun io(block: suspend () -> Unit) {
        runBlocking(Dispatchers.IO) { block() }
    }

    /**
     * Builds an item for boot cycle 7 whose exact time runs from bootStart + start to bootStart +
     * start + duration. For example, start 3600 and duration 3600 give 07:00 to 08:00. seq is the
     * sequence number; null is used for the interval still being logged.
     */
    private fun <T : HealthValue<T>> item(value: T, device: DeviceInfo, start: Int, duration: Int, seq: Int?) =
        HealthLog.Item(
            value,
            DeviceLogItemContext(
                DeviceLogItemContext.Interval(bootCycleId = 7L, startTime = start, duration = duration),
                ReconstructedTime.createExactInterval(bootStart.plusSeconds(start.toLong()), bootStart.plusSeconds((start + duration).toLong())),
                seq,
                device,
            ),
        )

    /**
     * The time range is passed as java.util.Date and the serial numbers as a set.
     */
    private fun request(type: MetricType, from: Instant, to: Instant, vararg devices: String) =
        HealthDataRequest.Builder(type).devices(devices.toSet()).setTimeRange(Date.from(from), Date.from(to)).build()

    @Test
    fun syncedRecordsAreReadBackPerDeviceInTimeOrderAndAddUp() = io {
        // The second-hour item is saved before the first-hour one. The read below still returns
        // them in time order.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(10, 200, 30), left, 3600, 3600, 2), item(StepCount(5, 100, 0), left, 0, 3600, 1))), Source.DEVICE)
        storage.saveHealthLog(HealthLog(listOf(item(Energy(80, 0, 12, 3), left, 0, 3600, 1))), Source.DEVICE)
        storage.saveHealthLog(HealthLog(listOf(item(WearingTime(7200), left, 0, 7200, 1), item(WearingTime(5400), right, 0, 5400, 1))), Source.DEVICE)

        // Covers 24 hours from bootStart, which holds every item saved above.
        val day = request(MetricType.STEP_COUNT, bootStart, bootStart.plusSeconds(86400))
        val steps = storage.getHealthLog<StepCount>(day)
        // right has only wearing time, so the step-count result has no entry for it.
        assertEquals(setOf(left), steps.keys)
        assertEquals(listOf(StepCount(5, 100, 0), StepCount(10, 200, 30)), steps.getValue(left).items.map { it.value })
        // The total is 5 + 100 + 0 + 10 + 200 + 30 = 345.
        assertEquals(345, steps.getValue(left).numeric(MetricType.STEP_COUNT).total)

        val energy = storage.getHealthLog<Energy>(request(MetricType.ENERGY, bootStart, bootStart.plusSeconds(86400)))
        // exerciseAutomatic is the third argument of Energy(80, 0, 12, 3).
        assertEquals(12, energy.getValue(left).items.single().value.exerciseAutomatic)

        val wearing = storage.getHealthLog<WearingTime>(request(MetricType.USAGE_TIME, bootStart, bootStart.plusSeconds(86400)))
        // Each device has one wearing-time item, so its time is that item's seconds: 7200 for left
        // and 5400 for right.
        assertEquals(mapOf(left to 7200, right to 5400), wearing.mapValues { it.value.numeric(MetricType.USAGE_TIME).time })

        // The records outlive a restart of the component, which reopens the existing file.
        close()
        // The same day query after reopening still adds up to 345, so the data was written to the
        // file.
        open()
        assertEquals(345, storage.getHealthLog<StepCount>(day).getValue(left).numeric(MetricType.STEP_COUNT).total)
    }

    @Test
    fun onlyWearingTimeIsStoredForADeviceThatIsNotOnThePhoneEar() = io {
        // A step count from a device not on the phone ear is dropped, while its wearing time below
        // is kept.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(1, 2, 3), right, 0, 60, 1))), Source.DEVICE)
        storage.saveHealthLog(HealthLog(listOf(item(WearingTime(60), right, 0, 60, 1))), Source.DEVICE)

        val all = HealthDataRequest.Builder(MetricType.STEP_COUNT).build()
        // With no stored step counts at all, the result is an empty map, not a map with empty
        // logs.
        assertTrue(storage.getHealthLog<StepCount>(all).isEmpty())
        assertEquals(1, storage.getHealthLog<WearingTime>(HealthDataRequest.Builder(MetricType.USAGE_TIME).build()).getValue(right).items.size)
    }

    @Test
    fun aRangeKeepsTheIntervalsThatOverlapItAndADeviceFilterKeepsThatDevice() = io {
        // other is on the phone ear, so its step counts are stored; only the serial filter keeps
        // it out.
        val other = DeviceInfo("SN-OTHER", Side.RIGHT, isPhoneEar = true)
        // left's items cover 06:00–07:00 and 08:00–09:00.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(1, 0, 0), left, 0, 3600, 1), item(StepCount(2, 0, 0), left, 7200, 3600, 2))), Source.DEVICE)
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(4, 0, 0), other, 7300, 60, 1))), Source.DEVICE)

        // The range is 07:00 to 09:00. The first item ends exactly at 07:00 and is not returned;
        // the second lies inside. other's item at 08:01:40 is in range but excluded by the filter.
        val secondHour = storage.getHealthLog<StepCount>(request(MetricType.STEP_COUNT, bootStart.plusSeconds(3600), bootStart.plusSeconds(10800), left.serialNumber))
        assertEquals(listOf(StepCount(2, 0, 0)), secondHour.getValue(left).items.map { it.value })
        assertEquals(setOf(left), secondHour.keys)
    }

    @Test
    fun zeroValuesAreDroppedUnlessTheCallerKeepsThem() = io {
        // An item whose three counts are all zero is removed by default.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(0, 0, 0), left, 0, 60, 1))), Source.DEVICE)
        assertTrue(storage.getHealthLog<StepCount>(HealthDataRequest.Builder(MetricType.STEP_COUNT).build()).isEmpty())

        // With removeZeros = false the zero item is kept. The earlier one was already dropped, so
        // exactly one item is found.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(0, 0, 0), left, 0, 60, 1))), Source.DEVICE, removeZeros = false)
        assertEquals(1, storage.getHealthLog<StepCount>(HealthDataRequest.Builder(MetricType.STEP_COUNT).build()).getValue(left).items.size)
    }

    @Test
    fun syncedIntervalsStayApartFromTheIntervalTheDeviceIsStillLogging() = io {
        // A live update opens the current interval of the boot cycle ...
        storage.saveCurrentIntervalItem(left.serialNumber, item(StepCount(1, 1, 1), left, 7200, 600, null))
        // ... and a later sync brings the finished intervals of the same boot cycle.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(10, 0, 0), left, 0, 3600, 1), item(StepCount(20, 0, 0), left, 3600, 3600, 2))), Source.DEVICE)

        val values = storage.getHealthLog<StepCount>(HealthDataRequest.Builder(MetricType.STEP_COUNT).build()).getValue(left).items.map { it.value }
        // All three items come back, the current interval last by start time. Neither save
        // replaced the other's records of boot cycle 7.
        assertEquals(listOf(StepCount(10, 0, 0), StepCount(20, 0, 0), StepCount(1, 1, 1)), values)
    }

    @Test
    fun onlyRecordsFromTheDevicesAreOfferedAsSynced() = io {
        // Three device items with sequence numbers 1 to 3.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(1, 0, 0), left, 0, 60, 1), item(StepCount(2, 0, 0), left, 60, 60, 2), item(StepCount(3, 0, 0), left, 120, 60, 3))), Source.DEVICE)
        // An EXTERNAL record must not appear among the device-synced records.
        storage.saveHealthLog(HealthLog(listOf(item(StepCount(9, 0, 0), left, 180, 60, 4))), Source.EXTERNAL)

        // Offset 1 skips the first device item. Count 5 exceeds what remains, so only the items
        // with 2 and 3 come back.
        val page = storage.getDeviceSyncedHealthLog<StepCount>(MetricType.STEP_COUNT, offset = 1, count = 5)
        assertEquals(listOf(2, 3), page.getValue(left).items.map { it.value.lowActivity })
    }

    @Test
    fun syncStateStartsAtTheAppDefaultAndKeepsItsHistory() = io {
        // Before any state is set, the state read is DISABLED.
        assertEquals(SyncEnabledState.DISABLED, storage.getSyncEnabledState())
        storage.setSyncEnabledState(SyncEnabledState.ENABLED)
        assertEquals(SyncEnabledState.ENABLED, storage.getSyncEnabledState())

        // A window from 60 s before to 60 s after now covers the single change made above.
        val history = storage.getSyncEnabledStatesWithin(Interval.of(Instant.now().minusSeconds(60), Instant.now().plusSeconds(60)))
        assertEquals(listOf(SyncEnabledState.ENABLED), history.values.toList())
        // The history holds only ENABLED, so no disabled interval is built up to 60 s from now.
        assertTrue(history.createSyncDisabledIntervals(Instant.now().plusSeconds(60)).isEmpty())
    }

    @Test
    fun anUnchangedProfileAddsNoHistoryAndAnImpossibleOneIsRejected() = io {
        val profile = HealthProfile.create(70.0, 175.0, Gender.FEMALE, LocalDate.of(1980, 3, 1))
        storage.saveHealthProfile(profile)
        // Saving an equal profile a second time must not add a history entry.
        storage.saveHealthProfile(profile)

        assertEquals(listOf(profile), storage.getAllProfileHistory().map { it.profile })
        assertTrue(storage.isNotNullHealthProfileAvailable())
        // A birth date in the future is rejected by HealthProfile.create itself, before anything
        // reaches storage.
        assertThrows(IllegalArgumentException::class.java) {
            HealthProfile.create(70.0, 175.0, Gender.MALE, LocalDate.now().plusDays(1))
        }
    }
}

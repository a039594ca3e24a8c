package com.galvemex.health.cache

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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J40: the device's rolling logs are read in chunks into the health database cache for syncing;
 * what comes back is read from that cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class DeviceDataManagerTest {
    private val rig = HealthRig {
        hold(
            FittingIdDeviceObject(FittingId(TimeStampGuid(seconds = 800_000_000L, identifier = 1))),
            BootCycleIdDeviceObject(BootCycleId(7L)),
            TimeSinceRebootDeviceObject(TimeInSeconds(3_600L)),
            // Ring buffer of 4 slots: entries 3..5 sit in slots 3, 0, 1.
            ChargingPeriodsDeviceObject(ChargingPeriods(oldestSeqNo = 3, newestSeqNo = 5, arrayElementCount = 4)),
            ChargingPeriodsTimeTableDeviceObject(
                arrayOf(
                    ChargingPeriodsTime(7L, 600L, 60, ChargingState.DISCHARGING),
                    ChargingPeriodsTime(7L, 1_200L, 120, ChargingState.CHARGING),
                    ChargingPeriodsTime(6L, 0L, 30, ChargingState.CHARGING),
                    ChargingPeriodsTime(6L, 30L, 570, ChargingState.DISCHARGING),
                ),
            ),
        )
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun `unsynced charging periods are read from the device into the health database in order`() = runBlocking {
        val dataSets = rig.deviceDataManager.readUnprocessedData(
            device = "HEALTH-1",
            operationType = DeviceDataManager.OperationType.SYNCING,
            maxRequestSize = 2,
            readAsFromPhoneEar = true,
        )

        val periods = dataSets.flatMap { it.chargingData }
        assertEquals(listOf(3, 4, 5), periods.map { it.seqNo })
        assertEquals(listOf(570, 60, 120), periods.map { it.duration })
    }
}

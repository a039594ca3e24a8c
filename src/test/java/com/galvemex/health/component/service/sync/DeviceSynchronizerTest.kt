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
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.log.WearingTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J40: a sync reads the device's logs and stores its boot cycles and wearing time in the health database. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class DeviceSynchronizerTest {
    private val rig = HealthRig {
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
    fun `a sync stores the current boot cycle and its wearing time`() = runBlocking(Dispatchers.IO) {
        val deviceInfo = rig.deviceManager.devicesInfo.single()
        val keeper = SynchronizedDataKeeper(rig.storage, rig.transactions)

        DeviceSynchronizer(rig.storage, rig.deviceDataManager, rig.logCacheStates, rig.features)
            .syncDataOfEnabledDevice(deviceInfo, keeper, requestSize = 20)
        keeper.store()

        assertEquals(7L, rig.storage.getLastKnownBootCycle("HEALTH-1")?.id)
        val wearing = rig.storage.getHealthLog<WearingTime>(
            HealthDataRequest(MetricType.USAGE_TIME, Date(0), Date(System.currentTimeMillis() + 60_000), setOf("HEALTH-1"), true),
        )
        assertEquals(listOf(WearingTime(3_000)), wearing.values.flatMap { log -> log.items.map { it.value } })
    }
}

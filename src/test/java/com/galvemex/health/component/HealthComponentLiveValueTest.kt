/*
 * Builds a whole HealthComponent over one StandInHealthDevice and checks that a live step-count
 * request returns the device's counts unchanged. The device holds what the component reads: the
 * phone-ear side, battery state, boot cycle and time since reboot, empty charging and
 * interval-logging tables, and the live step counts. The test waits until about 1.1 s have passed
 * since construction, turns sync on, and polls until live metrics are supported and sync reads
 * ENABLED. It then asks for the live value and waits up to ten seconds for the subscription's
 * first result. The Before and After methods swap the default time zone around the test, and After
 * also disposes the database helper.
 */
package com.galvemex.health.component

import android.os.Handler
import android.os.HandlerThread
import androidx.test.core.app.ApplicationProvider
import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCountTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveStepCountDeviceObject
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.health.MetricType
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.HealthServiceInternal
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.HealthDatabaseHelper
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.Side
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.standin.StandInHealthDevice
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A live step count asked of the health component's service, read from the stand-in phone-ear device. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class HealthComponentLiveValueTest {
    /**
     * Built with the test instance, so the device and component exist before
     * dayBeganBeforeTheBootCycle changes the zone.
     */
    private val device = StandInHealthDevice("HEALTH-1", Side.LEFT).apply {
        hold(PhoneEarSideDeviceObject(PhoneEarSide(isPhoneEarSide = true)))
        hold(BatteryChargingStateDeviceObject(ChargingStateBox(ChargingState.DISCHARGING)))
        // Boot cycle 7 with 4,800 s since reboot, which is the 80 minutes the zone comment refers
        // to.
        hold(BootCycleIdDeviceObject(BootCycleId(7)), TimeSinceRebootDeviceObject(TimeInSeconds(4_800)))
        hold(
            ChargingPeriodsDeviceObject(ChargingPeriods(-1, -1, 8)), ChargingPeriodsTimeTableDeviceObject(emptyArray()),
            IntervalLoggingDeviceObject(IntervalLogging(-1, -1, 8)), IntervalLoggingTimeTableDeviceObject(emptyArray()),
            IntervalLoggingStepCountTableDeviceObject(emptyArray()),
        )
        // The three levels the final assertion expects back, unscaled.
        hold(LiveStepCountDeviceObject(LiveStepCount(lowActivity = 700L, mediumActivity = 1_250L, highActivity = 88L)))
    }
    private val component = HealthComponent(
        context = ApplicationProvider.getApplicationContext(),
        handler = Handler(HandlerThread("health").apply { start() }.looper),
        devices = setOf(device),
        infoAccess = device.infoAccess,
        healthAnalyticsLogger = object : HealthAnalyticsLogger { override fun logPayload(payload: String) = Unit },
        analyticsConsentProvider = object : AnalyticsConsentProvider {
            override val consentsChangeFlow = emptyFlow<Unit>()
            override fun isConsentProvided(schemaId: String) = false
        },
    )
    /**
     * Construction time in nanoseconds, used to measure how much of the 1,100 ms wait is still
     * left.
     */
    private val started = System.nanoTime()

    /**
     * The zone before the test, restored in tearDown. The Before method sets the offset to 12
     * minus the current UTC hour. For example, at 17:xx UTC the offset is −5 and local time is
     * 12:xx. Every hour from 0 to 23 gives an offset from +12 to −11.
     */
    private val zone = TimeZone.getDefault()

    // a live value counts from the start of today: the run is put at local noon, so the day began long before the device's boot cycle (80 minutes ago) at any hour of the run
    @Before
    fun dayBeganBeforeTheBootCycle() = TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))

    @After
    fun tearDown() {
        // Disposes the database helper the component opened, before the zone is restored.
        HealthDatabaseHelper.dispose()
        TimeZone.setDefault(zone)
    }

    @Test
    fun `a single live step count reaches the subscriber`() {
        // The cast gives access to devicesSupportedLiveMetrics and getLiveValue.
        val service = component.healthService as HealthServiceInternal
        // the sync is off from the start until the user turns it on a moment later: that second or so of the boot cycle
        // is cropped from the count, which costs under half a step of each level
        Thread.sleep(maxOf(0L, 1_100L - (System.nanoTime() - started) / 1_000_000))
        component.dataSyncService.setSyncEnabledState(SyncEnabledState.ENABLED)
        // Polls every 10 ms for up to five seconds. On timeout the test goes on and the assertions
        // decide.
        val until = System.currentTimeMillis() + 5_000
        while ((service.devicesSupportedLiveMetrics.value.isEmpty() || component.dataSyncService.syncEnabledState.value != SyncEnabledState.ENABLED) &&
            System.currentTimeMillis() < until
        ) Thread.sleep(10)
        // Completed by the first onNext; later calls to complete leave the value as it was.
        val received = CompletableFuture<Map<DeviceInfo, Result<LiveValue<StepCount>>>>()

        val error = service.getLiveValue(isCombined = false, type = MetricType.STEP_COUNT, subscription = object : Subscription<StepCount> {
            override fun onNext(result: Map<DeviceInfo, Result<LiveValue<StepCount>>>) { received.complete(result) }
        })

        // The test expects a null error when the request is accepted; the values arrive later
        // through onNext.
        assertEquals(null, error)
        // Only the map's values are compared, and the list must hold exactly one success. get
        // throws a TimeoutException if no result arrives within ten seconds.
        assertEquals(listOf(Result.Success(LiveValue(StepCount(700, 1_250, 88)))), received.get(10, TimeUnit.SECONDS).values.toList())
    }
}

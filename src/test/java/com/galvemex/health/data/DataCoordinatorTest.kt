/*
 * Checks the data coordinator's live step-count read against the single device a HealthRig
 * provides. The first test expects the counts the device holds, keyed by that device's info. The
 * second test expects the same call to give a per-device failure once the device reports it is
 * charging. The rig is built anew for each test instance and closed after each test.
 */
package com.galvemex.health.data

import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCountTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveStepCountDeviceObject
import com.galvemex.health.HealthRig
import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.StepCount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live values of the health component, read from the phone-ear device. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galvemex.health.db"])
class DataCoordinatorTest {
    /**
     * The device starts with empty charging-period and interval-logging tables and a live step
     * count of 120, 300 and 45. The first test expects these three numbers back in the same order.
     */
    private val rig = HealthRig {
        hold(
            ChargingPeriodsDeviceObject(ChargingPeriods(-1, -1, 8)),
            ChargingPeriodsTimeTableDeviceObject(emptyArray()),
            IntervalLoggingDeviceObject(IntervalLogging(-1, -1, 8)),
            IntervalLoggingTimeTableDeviceObject(emptyArray()),
            IntervalLoggingStepCountTableDeviceObject(emptyArray()),
            LiveStepCountDeviceObject(LiveStepCount(lowActivity = 120L, mediumActivity = 300L, highActivity = 45L)),
        )
    }
    /**
     * single() throws unless the rig reports exactly one device, so both tests work on that one
     * device.
     */
    private val deviceInfo = rig.deviceManager.devicesInfo.single()
    private val request = HealthLiveDataRequest.Builder(MetricType.STEP_COUNT).build()

    /**
     * Runs after every test, so each rig is released even when an assertion fails.
     */
    @After
    fun tearDown() = rig.close()

    @Test
    fun `the live step count is read from the device`() = runBlocking {
        // The result is a map from each requested device's info to its own Result, so one device
        // can fail without affecting the others.
        val values = rig.dataCoordinator.getLiveValue<StepCount>(listOf(deviceInfo), request)

        // The live object's lowActivity, mediumActivity and highActivity (120, 300, 45) arrive as
        // StepCount(120, 300, 45) wrapped in a LiveValue.
        assertEquals(mapOf(deviceInfo to Result.Success(LiveValue(StepCount(120, 300, 45)))), values)
    }

    @Test
    fun `a device in its charger gives no live value`() = runBlocking {
        // Adds the charging state to the held objects before the read, which is what turns this
        // device's result into a failure.
        rig.device.hold(BatteryChargingStateDeviceObject(ChargingStateBox(ChargingState.CHARGING)))

        val values = rig.dataCoordinator.getLiveValue<StepCount>(listOf(deviceInfo), request)

        // Only this device's entry is compared; getValue throws if the map has no entry for it.
        assertEquals(
            Result.Failure<LiveValue<StepCount>>(HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.DeviceInCharger)),
            values.getValue(deviceInfo),
        )
    }
}

/*
 * Unit test for HearingDeviceStatusViewModel, with proxy fakes in place of its dependencies.
 * Battery levels of 19 and 20 show that a side counts as low only strictly below 20. Moving the
 * right device to STARTING shows that a connecting side reports connecting and loses its battery
 * state. deviceStates is a MutableStateFlow so the test can change it mid-run, while the other
 * flows emit once.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import android.os.Looper
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PrivateLabel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The home header: a side below 20 % battery counts as low; a side still connecting shows no battery indicator
@RunWith(RobolectricTestRunner::class)
class HearingDeviceStatusViewModelTest {
    /**
     * The side goes into the serial and into the last field, so the left and right keys differ.
     */
    private fun key(side: Side) = DeviceKey("sn-$side", side, ProductId("1", "1"), "HI", PrivateLabel.NO, side.name)
    private val left = key(Side.LEFT)
    private val right = key(Side.RIGHT)
    /**
     * Mutable so the test can later push a new map; both sides start RUNNING.
     */
    private val deviceStates = MutableStateFlow(mapOf(left to DeviceState.RUNNING, right to DeviceState.RUNNING))

    // Answers the flows the view model reads by their getter names; nothing else is called.
    private inline fun <reified T> fake(vararg flows: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> flows.toMap()[m.name] } as T

    @Test
    fun lowBatteryAndConnectingSides() {
        // The five dependencies are passed in constructor order. fake() with no pairs answers
        // every call with null.
        val viewModel = HearingDeviceStatusViewModel(
            fake(
                "getDeviceStates" to deviceStates,
                "getBatteryStates" to flowOf(mapOf(left to AsyncResult.Success<Int, SMError>(19), right to AsyncResult.Success<Int, SMError>(20))),
                "getBatteryFeatureStates" to flowOf(mapOf(left to FeatureState.Available, right to FeatureState.Available)),
            ),
            fake("isBluetoothEnabledFlow" to flowOf(true)),
            fake("getBatteryRemainingViewState" to flowOf(BatteryRemainingViewState.Hidden)),
            fake(), fake(),
        )
        // Holds the last value the collector received; it stays null if the flow never emits.
        var low: Map<Side, Boolean>? = null
        // viewModelScope runs on the main dispatcher, so the collectors only make progress when
        // the main looper is idled below.
        viewModel.viewModelScope.launch { viewModel.lowBatteryStateFlow.collect { low = it } }
        // Subscribes to isRightConnecting with an empty collector; its value is then read through
        // .value after the state change.
        viewModel.viewModelScope.launch { viewModel.isRightConnecting.collect {} }
        // Runs all queued main-looper work so the launched collectors get their first values
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        // Left at 19 is below 20 and counts as low; right at exactly 20 does not.
        assertEquals(mapOf(Side.LEFT to true, Side.RIGHT to false), low)
        assertEquals(19, viewModel.batteryStateLeft.value?.batteryLevel)

        // Only the right side changes, to STARTING, which the view model reports as connecting.
        deviceStates.value = mapOf(left to DeviceState.RUNNING, right to DeviceState.STARTING)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.isRightConnecting.value)
        // The right battery reads null although 20 was emitted, because a connecting side has no
        // battery state.
        assertEquals(null, viewModel.batteryStateRight.value)
    }
}

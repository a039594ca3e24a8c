/*
 * Builds the right side's custom-action page view model on top of reflection proxies and checks
 * what it reads and writes. Configuration properties return a fixed flow of double-tap actions per
 * device. Configuration actions record each setDoubleTapAction call, pairing returns two devices,
 * and analytics records event names. whileStarted runs the given block directly on the recording
 * actions. The test reads the selected index after draining the main looper, clicks option 0, and
 * checks the write and the logged event.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.configuration.ConfigurationProperties
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider.TapAdjustmentProvider
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The double-tap page of one side shows that device's action and writes the chosen one to it
@RunWith(RobolectricTestRunner::class)
class TapControlAdjustmentViewModelTest {

    /**
     * Sends every proxy call to answer with the method name and arguments; a call without
     * arguments arrives as an empty array, so answer never receives null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    @Test
    fun doubleTapShowsTheDeviceActionAndWritesTheChosenOne() {
        // right is copied from left with a different serial number and side, so the two keys
        // differ.
        val left = DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")
        val right = left.copy(serialNumber = "2", side = Side.RIGHT)
        // The two sides hold different actions, so the page built for Side.RIGHT must show the
        // right device's value, VOICEASSISTANT, and not the left one's NONE.
        val states = MutableStateFlow(mapOf(
            left to AsyncResult.Success<DoubleTapAction, SMError>(DoubleTapAction.NONE),
            right to AsyncResult.Success<DoubleTapAction, SMError>(DoubleTapAction.VOICEASSISTANT),
        ))
        val written = mutableListOf<Pair<Any?, Any?>>()
        val events = mutableListOf<String>()
        // Records the device key and the action of each setDoubleTapAction call; every method
        // returns Unit.
        val actions = proxy<ConfigurationActions> { name, a -> if (name == "setDoubleTapAction") written += a[0] to a[1]; Unit }
        // Only getDoubleTapActionStates returns the states; every other property gets an empty
        // flow that never emits.
        val properties = proxy<ConfigurationProperties> { name, _ -> if (name == "getDoubleTapActionStates") states else emptyFlow<Any>() }
        // Delegates every property to the proxy and overrides only whileStarted, so actions run at
        // once on the recorder.
        val configuration = object : ConfigurationManager, ConfigurationProperties by properties {
            override suspend fun <T> whileStarted(performActions: suspend ConfigurationActions.() -> T): T = actions.performActions()
        }
        // getPairedDevices returns both keys; every other call returns null.
        val pairing = proxy<PairingManager> { name, _ -> if (name == "getPairedDevices") setOf(left, right) else null }
        // Takes the first argument of logEvent as a DefinedAnalyticsEvent and records its name.
        val logger = proxy<AnalyticsLogger> { name, a -> if (name == "logEvent") events += (a[0] as DefinedAnalyticsEvent).name; null }

        val viewModel = TapControlAdjustmentViewModel(
            configuration, pairing, TapAdjustmentProvider(logger), TapControlAdjustmentType.CUSTOM_ACTIONS, Side.RIGHT
        )
        val shown = mutableListOf<Int>()
        // shown collects every emitted index, and the last one is the index currently selected.
        viewModel.viewModelScope.launch { viewModel.selectedOptionIndexFlow.collect { shown += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.string.tap_control_custom_actions_title, viewModel.titleId)
        // The custom-actions page offers three options.
        assertEquals(3, viewModel.optionsIds.size)
        assertEquals(1, shown.last()) // VOICEASSISTANT is the second option

        // By the expected write below, option 0 maps to STREAMPAUSERESUME and logs
        // tc_pause_resume_streaming.
        viewModel.onOptionClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The write goes to the right key, the side the view model was built for, not to the left.
        assertEquals(listOf<Pair<Any?, Any?>>(right to DoubleTapAction.STREAMPAUSERESUME), written)
        assertEquals(listOf("tc_pause_resume_streaming"), events)
    }
}

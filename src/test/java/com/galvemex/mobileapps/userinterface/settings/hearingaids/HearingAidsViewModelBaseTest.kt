/*
 * Builds HearingAidsViewModelBase on reflective proxies and checks which device buttons it offers
 * and where the first button leads. The configuration properties answer only three feature flows
 * by method name: auto-on not supported, adaptive bandwidth available, and double tap available on
 * one left device. Every other flow is empty. The feature filter answers false for find-my and
 * true for stay connected. The buttons flow is collected on the view model's own scope, and the
 * main looper is idled so emissions run. The last list must hold five buttons in a fixed order,
 * and clicking the first must queue navigation to tap control.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.configuration.ConfigurationProperties
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButton
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButtonType
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PrivateLabel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The Devices hub lists only the features the paired devices support, and a button opens its page
@RunWith(RobolectricTestRunner::class)
class HearingAidsViewModelBaseTest {

    /**
     * Each call is answered from its method name alone; arguments and the proxy itself are
     * ignored.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun hubShowsSupportedFeaturesAndOpensThem() {
        // A single left-side device; it serves only as the key in the double-tap state map.
        val left = DeviceKey("1", Side.LEFT, ProductId("1.0", "hw"), "L", PrivateLabel.NO, "left")
        val properties = proxy<ConfigurationProperties> {
            when (it) {
                "getAutoOnFeatureState" -> flowOf(FeatureState.NotSupported)
                "getAdaptiveBandwidthFeatureState" -> flowOf(FeatureState.Available)
                "getDoubleTapActionFeatureStates" -> flowOf(mapOf(left to FeatureState.Available))
                else -> emptyFlow<Any>()
            }
        }
        // Every property call is delegated to the proxy; whileStarted throws, so the test fails if
        // the view model starts configuration actions.
        val configuration = object : ConfigurationManager, ConfigurationProperties by properties {
            override suspend fun <T> whileStarted(performActions: suspend ConfigurationActions.() -> T): T = error("unused")
        }
        // Any other filter call returns null.
        val features = proxy<FilterHDFeatures> {
            when (it) {
                "isFindMyHDsFeatureAvailable" -> flowOf(false)
                "isStayConnectedFeatureAvailable" -> flowOf(true)
                else -> null
            }
        }
        // The analytics proxy answers null to every call.
        val viewModel = HearingAidsViewModelBase(proxy<AnalyticsLogger> { null }, configuration, features)
        val shown = mutableListOf<List<DeviceButton>>()
        // Collects on viewModelScope and appends every emission, so the list grows as the flows
        // deliver.
        viewModel.viewModelScope.launch { viewModel.buttonsFlow.collect { shown += it } }
        // Idling the main looper runs the launched collection and the flows' emissions before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the last emission is checked; earlier lists are not.
        val buttons = shown.last()
        // The expected list follows from the answers above: auto-on, reported NotSupported, and
        // find-my, reported false, are left out, while connection management appears because stay
        // connected is true.
        assertEquals(
            listOf(
                DeviceButtonType.TAP_CONTROL, DeviceButtonType.STREAMING_BLUETOOTH, DeviceButtonType.BLUETOOTH,
                DeviceButtonType.CONNECTION_MANAGEMENT, DeviceButtonType.DEVICES,
            ),
            buttons.map { it.buttonType },
        )
        // The first button is tap control, as the list above fixes.
        buttons.first().onClick()
        shadowOf(Looper.getMainLooper()).idle()
        // tryReceive takes one queued event without waiting; if nothing is queued, getOrNull gives
        // null and the equality fails.
        assertEquals(NavigationEvent.Navigate(R.id.navigation_tap_control), viewModel.navigationEvents.tryReceive().getOrNull())
    }
}

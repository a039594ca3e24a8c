/*
 * Builds the ordered list of buttons shown on the hearing aids settings screen and turns button
 * taps into navigation events. Each button is a fixed DeviceButton whose action emits
 * NavigationEvent.Navigate for one destination. Feature-state flows from ConfigurationManager and
 * FilterHDFeatures decide whether each button is passed on through flowIf. buttonsFlow combines
 * all of them into one StateFlow, and subclasses can add an adjustments button by overriding
 * adjustmentsButtonFlow.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.flowIf
import com.galvemex.mobileapps.application.util.getSideRelatedValue
import com.galvemex.mobileapps.userinterface.HDFinderSelectedEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButton
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButtonType
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.FeatureState
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

/**
 * A ViewModel class for "Hearing Aids" screen.
 */
open class HearingAidsViewModelBase @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    configurationManager: ConfigurationManager,
    filterHDFeatures: FilterHDFeatures
) : HearingAidsViewModel(), BluetoothConnectRequestProvider {

    private val tapControlButton = navigationButton(DeviceButtonType.TAP_CONTROL, R.id.navigation_tap_control)
    private val bluetoothStreamingButton = navigationButton(DeviceButtonType.STREAMING_BLUETOOTH, R.id.navigation_bluetooth_streaming)
    private val autoOnButton = navigationButton(DeviceButtonType.AUTO_ON, R.id.navigation_auto_on)
    private val bluetoothButton = navigationButton(DeviceButtonType.BLUETOOTH, R.id.navigation_wide_band)
    private val connectionManagementButton = navigationButton(DeviceButtonType.CONNECTION_MANAGEMENT, R.id.navigation_connection_management)
    /**
     * Tapping this button navigates first and then logs HDFinderSelectedEvent, so it is the only
     * button that also records analytics.
     */
    private val hdFinderButton = DeviceButton(DeviceButtonType.HD_FINDER) {
        navigateTo(R.id.navigation_hd_finder)
        analyticsLogger.logEvent(HDFinderSelectedEvent())
    }
    private val devicesButton = navigationButton(DeviceButtonType.DEVICES, R.id.navigation_my_devices)

    // Emits true first, then follows the configured feature state
    private val isAutoOnSupportedFlow = flowOf(true).onCompletion {
        emitAll(configurationManager.autoOnFeatureState.map { it != FeatureState.NotSupported })
    }

    private val hasAdaptiveBluetoothFlow = configurationManager.adaptiveBandwidthFeatureState.map { it != FeatureState.NotSupported }

    /**
     * Uses the same true-first pattern as the auto-on flow. It is true when either the left or the
     * right side reports anything other than NotSupported. For example, left NotSupported and
     * right Supported gives true.
     */
    private val hasTapControlFlow = flowOf(true).onCompletion {
        emitAll(configurationManager.doubleTapActionFeatureStates.map {
            (it.getSideRelatedValue(Side.LEFT) != FeatureState.NotSupported) ||
                    (it.getSideRelatedValue(Side.RIGHT) != FeatureState.NotSupported)
        })
    }
    /**
     * Null availability values are dropped, so this source stays silent until availability is
     * known. Because combine needs a value from every source, the first button list waits for it
     * too.
     */
    private val showHDFinderFlow = filterHDFeatures.isFindMyHDsFeatureAvailable().filterNotNull()

    /**
     * Subclasses override this to add an adjustments button. The default single null is removed
     * when the list is built, so no button appears.
     */
    protected open val adjustmentsButtonFlow: Flow<DeviceButton?> = flowOf(null)

    /**
     * Lazy init delays reading the open adjustmentsButtonFlow until first access. By then the
     * subclass has finished setting up its override, rather than it being read during base
     * construction.
     */
    override val buttonsFlow: StateFlow<ImmutableList<DeviceButton>> by lazy {
        combine(
            tapControlButton.flowIf(hasTapControlFlow),
            flowOf(bluetoothStreamingButton),
            autoOnButton.flowIf(isAutoOnSupportedFlow),
            bluetoothButton.flowIf(hasAdaptiveBluetoothFlow),
            adjustmentsButtonFlow,
            hdFinderButton.flowIf(showHDFinderFlow),
            connectionManagementButton.flowIf(filterHDFeatures.isStayConnectedFeatureAvailable().map { it == true }),
            flowOf(devicesButton)
        ) {
            // The list keeps the argument order above, and nulls from hidden buttons are removed.
            // For example, with tap control and HD finder hidden, the list runs streaming,
            // auto-on, Bluetooth, connection management, devices.
            it.filterNotNull().toPersistentList()
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            persistentListOf()
        )
    }

    /**
     * Nothing is registered here because buttonsFlow collects its sources only while it has
     * subscribers.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    private fun navigationButton(
        deviceButtonType: DeviceButtonType,
        actionId: Int
    ) = DeviceButton(deviceButtonType) { navigateTo(actionId) }

    /**
     * Navigation happens only by emitting an event, so the screen that collects these events does
     * the actual move.
     */
    private fun navigateTo(actionId: Int) = emitEvent(NavigationEvent.Navigate(actionId))
}

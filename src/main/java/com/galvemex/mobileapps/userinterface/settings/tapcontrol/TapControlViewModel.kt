/*
 * Builds the tap-control settings screen state. For each side, it combines the configured
 * double-tap action and tap sensitivity from the configuration manager with that side's feature
 * availability into button states. It groups the buttons into two sections and adds the streaming
 * toggle's enabled and availability flags. The combined flow is wrapped by a connection-aware
 * producer so the UI observes a single StateFlow. Button clicks emit a navigation event carrying a
 * bundle with side, type and title, while the toggle logs an analytics event and writes the new
 * value inside the manager's whileStarted block.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol

import android.content.Context
import android.util.Log

import androidx.annotation.StringRes
import androidx.core.os.bundleOf

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.asSideRelatedStateFlow
import com.galvemex.mobileapps.application.util.isSuccess
import com.galvemex.mobileapps.application.util.resultOrDefault
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareState
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequiredProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.TapControlAdjustmentType
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Property initializers below build on each other in declaration order: the per-side flows feed
 * buttonsState, which feeds connectedState, which feeds state. New flows must be declared before
 * the properties that combine them.
 */
class TapControlViewModel @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val context: Context,
    private val configurationManager: ConfigurationManager,
    connectionAwareStateProducerFactory: ConnectionAwareStateProducer.Factory,
) : NavigationViewModelBase(), BluetoothConnectRequiredProvider {

    /**
     * Emits a fresh button state whenever the translated label or the availability changes. The
     * click lambda captures the side and adjustment type, so each button carries its own
     * navigation target.
     */
    private val leftTapControlState =
        combine(
            getCustomActionConfiguration(Side.LEFT),
            getTapControlAvailability(Side.LEFT),
        ) { value, enabled ->
            TapControlButtonState(
                value,
                enabled,
                R.string.tap_control_custom_action_left_side_title,
            ) {
                onButtonClicked(
                    Side.LEFT,
                    TapControlAdjustmentType.CUSTOM_ACTIONS,
                )
            }
        }

    private val rightTapControlState =
        combine(
            getCustomActionConfiguration(Side.RIGHT),
            getTapControlAvailability(Side.RIGHT),
        ) { value, enabled ->
            TapControlButtonState(
                value,
                enabled,
                R.string.tap_control_custom_action_right_side_title,
            ) {
                onButtonClicked(
                    Side.RIGHT,
                    TapControlAdjustmentType.CUSTOM_ACTIONS,
                )
            }
        }

    /**
     * Same pattern as the custom-action buttons, but for tap sensitivity. The title resource here
     * must match the one getTapControlAdjustmentTitle returns for this side and type.
     */
    private val leftTapSensitivityState =
        combine(
            getTapSensitivityConfiguration(Side.LEFT),
            getTapSensitivityAvailability(Side.LEFT),
        ) { value, enabled ->
            TapControlButtonState(
                value,
                enabled,
                R.string.tap_control_tap_sensitivity_left_side,
            ) {
                onButtonClicked(
                    Side.LEFT,
                    TapControlAdjustmentType.TAP_SENSITIVITY,
                )
            }
        }

    private val rightTapSensitivityState =
        combine(
            getTapSensitivityConfiguration(Side.RIGHT),
            getTapSensitivityAvailability(Side.RIGHT),
        ) { value, enabled ->
            TapControlButtonState(
                value,
                enabled,
                R.string.tap_control_tap_sensitivity_right_side,
            ) {
                onButtonClicked(
                    Side.RIGHT,
                    TapControlAdjustmentType.TAP_SENSITIVITY,
                )
            }
        }

    /**
     * All four inputs are StateFlows built with default values, so this combine emits right away
     * with those defaults instead of waiting for the device.
     */
    private val buttonsState: Flow<TapControlButtonsState> =
        combine(
            leftTapControlState,
            rightTapControlState,
            leftTapSensitivityState,
            rightTapSensitivityState,
        ) { left, right, leftTapSensitivity, rightTapSensitivity ->
            TapControlButtonsState(left, right, leftTapSensitivity, rightTapSensitivity)
        }

    /**
     * Starts as false and stays false for any result that isSuccess does not match against
     * ENABLED.
     */
    private val isStreamingEnabled =
        configurationManager.isStreamingEnabled.map { it.isSuccess(AcceptEndCallOrAcceptStreamState.ENABLED) }
            .stateInWhileSubscribed(viewModelScope, false)

    /**
     * Only FeatureState.Available maps to true; every other feature state, and the initial value,
     * gives false.
     */
    private val streamingAvailabilityState: StateFlow<Boolean> =
        configurationManager.streamingAvailabilityState
            .map { it == FeatureState.Available }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Section order sets display order: custom actions first, then tap sensitivity, with left
     * before right in each. Passing onCheckedChanged as a reference lets the state object forward
     * toggle changes back to this view model.
     */
    private val connectedState =
        combine(
            buttonsState,
            isStreamingEnabled,
            streamingAvailabilityState,
        ) { buttons, streamEnabled, streamingAvailabilityState ->
            TapControlState(
                listOf(
                    TapControlButtonsSection(
                        R.string.tap_control_custom_actions_title,
                        listOf(
                            buttons.leftCustomAction,
                            buttons.rightCustomAction,
                        ),
                    ),
                    TapControlButtonsSection(
                        R.string.tap_control_tap_sensitivity_title,
                        listOf(
                            buttons.leftTapSensitivity,
                            buttons.rightTapSensitivity,
                        ),
                    ),
                ),
                streamEnabled,
                streamingAvailabilityState,
                ::onCheckedChanged,
            )
        }

    /**
     * The producer is created with SharingStarted.Eagerly rather than WhileSubscribed, so sharing
     * starts with the view model instead of waiting for the first UI collector.
     */
    val state: StateFlow<ConnectionAwareState<TapControlState>> =
        connectionAwareStateProducerFactory.create(viewModelScope, SharingStarted.Eagerly)
            .produce(connectedState)

    /**
     * Left empty, because all observation runs through flows tied to viewModelScope.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    /**
     * A missing entry for the side and a result that falls back both resolve to
     * DoubleTapAction.NONE. Because the default value is the same NONE label, the text looks the
     * same before data arrives and when no action is set.
     */
    private fun getCustomActionConfiguration(side: Side): StateFlow<String> =
        asSideRelatedStateFlow(
            stateFlow = configurationManager.doubleTapActionStates,
            side = side,
            defaultValue = translateTapGestureType(DoubleTapAction.NONE, context),
            transform = { translateTapGestureType(it?.resultOrDefault(DoubleTapAction.NONE) ?: DoubleTapAction.NONE, context) },
            scope = viewModelScope,
        )

    /**
     * Mirrors getCustomActionConfiguration, with TapSensitivity.LOW as both the initial and the
     * fallback value. Before the device reports, the label shows the LOW text.
     */
    private fun getTapSensitivityConfiguration(side: Side): StateFlow<String> =
        asSideRelatedStateFlow(
            stateFlow = configurationManager.tapSensitivityStates,
            side = side,
            defaultValue = translateTapSensitivity(TapSensitivity.LOW, context),
            transform = { translateTapSensitivity(it?.resultOrDefault(TapSensitivity.LOW) ?: TapSensitivity.LOW, context) },
            scope = viewModelScope,
        )

    /**
     * The button stays unavailable (false) until this side's double-tap feature state is exactly
     * FeatureState.Available.
     */
    private fun getTapControlAvailability(side: Side): StateFlow<Boolean> =
        asSideRelatedStateFlow(
            stateFlow = configurationManager.doubleTapActionFeatureStates,
            side = side,
            defaultValue = false,
            transform = { it == FeatureState.Available },
            scope = viewModelScope,
        )

    /**
     * Same availability rule as getTapControlAvailability, driven by the tap sensitivity feature
     * states.
     */
    private fun getTapSensitivityAvailability(side: Side): StateFlow<Boolean> =
        asSideRelatedStateFlow(
            stateFlow = configurationManager.tapSensitivityFeatureStates,
            side = side,
            defaultValue = false,
            transform = { it == FeatureState.Available },
            scope = viewModelScope,
        )

    fun onCheckedChanged(isChecked: Boolean) {
        // The analytics event is sent before the write starts, so it is recorded even if the write
        // fails.
        analyticsLogger.logEvent(
            Event.tcStreamingCall,
            analyticsLogger.makeEventBuilder().apply {
                // For example, switching the toggle on logs the value "ON".
                withString(Parameter.value, isChecked.toOnOffAnalyticsString())
            },
        )
        // The write runs in viewModelScope, so it stops if the view model is cleared before it
        // completes.
        viewModelScope.launch {
            try {
                configurationManager.whileStarted {
                    setAcceptEndCallOrAcceptStream(isChecked)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to set acceptEndCallOrAcceptStream", e)
            }
        }
    }

    private fun onButtonClicked(side: Side, type: TapControlAdjustmentType) {
        // These string keys must match the ones the adjustment screen reads. The Side and type
        // enums go into the bundle as serializable values.
        val bundle = bundleOf(
            "nameResourceId" to getTapControlAdjustmentTitle(side, type),
            "tap_control_adjustment_side" to side,
            "tap_control_adjustment_types" to type,
        )
        emitEvent(NavigationEvent.NavigateWithBundle(R.id.navigation_tap_control_adjustment, bundle))
    }

    /**
     * Returns the same title resources used for the button labels, so the adjustment screen title
     * matches the button that opened it.
     */
    @StringRes
    private fun getTapControlAdjustmentTitle(
        tapAdjustmentSide: Side,
        tapAdjustmentType: TapControlAdjustmentType,
    ): Int = when (tapAdjustmentType) {
        // Both when expressions list every case and have no else branch, so adding a side or
        // adjustment type stops this from compiling until a title is chosen.
        TapControlAdjustmentType.CUSTOM_ACTIONS -> when (tapAdjustmentSide) {
            Side.LEFT -> R.string.tap_control_custom_action_left_side_title
            Side.RIGHT -> R.string.tap_control_custom_action_right_side_title
        }

        TapControlAdjustmentType.TAP_SENSITIVITY -> when (tapAdjustmentSide) {
            Side.LEFT -> R.string.tap_control_tap_sensitivity_left_side
            Side.RIGHT -> R.string.tap_control_tap_sensitivity_right_side
        }
    }

    /**
     * Turns the toggle state into the fixed strings sent with the streaming analytics event.
     */
    private fun Boolean.toOnOffAnalyticsString(): String =
        when (this) {
            true -> "ON"
            false -> "OFF"
        }

    companion object {
        /**
         * Log tag used when the streaming write fails.
         */
        private const val TAG = "TapControlViewModel"
    }
}

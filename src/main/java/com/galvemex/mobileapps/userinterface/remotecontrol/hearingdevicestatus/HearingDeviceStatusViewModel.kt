/*
 * Backs a hearing device status screen by turning the monitoring manager's per-device maps into
 * per-side StateFlows, and by sending Bluetooth-disabled events and the remaining usage time
 * click. Device states are reduced to a per-side connecting flag. That flag drives a two-second
 * "connected" animation. The battery indicator combines battery percent, feature state, the
 * animation and the connecting flag, so it stays hidden while a side is connecting or animating.
 * The low-battery map is derived from the two indicators. Property initializers run top to bottom,
 * so the connecting and animation flows must be declared before the battery flows that read them.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.bluetooth.BluetoothStatus
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.RUTDetailsOpened
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequiredProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

/**
 * The observer hooks are empty because every UI value here is a flow started lazily while the view
 * collects it.
 */
class HearingDeviceStatusViewModel @Inject constructor(
    private val monitoringManager: MonitoringManager,
    bluetoothStatus: BluetoothStatus,
    private val remainingUsageTimeManager: RemainingUsageTimeManager,
    private val analyticsLogger: AnalyticsLogger,
    private val remoteControlManager: RemoteControlManager,
): PermissionViewModelBase(), BluetoothConnectRequiredProvider {

    /**
     * Stays Hidden until the remaining usage time manager emits and while nothing collects it.
     */
    val batteryRemainingViewState =
        remainingUsageTimeManager.batteryRemainingViewState.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = BatteryRemainingViewState.Hidden,
        )

    /**
     * The null initial value stands for "not yet known", so the first real value is not read as a
     * change.
     */
    private val isBluetoothEnabledStateFlow =
        bluetoothStatus.isBluetoothEnabledFlow().stateInWhileSubscribed(viewModelScope, null)

    /**
     * Trace for values null, true, false: the fold gives the seed (null,null), then (null,null),
     * (null,true) and (true,false). drop(2) removes the first two, consecutiveValues keeps both
     * changes, and only (true,false) maps to an event. So a single event fires per
     * enabled-to-disabled switch.
     */
    val showBluetoothDisabledEvents: Flow<ShowBluetoothDisabledEvent> =
        isBluetoothEnabledStateFlow
            .runningFold(null to null, ::consecutiveValuesFold)
            .drop(2)
            .consecutiveValues()
            .mapBluetoothDisabled()
            .filterNotNull()

    /**
     * Starts as false until device states arrive. A side with no devices counts as connecting, as
     * getIsSideConnecting on the map describes.
     */
    val isLeftConnecting: StateFlow<Boolean> =
        monitoringManager.deviceStates.getIsSideConnecting(Side.LEFT)
    val isRightConnecting: StateFlow<Boolean> =
        monitoringManager.deviceStates.getIsSideConnecting(Side.RIGHT)

    /**
     * True for two seconds after the side goes from connecting to not connecting.
     */
    val showConnectedAnimationLeft =
        monitoringManager.deviceStates.showConnectedAnimationsForSide(Side.LEFT)
    val showConnectedAnimationRight =
        monitoringManager.deviceStates.showConnectedAnimationsForSide(Side.RIGHT)

    /**
     * These must stay below the connecting and animation properties. getBatteryBatteryStateForSide
     * reads those fields during construction, and they would still be null if declared later.
     */
    val batteryStateLeft = getBatteryBatteryStateForSide(Side.LEFT)
    val batteryStateRight = getBatteryBatteryStateForSide(Side.RIGHT)

    /**
     * A hidden indicator (null) or an unknown level counts as not low. For example, left at 15 and
     * right hidden gives {LEFT=true, RIGHT=false}.
     */
    val lowBatteryStateFlow: StateFlow<Map<Side, Boolean>?> =
        combine(batteryStateLeft, batteryStateRight) { leftEarIndicator, rightEarIndicator ->
            mapOf(
                Side.LEFT to leftEarIndicator?.batteryLevel.isBatteryLow(),
                Side.RIGHT to rightEarIndicator?.batteryLevel.isBatteryLow()
            )
        }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * Takes the permission list from BluetoothConnectRequiredProvider's implementation.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() =
        super<BluetoothConnectRequiredProvider>.permissionList

    /**
     * distinctUntilChanged skips repeated identical maps before they are reduced to the side's
     * flag.
     */
    private fun Flow<Map<DeviceKey, DeviceState>>.getIsSideConnecting(
        side: Side,
    ): StateFlow<Boolean> =
        distinctUntilChanged()
            .mapIsSideConnecting()
            .filterIsSideConnecting(side = side)
            .mapIsSideConnectingState(side)
            .stateInWhileSubscribed(scope = viewModelScope, initialValue = false)

    /**
     * Pairs each connecting flag with the one before it. drop(2) removes the seed and the pair
     * built from the first value, so the state at subscription never triggers the animation. Only
     * a true-to-false pair passes.
     */
    private fun Flow<Map<DeviceKey, DeviceState>>.showConnectedAnimationsForSide(
        side: Side,
    ): StateFlow<Boolean> = distinctUntilChanged()
        .mapIsSideConnecting()
        .filterIsSideConnecting(side = side)
        .mapIsSideConnectingState(side)
        .runningFold(
            initial = null to null,
            operation = ::consecutiveValuesFold,
        )
        .drop(2)
        .consecutiveValues()
        .filterAnimationChanges()
        // Shows the connected animation for a while, then hides it again
        .flatMapConcat {
            flow {
                emit(true)
                delay(2_000)
                emit(false)
            }
        }
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * Builds one side's indicator from that side's battery percent, battery feature state,
     * animation flow and connecting flow.
     */
    private fun getBatteryBatteryStateForSide(side: Side) =
        getBatteryIndicatorFlow(
            batteryStates = monitoringManager.batteryStates.mapBatteryPercent(side = side),
            batteryFeatureStates = monitoringManager.batteryFeatureStates.mapBatteryFeatureState(
                side = side,
            ),
            showConnectedAnimationState = if (side == Side.LEFT) {
                showConnectedAnimationLeft
            } else {
                showConnectedAnimationRight
            },
            isConnectingState = if (side == Side.LEFT) {
                isLeftConnecting
            } else {
                isRightConnecting
            },
        )

    /**
     * This function checks if battery is low, and if it is returns true. If battery level is null, or battery level is
     * in range we return false.
     */
    private fun Int?.isBatteryLow(): Boolean =
        this?.let { batteryLevel ->
            batteryLevel < MIN_BATTERY_LEVEL
        } ?: false

    /**
     * The analytics event is launched in the background and the sheet is shown right away, without
     * waiting for the log call.
     */
    fun onRutIdentifierClicked(view: View) {
        logRutDetailsOpened()
        remainingUsageTimeManager.setRutBottomSheetVisibility(value = true)
    }

    private fun logRutDetailsOpened() {
        // first() reads the current active program once. With no program or no program type, the
        // event carries a null description.
        viewModelScope.launchCatching {
            analyticsLogger.logEvent(
                RUTDetailsOpened(remoteControlManager.activeProgram.first()?.programType?.description)
            )
        }
    }

    /**
     * Always produces both keys, each computed from the whole device map.
     */
    private fun Flow<Map<DeviceKey, DeviceState>>.mapIsSideConnecting() = map { deviceStates ->
        mapOf(
            Side.LEFT to deviceStates.getIsSideConnecting(Side.LEFT),
            Side.RIGHT to deviceStates.getIsSideConnecting(Side.RIGHT),
        )
    }

    private fun Flow<Map<Side, Boolean>>.filterIsSideConnecting(side: Side) =
        filter { isSideConnecting -> isSideConnecting.containsKey(side) }

    /**
     * A missing key or a false value both give false.
     */
    private fun Flow<Map<Side, Boolean>>.mapIsSideConnectingState(side: Side) =
        map { isSideConnecting -> isSideConnecting[side] == true }

    /**
     * All devices on this side must be connecting (the SDK state STARTING). With
     * no device for the side, all() on the empty map yields true, so the side counts as
     * connecting.
     */
    private fun Map<DeviceKey, DeviceState>.getIsSideConnecting(side: Side) =
        filterKeys { it.side == side }.all { (_, deviceState) ->
            deviceState == DeviceState.STARTING
        }

    /**
     * Takes the first entry for the side. No entry gives null, which keeps that side's indicator
     * hidden.
     */
    private fun Flow<Map<DeviceKey, AsyncResult<Int, SMError>>>.mapBatteryPercent(side: Side) =
        map { batteryStates ->
            batteryStates.entries.firstOrNull { (deviceKey, _) -> deviceKey.side == side }?.value
        }

    private fun Flow<Map<DeviceKey, FeatureState>>.mapBatteryFeatureState(side: Side) =
        map { featureStates ->
            featureStates.entries.firstOrNull { (deviceKey, _) -> deviceKey.side == side }?.value
        }

    /**
     * Only a true-to-false change counts. A change from null to false, such as the first known
     * state, does not.
     */
    private fun isBluetoothDisabled(
        previousBluetoothEnabledState: Boolean?,
        currentBluetoothEnabledState: Boolean?
    ): Boolean =
        previousBluetoothEnabledState == true && currentBluetoothEnabledState == false

    /**
     * All four must hold. A non-null failed AsyncResult still passes, giving an indicator whose
     * level getBatteryLevel turns into null.
     */
    private fun getBatteryStateOfCharge(
        deviceFeatureState: FeatureState?,
        batteryPercent: AsyncResult<Int, SMError>?,
        showConnectingAnimation: Boolean,
        isConnectingState: Boolean,
    ) = deviceFeatureState == FeatureState.Available && batteryPercent != null && !showConnectingAnimation && !isConnectingState

    private fun getBatteryIndicatorFlow(
        batteryStates: Flow<AsyncResult<Int, SMError>?>,
        batteryFeatureStates: Flow<FeatureState?>,
        showConnectedAnimationState: Flow<Boolean>,
        isConnectingState: Flow<Boolean>,
    ): StateFlow<BatteryState.BatteryIndicator?> {
        // combine emits only after all four flows have emitted once, so the indicator is null
        // until then.
        return combine(
            batteryStates,
            batteryFeatureStates,
            showConnectedAnimationState,
            isConnectingState
        ) { currentBatteryState, currentFeatureState, showConnectedAnimation, isConnecting ->
            if (getBatteryStateOfCharge(
                    currentFeatureState,
                    currentBatteryState,
                    showConnectedAnimation,
                    isConnecting,
                )
            ) {
                BatteryState.BatteryIndicator(batteryLevel = getBatteryLevel(currentBatteryState))
            } else {
                null
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    /**
     * Only Success carries a level. Any other result yields null, which isBatteryLow treats as not
     * low.
     */
    private fun getBatteryLevel(
        currentBatteryState: AsyncResult<Int, SMError>?,
    ): Int? = when (currentBatteryState) {
        is AsyncResult.Success -> currentBatteryState.result
        else -> null
    }

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    /**
     * Keeps only pairs whose two values differ, so repeated values produce nothing.
     */
    private fun Flow<Pair<Boolean?, Boolean?>>.consecutiveValues() =
        filter { (previousValue, currentValue) -> previousValue != currentValue }

    /**
     * Shifts the window by one: (a, b) folded with c gives (b, c).
     */
    private fun consecutiveValuesFold(
        previousPair: Pair<Boolean?, Boolean?>,
        newValue: Boolean?,
    ) = previousPair.second to newValue

    // A side that stopped connecting has just become connected
    private fun Flow<Pair<Boolean?, Boolean?>>.filterAnimationChanges() =
        filter { (wasConnecting, isConnecting) -> wasConnecting == true && isConnecting == false }

    /**
     * Emits null for every pair that is not enabled-to-disabled. The caller removes those nulls.
     */
    private fun Flow<Pair<Boolean?, Boolean?>>.mapBluetoothDisabled(): Flow<ShowBluetoothDisabledEvent?> =
        map { (previousBluetoothEnabledState, currentBluetoothEnabledState) ->
            if (isBluetoothDisabled(previousBluetoothEnabledState, currentBluetoothEnabledState)) {
                ShowBluetoothDisabledEvent
            } else {
                null
            }
        }

    companion object {
        /**
         * Sets the card's height as a fraction of its constraint parent, so 45 becomes 0.45.
         * Assigning layoutParams back makes the view apply the change.
         */
        @BindingAdapter("batteryPercentHeight")
        @JvmStatic
        fun setBatteryPercentHeight(view: CardView, batteryPercent: Int) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentHeight = batteryPercent / 100.0f
            view.layoutParams = layoutParams
        }

        /**
         * Levels 0 to 19 count as low, and 20 or more does not.
         */
        private const val MIN_BATTERY_LEVEL = 20
    }

    /**
     * A single object that carries no data and only marks the event.
     */
    data object ShowBluetoothDisabledEvent
}

/*
 * Turns the remote control manager's device states, volume values, ranges and mic attenuation
 * states into StateFlows for a left, a right and a combined slider, a split/join toggle and mute
 * buttons, and sends user actions back to that manager. Each public flow is shared on the injected
 * scope through stateInWhileSubscribed and holds its default value until the upstream flows emit.
 * Commands run in coroutines started with launchCatching on the same scope, and device calls run
 * inside whileStarted. The split preference is saved in VolumeControlStorage, and switching from
 * split to joined first syncs volume and mute state across both sides.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.storage.VolumeControlStorage
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationSide
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationState
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.Slider
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SplitJoin
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.DeviceState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class VolumeControlSliderManager @AssistedInject constructor(
    private val platformLogger: PlatformLogger,
    private val remoteControlManager: RemoteControlManager,
    private val volumeControlStorage: VolumeControlStorage,
    @Assisted private val coroutineScope: CoroutineScope,
) {

    private val TAG = javaClass.simpleName

    /**
     * Lists only the sides whose device state is RUNNING; devices in any other state are left out,
     * so the mute buttons and the split/join toggle treat them as disconnected.
     */
    val connectedSidesFlow = remoteControlManager
        .deviceStates
        .map { states -> states.filterValues { it == DeviceState.RUNNING }.keys.map { it.side } }
        .stateInWhileSubscribed(coroutineScope, emptyList())

    /**
     * Unlike connectedSidesFlow, this keeps every device whatever its state, keyed by side; if two
     * entries share a side, toMap keeps the last one.
     */
    val availableSides = remoteControlManager
        .deviceStates
        .map { states -> states.map { it.key.side to it.value }.toMap() }
        .stateInWhileSubscribed(coroutineScope, emptyMap())

    /**
     * A null attenuation value counts as not attenuated. A side's button is available only when
     * the availability flag is set and that side is RUNNING. The both button counts as attenuated
     * only when both sides are, but it is available when either side is connected. Example: left
     * true and right null gives both.isAttenuated false, so a BOTH click mutes.
     */
    var micAttenuationStateFlow = combine(
        remoteControlManager.micAttenuationStates,
        remoteControlManager.micAttenuationAvailabilityState,
        connectedSidesFlow
    ) { attenuationStates: SideRelatedPair<Boolean>, micAttenuationAvailabilityState, connectedSides ->
        val isLeftAttenuated = attenuationStates.left == true
        val isRightAttenuated = attenuationStates.right == true
        val isBothAttenuated = isLeftAttenuated && isRightAttenuated

        MicAttenuationState(
            left = MicAttenuationSide(isLeftAttenuated, micAttenuationAvailabilityState && connectedSides.contains(Side.LEFT)),
            right = MicAttenuationSide(isRightAttenuated, micAttenuationAvailabilityState && connectedSides.contains(Side.RIGHT)),
            both = MicAttenuationSide(isBothAttenuated, micAttenuationAvailabilityState && (connectedSides.contains(Side.LEFT) || connectedSides.contains(Side.RIGHT)))
        )
    }.stateInWhileSubscribed(coroutineScope, MicAttenuationState())

    val splitJoin = combine(
        volumeControlStorage.isSliderSplitFlow(),
        availableSides,
        remoteControlManager.volumeControlRange,
        connectedSidesFlow
    ) { isSliderSplit, devices, devicesRanges, connectedDevices ->
        val areRangesEqual = devicesRanges.left == devicesRanges.right
        // True when either side is missing from the RUNNING list, including when both are missing.
        val anyHearingSystemDisconnected =
            !(connectedDevices.contains(Side.LEFT) && connectedDevices.contains(Side.RIGHT))

        // The order of the checks sets priority. A missing device hides the toggle and forces
        // joined mode. A disconnected side forces split mode with the toggle shown but disabled.
        // Unequal ranges force split mode and hide the toggle. Only when none of these apply is
        // the stored preference used and the click handler attached.
        if (!devices.keys.containsAll(listOf(Side.LEFT, Side.RIGHT))) {
            SplitJoin(isSplit = false, showSplitJoin = false)
        } else if (anyHearingSystemDisconnected) {
            SplitJoin(isSplit = true, showSplitJoin = true, enabled = false)
        } else if (!areRangesEqual) {
            SplitJoin(isSplit = true, showSplitJoin = false)
        } else {
            SplitJoin(isSplit = isSliderSplit, showSplitJoin = true, enabled = true) { onSplitJoinClicked() }
        }
    }.stateInWhileSubscribed(coroutineScope, SplitJoin())

    /**
     * The slider is enabled only while its side is not attenuated. It can execute only when volume
     * control is available and the left value is reported. A missing value falls back to 0 and a
     * missing range to 0..10.
     */
    private val leftSlider = combine(
        remoteControlManager.volumeControlValue,
        remoteControlManager.volumeControlRange,
        remoteControlManager.volumeControlAvailable,
        micAttenuationStateFlow
    ) { value, range, available, attenuationState ->
        Slider(
            currentValue = value?.left?.toFloat() ?: DefaultSliderValues.defaultSliderValue,
            defaultValue = value?.left?.toFloat() ?: DefaultSliderValues.defaultSliderValue,
            range = range.left?.let { it.min.toFloat()..it.max.toFloat() }
                ?: DefaultSliderValues.defaultSliderRange,
            enabled = attenuationState.left.isAttenuated == false,
            canExecute = available && value?.left != null,
            actionSide = ActionSide.LEFT
        )
    }

    private val rightSlider = combine(
        remoteControlManager.volumeControlValue,
        remoteControlManager.volumeControlRange,
        remoteControlManager.volumeControlAvailable,
        micAttenuationStateFlow
    ) { value, range, available, attenuationState ->
        Slider(
            currentValue = value?.right?.toFloat() ?: DefaultSliderValues.defaultSliderValue,
            defaultValue = value?.right?.toFloat() ?: DefaultSliderValues.defaultSliderValue,
            range = range.right?.let { it.min.toFloat()..it.max.toFloat() }
                ?: DefaultSliderValues.defaultSliderRange,
            enabled = attenuationState.right.isAttenuated == false,
            canExecute = available && value?.right != null,
            actionSide = ActionSide.RIGHT
        )
    }

    /**
     * Value and range come from the left side first and fall back to the right side. The slider is
     * enabled only when neither side is attenuated. Unlike the per-side sliders, canExecute
     * depends only on availability, so it stays true when neither value is reported.
     */
    private val bothSlider = combine(
        remoteControlManager.volumeControlValue,
        remoteControlManager.volumeControlRange,
        remoteControlManager.volumeControlAvailable,
        micAttenuationStateFlow
    ) { value, range, available, attenuationState ->
        Slider(
            currentValue = (value?.left ?: value?.right)?.toFloat()
                ?: DefaultSliderValues.defaultSliderValue,
            defaultValue = (value?.left ?: value?.right)?.toFloat()
                ?: DefaultSliderValues.defaultSliderValue,
            range = range.left?.let { it.min.toFloat()..it.max.toFloat() }
                ?: range.right?.let { it.min.toFloat()..it.max.toFloat() }
                ?: DefaultSliderValues.defaultSliderRange,
            enabled = attenuationState.left.isAttenuated == false && attenuationState.right.isAttenuated == false,
            canExecute = available,
            actionSide = ActionSide.BOTH
        )
    }

    /**
     * Until all three slider flows have emitted, subscribers see three disabled, non-executable
     * sliders at the default value and range.
     */
    val slidersFlow = combine(leftSlider, rightSlider, bothSlider) { leftVolume, rightVolume, bothVolume ->
        VolumeSlidersState(
            leftSlider = leftVolume,
            rightSlider = rightVolume,
            bothSlider = bothVolume,
        )
    }.stateInWhileSubscribed(
        coroutineScope,
        VolumeSlidersState(
            Slider(currentValue = DefaultSliderValues.defaultSliderValue,
                defaultValue = DefaultSliderValues.defaultSliderValue,
                range = DefaultSliderValues.defaultSliderRange,
                enabled = false,
                canExecute = false,
                actionSide = ActionSide.LEFT),

            Slider(currentValue = DefaultSliderValues.defaultSliderValue,
                defaultValue = DefaultSliderValues.defaultSliderValue,
                range = DefaultSliderValues.defaultSliderRange,
                enabled = false,
                canExecute = false,
                actionSide = ActionSide.RIGHT),

            Slider(currentValue = DefaultSliderValues.defaultSliderValue,
                defaultValue = DefaultSliderValues.defaultSliderValue,
                range = DefaultSliderValues.defaultSliderRange,
                enabled = false,
                canExecute = false,
                actionSide = ActionSide.BOTH)
        )
    )

    /**
     * The new mute state is the opposite of the latest cached attenuation state, which is read
     * when the launched block runs, not when the click happens.
     */
    fun onAttenuateButtonClicked(actionSide: ActionSide) {
        coroutineScope.launchCatching {
            remoteControlManager.whileStarted {
                when (actionSide) {
                    ActionSide.LEFT -> setMuteState(!micAttenuationStateFlow.value.left.isAttenuated, Side.LEFT)
                    ActionSide.RIGHT -> setMuteState(!micAttenuationStateFlow.value.right.isAttenuated, Side.RIGHT)
                    ActionSide.BOTH -> setMuteState(!micAttenuationStateFlow.value.both.isAttenuated)
                }
            }
        }
    }

    fun setSliderValue(actionSide: ActionSide, newValue: Float) {
        // Rounds to the nearest whole step, so 7.6f is sent as 8.0 to the chosen side or to both
        // sides.
        val value = newValue.roundToInt().toByte()
        coroutineScope.launchCatching {
            remoteControlManager.whileStarted {
                when (actionSide) {
                    ActionSide.LEFT -> setVolumeLeft(value.toDouble())
                    ActionSide.RIGHT -> setVolumeRight(value.toDouble())
                    ActionSide.BOTH -> setVolume(SideRelatedPair(value.toDouble(), value.toDouble()))
                }
            }
        }
    }

    private suspend fun syncToLowestVolumeLevel() {
        // Each first() call starts a fresh collection of the private combined flow and suspends
        // until all four of its sources have emitted.
        val leftSliderVolumeLevelValue = leftSlider.first().currentValue.roundToInt()
        val rightSliderVolumeLevelValue = rightSlider.first().currentValue.roundToInt()
        // The minimum is used only in the log message; syncVolumeToLowest makes the volume change
        // itself.
        val lowestVolumeLevel = minOf(leftSliderVolumeLevelValue, rightSliderVolumeLevelValue).toByte()
        platformLogger.log(LogLevel.VERBOSE, "$TAG: Executing syncToLowestVolumeLevel, volume=$lowestVolumeLevel")

        remoteControlManager.whileStarted {
            syncVolumeToLowest()
        }
        // This runs after the volume sync finishes, and it sets a single mute state for both sides
        // from isOneSideAttenuated on the cached attenuation state.
        remoteControlManager.whileStarted {
            setMuteState(micAttenuationStateFlow.value.isOneSideAttenuated())
        }
    }

    /**
     * Saves the inverse of the displayed split state; the splitJoin flow then picks up the change
     * through isSliderSplitFlow. The sync runs only when moving from split (true) to joined
     * (false).
     */
    private fun onSplitJoinClicked() {
        coroutineScope.launchCatching {
            val currentIsSplit = splitJoin.value.isSplit
            val newIsSplit = currentIsSplit.not()
            volumeControlStorage.saveIsSliderSplit(newIsSplit)
            if (currentIsSplit) {
                syncToLowestVolumeLevel()
            }
        }
    }

    /**
     * Supplies the coroutine scope for each instance; the logger, manager and storage are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(coroutineScope: CoroutineScope): VolumeControlSliderManager
    }

    /**
     * Fallbacks used when a device reports no volume value or range, and for the initial slider
     * state.
     */
    object DefaultSliderValues {
        val defaultSliderRange = 0f..10f
        val defaultSliderValue = 0f
    }
}

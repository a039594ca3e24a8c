/*
 * Builds the volume slider UI state by combining four manager flows: split/join, slider values,
 * mic attenuation and the available sides. Each combined emission becomes one SliderProps whose
 * left, right and both sides exist only when the matching device keys are present. User actions go
 * back to the manager through the callbacks in those props.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.presentation

import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeControlSliderManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.micattenuation.MicAttenuationSide
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.Slider
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderSide
import com.galvemex.mobilesdk.common.Side
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class VolumeControlSliderViewModel @Inject constructor(
    private val volumeControlSliderManagerFactory: VolumeControlSliderManager.Factory,
) : ViewModelBase() {

    /**
     * The manager is created on first access, bound to viewModelScope. That first access happens
     * when sliderPropsFlow is initialized during construction, so this property must stay declared
     * above it.
     */
    private val volumeControlSliderManager by lazy {
        volumeControlSliderManagerFactory.create(viewModelScope)
    }

    /**
     * combine emits only once all four flows have produced a value, then again whenever any one of
     * them changes. Until that first emission, SliderProps() serves as the state.
     */
    val sliderPropsFlow: StateFlow<SliderProps> =
        combine(
            volumeControlSliderManager.splitJoin,
            volumeControlSliderManager.slidersFlow,
            volumeControlSliderManager.micAttenuationStateFlow,
            volumeControlSliderManager.availableSides
        ) { splitJoin, volumeSlidersState, micAttenuationState, devices ->
            val leftSide =
                if (devices.containsKey(Side.LEFT))
                    // Each click lambda captures its fixed ActionSide, so a mute click on this
                    // side attenuates only this side.
                    createSide(
                        micAttenuationState.left,
                        volumeSlidersState.leftSlider,
                    ) {
                        volumeControlSliderManager.onAttenuateButtonClicked(actionSide = ActionSide.LEFT)
                    } else null

            val rightSide =
                if (devices.containsKey(Side.RIGHT))
                    createSide(
                        micAttenuationState.right,
                        volumeSlidersState.rightSlider,
                    ) {
                        volumeControlSliderManager.onAttenuateButtonClicked(actionSide = ActionSide.RIGHT)
                    } else null

            // The both slider needs both keys; with only LEFT present, bothSide is null.
            val bothSide =
                if (devices.keys.containsAll(listOf(Side.LEFT, Side.RIGHT)))
                    createSide(
                        micAttenuationState.both, volumeSlidersState.bothSlider,
                    ) {
                        volumeControlSliderManager.onAttenuateButtonClicked(
                            actionSide = ActionSide.BOTH
                        )
                    } else null

            // Only one of the two sides is available
            val bothSelected = devices.keys.any {
                (it == Side.LEFT || it == Side.RIGHT) && !devices.keys.containsAll(listOf(Side.LEFT, Side.RIGHT))
            }

            // isMonauralPairing is true when exactly one of LEFT and RIGHT is a key. For example,
            // {LEFT} gives true, while {LEFT, RIGHT} or an empty map gives false.
            SliderProps(
                left = leftSide,
                both = bothSide,
                right = rightSide,
                isMonauralPairing = bothSelected,
                isSplit = splitJoin.isSplit,
                isSplitSupported = splitJoin.showSplitJoin,
                onSplitClicked = splitJoin.onSplitJoinClicked,
                splitJoinEnabled = splitJoin.enabled,
                onSliderValueSet = volumeControlSliderManager::setSliderValue,
            )
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            SliderProps(),
        )

    /**
     * A side is enabled only when the slider is both enabled and able to execute. Mute
     * availability and state come from the attenuation data, not from the slider.
     */
    private fun createSide(
        micAttenuationSide: MicAttenuationSide,
        slider: Slider,
        onMuteClicked: () -> Unit,
    ): SliderSide =
        SliderSide(
            canMute = micAttenuationSide.isAvailable,
            isEnabled = slider.enabled && slider.canExecute,
            rangeMic = slider.range,
            currentValue = slider.currentValue,
            defaultValue = slider.defaultValue,
            isMuted = micAttenuationSide.isAttenuated,
            onMuteClicked = onMuteClicked,
        )
}

/*
 * Animated-visibility content that shows the microphone attenuation control, fed from the
 * right-hand props of a SliderProps.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

/**
 * The AnimatedVisibilityScope receiver is accepted to match the lambda type but never read, so
 * only volumeSliderProps.right decides what is drawn.
 */
private class MicAttenuationControlContent(private val volumeSliderProps: SliderProps) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override operator fun invoke(visibilityScope: AnimatedVisibilityScope): Unit = MicAttenuationControl(
        sliderProps = volumeSliderProps.right,
    )
}

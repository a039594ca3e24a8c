/*
 * Builds two design-time previews of the volume control row, wrapped in OptimaTheme and annotated
 * with AllPreviews. Both place a VolumeSlider for a SliderData with id 0 beside a MuteButton whose
 * click does nothing, and they differ only in the mute state passed to the button.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme

@AllPreviews
@Composable
fun SliderPreview() {
    OptimaTheme {
        Row(verticalAlignment = CenterVertically) {

            VolumeSlider(
                modifier = Modifier.weight(weight = 1f),
                sliderData = SliderData(
                    id = 0,
                    name = stringResource(id = R.string.name),
                )
            )

            MuteButton(isMicMuted = false, muteClick = { })
        }
    }
}

@AllPreviews
@Composable
fun MutePreview() {
    OptimaTheme {
        Row(verticalAlignment = CenterVertically) {

            VolumeSlider(
                modifier = Modifier.weight(weight = 1f),
                sliderData = SliderData(
                    id = 0,
                    name = stringResource(id = R.string.name),
                )
            )

            // The muted state here is the only difference from SliderPreview.
            MuteButton(isMicMuted = true, muteClick = { })
        }
    }
}

/*
 * Constraint block for the tinnitus slider. Its top sits 20 dp below a horizontal anchor, and it
 * spans from the mute barrier to the end anchor from getSliderEndConstraint, so its width and
 * start match the volume sliders.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class TinnitusSliderConstraint(
    private val tinnitusSliderTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val muteBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val volumeSliderProps: SliderProps,
    private val splitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // The 20 dp margin is half the 40 dp gap used under the volume slider barrier, so this
        // slider sits closer to its anchor.
        top.linkTo(tinnitusSliderTopBarrier, 20.dp)
        start.linkTo(muteBarrier)
        end.linkTo(getSliderEndConstraint(volumeSliderProps, splitButton))
        // fillToConstraints makes the slider fill the span between the mute barrier and the chosen
        // end anchor.
        width = Dimension.fillToConstraints
    }
}

/*
 * Constraint block for a slider placed beneath the volume sliders. It hangs 40 dp under a
 * horizontal anchor and spans from the mute barrier to the end anchor from getSliderEndConstraint,
 * so it matches the horizontal layout of the sliders above it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class SliderBelowBarrierConstraint(
    private val volumeSliderBottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val muteBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val volumeSliderProps: SliderProps,
    private val splitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // Vertical position comes from the anchor plus a fixed 40 dp margin, not from a button's
        // center as in the mute-row blocks. If the anchor moves down, the slider moves down by the
        // same amount.
        top.linkTo(volumeSliderBottomBarrier, 40.dp)
        start.linkTo(muteBarrier)
        end.linkTo(getSliderEndConstraint(volumeSliderProps, splitButton))
        // With both horizontal ends linked, fillToConstraints stretches the slider across that
        // span.
        width = Dimension.fillToConstraints
    }
}

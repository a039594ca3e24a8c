/*
 * Constraint block for the right-side slider. It centers the slider vertically on the muteRight
 * reference and spans it from the mute barrier to the end anchor from getSliderEndConstraint.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class RightSliderConstraint(
    private val muteRight: ConstrainedLayoutReference,
    private val muteBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val volumeSliderProps: SliderProps,
    private val splitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Same horizontal rules as the muteBoth row, so the right slider lines up with it.
     */
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        centerVerticallyTo(muteRight)
        start.linkTo(muteBarrier)
        // The end anchor depends on the props and the split button, so it can change between
        // layouts.
        end.linkTo(getSliderEndConstraint(volumeSliderProps, splitButton))
        // fillToConstraints makes the width equal the full span between the start and end anchors.
        width = Dimension.fillToConstraints
    }
}

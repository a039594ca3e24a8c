/*
 * Constraint block for the slider in the muteBoth row. It centers the slider vertically on the
 * muteBoth reference and stretches it horizontally from the mute barrier to the end anchor that
 * getSliderEndConstraint picks.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

private class MuteBothConstraint(
    private val muteBoth: ConstrainedLayoutReference,
    private val muteBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val volumeSliderProps: SliderProps,
    private val splitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Vertical position comes only from the muteBoth reference, so the slider follows that button
     * when it moves.
     */
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        centerVerticallyTo(muteBoth)
        start.linkTo(muteBarrier)
        // The end anchor is whatever getSliderEndConstraint returns for these props and split
        // button, evaluated each time the block runs.
        end.linkTo(getSliderEndConstraint(volumeSliderProps, splitButton))
        // Without fillToConstraints, the slider would keep its measured width and only be centered
        // between the two links instead of spanning them.
        width = Dimension.fillToConstraints
    }
}

/*
 * Centres the slider vertically on muteLeft and stretches it from muteBarrier to an end anchor
 * that getSliderEndConstraint picks from the props and splitButton.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps

internal class SliderConstraint(
    private val muteLeft: ConstrainedLayoutReference,
    private val muteBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    private val volumeSliderProps: SliderProps,
    private val splitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        constrainAs.centerVerticallyTo(muteLeft)
        constrainAs.start.linkTo(muteBarrier)
        constrainAs.end.linkTo(getSliderEndConstraint(this, volumeSliderProps, splitButton))
        // With fillToConstraints the width is exactly the gap between the start and end links, so
        // both links decide how wide the slider is.
        constrainAs.width = Dimension.fillToConstraints
    }
}

/*
 * Places an element 30 dp below the bottom of muteLeft and lines its start up with the parent's
 * start; it is meant to be passed as a constrainAs block.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MuteBelowConstraint(private val muteLeft: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        constrainAs.top.linkTo(muteLeft.bottom, margin = 30.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

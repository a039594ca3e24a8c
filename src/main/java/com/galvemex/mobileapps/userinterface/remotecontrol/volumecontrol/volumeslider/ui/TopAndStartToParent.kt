/*
 * A stateless constraint block that pins an element's top and start edges to its parent's.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TopAndStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/*
 * Stateless constraint that pins a child to the parent's top-end corner with no margins.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEndTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope): Unit = with(it) {
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}

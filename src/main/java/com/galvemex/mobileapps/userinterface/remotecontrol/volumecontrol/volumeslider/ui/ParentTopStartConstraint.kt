/*
 * Stateless constraint that pins a child to the parent's top-start corner with no margins.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.constraintlayout.compose.ConstrainScope

private object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope): Unit = with(it) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
}

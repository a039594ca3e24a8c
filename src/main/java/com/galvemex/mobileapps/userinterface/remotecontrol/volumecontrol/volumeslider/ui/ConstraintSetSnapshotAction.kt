/*
 * Takes a snapshot of the layout scope's current constraint container as a RawConstraintSet. The
 * first snapshot fills both the start and end states. Once both are set, each later snapshot goes
 * to the channel.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both sets exist, later snapshots go through the channel instead of replacing them
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // Both states now hold the same set object.
            end.value = start.value
        }
    }
}

// Uses ConstraintLayout's published internal API (RawConstraintSet, containerObject)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Snapshots the ConstraintLayoutScope container as a RawConstraintSet each time it is called. The
 * first snapshot fills both start and end, and later ones go to channel.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored.
            channel.trySend(newSet)
        }
    }
}

/*
 * Forwards osmdroid map scroll and zoom events to the given callbacks unless blocked, and
 * blockActions and unblockActions flip a mutable flag whose first value comes from the
 * constructor.
 */
package com.galvemex.hdfinder.hdfinder.map

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class MapScrollAndZoomListener(
    private var areActionsBlocked: Boolean,
    private val onScrollAction: () -> Unit,
    private val onZoomAction: () -> Unit,
) : MapListener {

    override fun onScroll(event: ScrollEvent): Boolean {
        if (!areActionsBlocked) onScrollAction.invoke()
        // Returning true tells osmdroid the event was handled, even when the callback was skipped.
        return true
    }

    override fun onZoom(event: ZoomEvent): Boolean {
        if (!areActionsBlocked) onZoomAction.invoke()
        return true
    }

    fun blockActions() {
        areActionsBlocked = true
    }

    fun unblockActions() {
        areActionsBlocked = false
    }
}

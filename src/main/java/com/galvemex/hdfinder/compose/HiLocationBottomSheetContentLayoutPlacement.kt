// Uses ConstraintLayout's published internal API (Measurer2)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galvemex.hdfinder.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Acts as the placement step of a custom layout. When invoked with a placement scope, it calls the
 * measurer's performLayout, which positions the given measurables using the placeables stored in
 * placeableMap for them.
 */
internal class HiLocationBottomSheetContentLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(
                measurables,
                placeableMap
            )
        }
    }
}

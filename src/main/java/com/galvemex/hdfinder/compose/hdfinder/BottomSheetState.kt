package com.galvemex.hdfinder.compose.hdfinder

/**
 * Fractions rise with expansion: Hidden 0.1, HalfExpanded 0.5, Expanded 0.99. A 1000 px draggable
 * space gives 500 px when half expanded.
 */
enum class BottomSheetState(
    /**
     * Fraction of the [HalfExpandableBottomSheetState.draggableSpace] which the sheet gets resize
     * to by dragging or flinging.
     */
    val draggableSpaceFraction: Float
) {
    /**
     * The bottom sheet is invisible.
     */
    Hidden(0.1f),

    /**
     * The bottom sheet is half expanded. If the content height is lower than this half expanded
     * state this state is basically the same as [Expanded].
     */
    HalfExpanded(0.5f),

    /**
     * The bottom sheet is visible and at full height.
     */
    Expanded(0.99f),
}

package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import kotlin.math.min

@Composable
fun rememberHalfExpandableBottomSheetState(
    initialValue: BottomSheetState,
    confirmValueChange: (BottomSheetState) -> Boolean = { true },
): HalfExpandableBottomSheetState {
    // A changed initialValue or confirmValueChange creates a fresh state. Otherwise the saved
    // state survives recomposition and recreation.
    return key(initialValue) {
        // The saver gets confirmValueChange because a lambda cannot be saved, so restoring
        // reattaches it.
        rememberSaveable(
            initialValue,
            confirmValueChange,
            saver = HalfExpandableBottomSheetState.Saver(
                confirmValueChange = confirmValueChange
            )
        ) {
            HalfExpandableBottomSheetState(
                initialValue = initialValue,
                confirmValueChange = confirmValueChange
            )
        }
    }
}

/**
 * State of the [HalfExpandableBottomSheetScaffold] sheet: the drag state over the three
 * [BottomSheetState] anchors, whose positions are the offsets of the sheet from the top of the
 * layout. [draggableSpace] is the layout height the sheet can take.
 */
@Stable
class HalfExpandableBottomSheetState(
    initialValue: BottomSheetState,
    confirmValueChange: (BottomSheetState) -> Boolean = { true },
) {
    val initialState: BottomSheetState = initialValue

    val draggableState = AnchoredDraggableState(initialValue, confirmValueChange)

    var draggableSpace: Int = 0
        private set

    val currentValue: BottomSheetState get() = draggableState.currentValue
    val targetValue: BottomSheetState get() = draggableState.targetValue
    val settledValue: BottomSheetState get() = draggableState.settledValue

    val isHalfExpanded: Boolean get() = currentValue == BottomSheetState.HalfExpanded

    /**
     * Each state shows its fraction of the layout, but never more than the sheet content needs.
     */
    fun updateAnchors(layoutHeight: Int, sheetContentHeight: Int) {
        draggableSpace = layoutHeight
        draggableState.updateAnchors(
            DraggableAnchors {
                BottomSheetState.entries.forEach { state ->
                    state at layoutHeight - min(state.draggableSpaceFraction * layoutHeight, sheetContentHeight.toFloat())
                }
            },
            draggableState.targetValue
        )
    }

    /**
     * The sheet offset from the top of the layout; 0 until the anchors are known.
     */
    fun requireOffset(): Float = draggableState.offset.takeUnless { it.isNaN() } ?: 0f

    /**
     * True while the sheet rests at, or is dragged around, the half expanded anchor.
     */
    fun isHalfExpandedInProgress(): Boolean = targetValue == BottomSheetState.HalfExpanded

    /**
     * Brings the sheet back to half expanded.
     */
    suspend fun show() = draggableState.animateTo(BottomSheetState.HalfExpanded)

    companion object {
        fun Saver(confirmValueChange: (BottomSheetState) -> Boolean) =
            Saver<HalfExpandableBottomSheetState, BottomSheetState>(
                save = { it.currentValue },
                restore = { HalfExpandableBottomSheetState(it, confirmValueChange) }
            )
    }
}

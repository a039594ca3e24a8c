// Uses ConstraintLayout's published internal API (CompositionSource, RawConstraintSet, reset, containerObject)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galvemex.hdfinder.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.galvemex.hdfinder.compose.common.CloseButton
import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetState
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.data.RssiValue
import com.galvemex.hdfinder.hdfinder.map.models.MapHiInformation
import com.galvemex.hdfinder.utils.currentDimens
import kotlinx.coroutines.channels.Channel

/**
 * Composes the content of a constraint-based bottom sheet and records the constraints it builds.
 * With no side selected, it shows an overview of both sides, and picking a side through
 * onSideSelected switches it to the zoomed view. In the zoomed view, it shows one side's details
 * and a close button that clears the selection. After each composition it clones the scope's
 * container constraints. The first clone seeds both start and end, and every later clone is sent
 * through channel.
 */
internal class HiLocationBottomSheetContentConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val selectedSide: MutableState<HiSide?>,
    private val onSideSelected: (HiSide?) -> Unit,
    private val isDragging: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val bottomSheetState: HalfExpandableBottomSheetState,
    private val leftHiInformation: MapHiInformation,
    private val rightHiInformation: MapHiInformation,
    private val rssiValue: RssiValue?
) {

    @Composable
    operator fun invoke() {
        // Signal that the content has been recomposed
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting the scope before createRefs means the refs and constraints come only from this
        // composition pass.
        scope.reset()
        val (closeButtonRef, contentRef) = scope.createRefs()
        // Any non-null side means zoomed. For example, RIGHT gives isZoomed true and
        // leftHiInfoIsDisplayed false, so rightHiInformation is shown.
        val isZoomed = selectedSide.value != null
        val leftHiInfoIsDisplayed = selectedSide.value == HiSide.LEFT

        // The close button appears only while zoomed and is pinned to the top-end corner. Clicking
        // it passes null to onSideSelected, which goes back to the overview.
        if (isZoomed) {
            CloseButton(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(closeButtonRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .padding(end = currentDimens.contentSpacingSmallLarge)
                }
            ) { onSideSelected(null) }
        }

        // Scrolling is switched off while isDragging is true, so detectDragGestures can move the
        // sheet without the column also scrolling. The Unit key keeps the gesture block from
        // restarting on recomposition, which is why it gets the state holders rather than their
        // current values.
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(contentRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        bottom = currentDimens.contentSpacingMediumLarge,
                        top = currentDimens.contentSpacingMediumExtraLarge,
                        start = currentDimens.screenGuidelineSmall,
                        end = currentDimens.screenGuidelineSmall
                    )
                    .verticalScroll(scrollState, !isDragging.value)
                    .pointerInput(Unit) {
                        detectDragGestures(
                            bottomSheetState,
                            isDragging,
                            scrollState
                        )
                    }
            }
        ) {
            if (isZoomed) {
                HiLocationBottomSheetContent(
                    if (leftHiInfoIsDisplayed) leftHiInformation else rightHiInformation,
                    leftHiInfoIsDisplayed,
                    rssiValue
                )
            } else {
                HiLocationOverviewContent(
                    leftHiInformation,
                    rightHiInformation,
                    onSideSelected
                )
            }
        }

        // SideEffect runs after the composition is applied, so containerObject holds this pass's
        // constraints. If either set is missing, start and end get the same set. Otherwise the new
        // set is offered with trySend, which does not suspend, and its result is ignored.
        SideEffect {
            // If no 'initial' constraint set defined, set the one obtained from
            // our ConstraintLayout scope
            if (start.value == null || end.value == null) {
                start.value = RawConstraintSet(scope.containerObject.clone())
                end.value = start.value
            } else {
                channel.trySend(RawConstraintSet(scope.containerObject.clone()))
            }
        }
    }
}

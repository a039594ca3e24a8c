/*
 * Adapts the directionality service state callback for the UI. It moves each update onto the main
 * thread and splits it into up to three optional listeners, one each for the sides, the
 * can-execute flags and the per-side ranges. A listener that was not supplied is skipped without
 * affecting the others.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.manualprogram.directionality

import com.galvemex.audiologicalcore.ActionSideCollection
import com.galvemex.audiologicalcore.Sides
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection
import com.galvemex.mobileapps.application.ContinuousRange
import com.galvemex.mobileapps.application.util.toLibSides
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class DirectionalityServiceObserver(
    private val onAvailableSidesChanged: ((Sides) -> Unit)? = null,
    private val onSidesContinuousRangeChanged: ((rangePerSide: ActionSideCollection<ContinuousRange>) -> Unit)? = null,
    private val onSetStepCanExecuteChanged: ((canExecute: CanExecuteActionSideCollection) -> Unit)? = null
) : com.galvemex.mobileapps.application.DirectionalityServiceObserver() {

    override fun onStateChanged(
        availableSides: com.galvemex.mobileapps.audiologicalcore.Sides,
        leftRange: ContinuousRange?,
        rightRange: ContinuousRange?,
        bothRange: ContinuousRange?,
        setValueCanExecute: CanExecuteActionSideCollection
    ) = ThreadHelper.postOnMainThread {
        // Sides are converted to the library type before delivery, and all three listeners run
        // inside one main-thread task, in the order sides, can-execute, ranges.
        onAvailableSidesChanged?.invoke(availableSides.toLibSides())
        onSetStepCanExecuteChanged?.invoke(setValueCanExecute)
        // A null left, right or both range is passed into the collection unchanged.
        onSidesContinuousRangeChanged?.invoke(
            ActionSideCollection(
                leftRange = leftRange,
                rightRange = rightRange,
                bothRange = bothRange
            )
        )
    }
}

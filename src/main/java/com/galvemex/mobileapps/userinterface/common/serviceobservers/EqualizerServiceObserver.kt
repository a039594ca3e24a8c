/*
 * Splits one equalizer state change into up to three optional UI callbacks: available sides,
 * per-side step CanExecuteState, and per-side band ranges with the current ProgramPresets. All
 * three run from one block passed to ThreadHelper.postOnMainThread, and any callback left null is
 * skipped.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.audiologicalcore.Sides
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.DiscreteRange
import com.galvemex.mobileapps.application.ProgramPresets
import com.galvemex.mobileapps.application.XDomainEqualizerServiceObserver
import com.galvemex.mobileapps.application.util.toLibSides
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import java.util.ArrayList

class EqualizerServiceObserver(
    private val onAvailableSidesChanged: ((availableSides: Sides) -> Unit)? = null,
    private val onLeftRightRangeChanged: ((
        leftBandsRanges: ArrayList<DiscreteRange>?,
        rightBandsRanges: ArrayList<DiscreteRange>?,
        currentProgramPreset: ProgramPresets
    ) -> Unit)? = null,
    private val onLeftRightStepCanExecuteChanged: ((
        leftSetStepCanExecute: CanExecuteState?,
        rightSetStepCanExecute: CanExecuteState?
    ) -> Unit)? = null
) : XDomainEqualizerServiceObserver() {

    override fun onStateChanged(
        availableSides: com.galvemex.mobileapps.audiologicalcore.Sides,
        leftBandsRanges: ArrayList<DiscreteRange>?,
        rightBandsRanges: ArrayList<DiscreteRange>?,
        programPresets: ProgramPresets,
        leftSetStepCanExecute: CanExecuteState?,
        rightSetStepCanExecute: CanExecuteState?
    ) {
        // The order within the block is fixed: sides first, converted with toLibSides, then step
        // executability, then ranges. This means the sides and step callbacks have already run
        // when the ranges callback fires. The range lists may be null and are passed through as
        // received.
        ThreadHelper.postOnMainThread {
            onAvailableSidesChanged?.invoke(availableSides.toLibSides())
            onLeftRightStepCanExecuteChanged?.invoke(
                leftSetStepCanExecute,
                rightSetStepCanExecute
            )

            onLeftRightRangeChanged?.invoke(
                leftBandsRanges,
                rightBandsRanges,
                programPresets
            )
        }
    }
}

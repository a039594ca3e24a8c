/*
 * Callback that receives, in one onStateChanged call, the available sides, the band ranges for
 * each side, the program presets and a set-step CanExecuteState for each side.
 */
package com.galvemex.mobileapps.application;

import com.galvemex.mobileapps.audiologicalcore.Sides;
import java.util.ArrayList;

public abstract class XDomainEqualizerServiceObserver {
    public abstract void onStateChanged(Sides availableSides, ArrayList<DiscreteRange> leftBandsRanges, ArrayList<DiscreteRange> rightBandsRanges, ProgramPresets programPresets, CanExecuteState leftSetStepCanExecute, CanExecuteState rightSetStepCanExecute);
}

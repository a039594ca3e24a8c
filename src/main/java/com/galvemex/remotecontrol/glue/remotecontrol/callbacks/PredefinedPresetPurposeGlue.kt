/*
 * Converts predefined preset purposes between the Djinni type and the callbacks type in both
 * directions. Each value maps to the value with the same name, so a round trip returns the
 * original value.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.callbacks

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose
import com.galvemex.remotecontrol.PredefinedPresetPurpose as DjinniPredefinedPresetPurpose

/**
 * Neither function has an else branch, so a value added to either enum must be mapped before the
 * code compiles.
 */
internal fun DjinniPredefinedPresetPurpose.toPredefinedPresetPurpose(): PredefinedPresetPurpose {
    return when (this) {
        DjinniPredefinedPresetPurpose.TV -> PredefinedPresetPurpose.TV
        DjinniPredefinedPresetPurpose.MUSIC -> PredefinedPresetPurpose.MUSIC
        DjinniPredefinedPresetPurpose.RESTAURANT -> PredefinedPresetPurpose.RESTAURANT
        DjinniPredefinedPresetPurpose.DNN_NOISE_REDUCTION -> PredefinedPresetPurpose.DNN_NOISE_REDUCTION
    }
}

internal fun PredefinedPresetPurpose.toDjinniPredefinedPresetPurpose(): DjinniPredefinedPresetPurpose {
    return when (this) {
        PredefinedPresetPurpose.TV -> DjinniPredefinedPresetPurpose.TV
        PredefinedPresetPurpose.MUSIC -> DjinniPredefinedPresetPurpose.MUSIC
        PredefinedPresetPurpose.RESTAURANT -> DjinniPredefinedPresetPurpose.RESTAURANT
        PredefinedPresetPurpose.DNN_NOISE_REDUCTION -> DjinniPredefinedPresetPurpose.DNN_NOISE_REDUCTION
    }
}

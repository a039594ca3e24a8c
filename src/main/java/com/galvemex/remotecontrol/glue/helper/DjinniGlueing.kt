/*
 * Translates a finished adjustment's state into the stopped reason used on the Djinni side, one
 * branch per AdjustmentState value. Most branches keep the same meaning under a shorter name.
 * STARTED has no counterpart, so callers must read glued only once the adjustment has stopped.
 */
package com.galvemex.remotecontrol.glue.helper

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState

/**
 * The when is an expression with no else branch, so a new AdjustmentState value stops compilation
 * until it gets a branch here.
 */
internal val AdjustmentState.glued: AdjustmentStoppedReason
        get() = when (this) {
            AdjustmentState.STOPPED_USER_REQUEST_SUCCESS -> AdjustmentStoppedReason.USER_REQUEST_SUCCESS
            AdjustmentState.STOPPED_USER_REQUEST -> AdjustmentStoppedReason.USER_REQUEST
            AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED -> AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE
            AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED -> AdjustmentStoppedReason.VC_VOLUME_CHANGE
            AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED -> AdjustmentStoppedReason.PROGRESSIVE_LEVELS_CHANGE
            AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED -> AdjustmentStoppedReason.TINNITUS_NOISER_CHANGE
            AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED -> AdjustmentStoppedReason.CROS_BALANCE_CHANGE
            AdjustmentState.STOPPED_CONNECTION_FAILURE -> AdjustmentStoppedReason.CONNECTION_FAILURE
            AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED -> AdjustmentStoppedReason.FITTING_TRANSLATION_FAILED
            AdjustmentState.STOPPED_GENERIC_FAULT -> AdjustmentStoppedReason.GENERIC_FAILURE
            AdjustmentState.STOPPED_HI_IS_CHARGING -> AdjustmentStoppedReason.HI_IS_CHARGING
            AdjustmentState.STOPPED_UNDEFINED -> AdjustmentStoppedReason.UNDEFINED
            // Throws instead of returning a reason, because a running adjustment has no reason to
            // report.
            AdjustmentState.STARTED -> throw IllegalStateException("Cannot translate started adjustment state to stopped reason.")
        }

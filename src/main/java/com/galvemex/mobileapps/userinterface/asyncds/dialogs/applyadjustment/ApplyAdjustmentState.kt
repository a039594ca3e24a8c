package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment

/**
 * The steps of the apply-adjustment dialog.
 */
enum class ApplyAdjustmentState {
    PREPARE,
    UNAVAILABLE,
    APPLY,
    RETRY,
    SUCCESS,
    ERROR,
    END,
}

package com.galvemex.mobileapps.userinterface.common.utility

import android.app.Activity
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when the activity is there and neither finishing nor destroyed, so a dialog may be shown on it. */
@OptIn(ExperimentalContracts::class)
fun Activity?.isValid(): Boolean {
    contract { returns(true) implies (this@isValid != null) }
    return this != null && !isFinishing && !isDestroyed
}

package com.galvemex.mobileapps.userinterface.common.utility

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/** True while the activity is at least started, so fragments can still be shown on it. */
val FragmentActivity.isStarted: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

package com.galvemex.mobileapps.coreutilities.framework

import android.app.Activity

/**
 * Gives the activity in the foreground, for work that needs one (e.g. a settings dialog).
 */
interface ActivityProvider {
    val currentActivity: Activity?
}

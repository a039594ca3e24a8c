package com.galvemex.mobileapps.userinterface.common

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import javax.inject.Inject

/**
 * Reads string resources through the activity in the foreground, so they follow its locale.
 */
class ResourceManager @Inject constructor(private val activityManager: ActivityManager) {
    fun getStringFromResourceId(resourceId: Int): String =
        activityManager.currentActivity.getString(resourceId)
}

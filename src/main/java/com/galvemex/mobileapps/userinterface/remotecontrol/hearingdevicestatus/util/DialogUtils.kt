/*
 * Returns true when the activity's support fragment manager holds any fragment with the given tag.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util

import androidx.fragment.app.FragmentActivity

object DialogUtils {
    fun isDialogAlreadyOpen(activity: FragmentActivity, tag: String): Boolean =
        activity.supportFragmentManager.findFragmentByTag(tag) != null
}

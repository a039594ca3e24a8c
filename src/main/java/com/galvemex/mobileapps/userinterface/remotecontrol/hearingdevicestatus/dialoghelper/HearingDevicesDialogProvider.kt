/*
 * Shows error dialogs built by ErrorDialogFragment on a FragmentActivity. The two-argument
 * overload takes the activity from ActivityManager, checks it and hands off to the overload that
 * builds and shows the fragment. The public method turns a string resource into the message and
 * shows it for both sides.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper

import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.error.ErrorDialogFragment
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid

class HearingDevicesDialogProvider(private val activityManager: ActivityManager) {

    private fun createAndShowErrorDialog(errorMessage: String, actionSide: ActionSide) {
        // Needs the current activity to be a FragmentActivity, because the cast throws otherwise;
        // a failed isValid check shows nothing.
        val activity: FragmentActivity = activityManager.currentActivity as FragmentActivity

        if (!activity.isValid()) return

        createAndShowErrorDialog(activity, errorMessage, actionSide)
    }

    private fun createAndShowErrorDialog(
        activity: FragmentActivity,
        errorMessage: String,
        actionSide: ActionSide
    ) {
        val fragment = ErrorDialogFragment.getInstance(errorMessage, actionSide)
        // Every dialog from this class is shown under the same tag, so a by-tag lookup such as
        // DialogUtils.isDialogAlreadyOpen can find it.
        fragment.show(activity.supportFragmentManager, "ErrorDialogFragment")
    }

    fun showBluetoothDisabledDialog(activity: FragmentActivity) {
        val errorMessage =
            activity.getString(R.string.volumecontrol_bluetoothdisabled_errormessage)

        createAndShowErrorDialog(activity, errorMessage, ActionSide.BOTH)
    }
}

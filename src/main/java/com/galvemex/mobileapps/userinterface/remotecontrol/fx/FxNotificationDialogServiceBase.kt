/*
 * Opens an FxFragment dialog at most once per activity intent, and only when that intent carries
 * prompt-response notification content. The content is read from the activity's intent and dropped
 * if a marker extra says it was already shown. Otherwise it is wrapped into the fragment's
 * arguments under "FxNotification". The marker is set on the intent before the dialog is shown.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.galvemex.mobileapps.patientinsights.fx.ResponseType
import com.galvemex.mobileapps.userinterface.notification.getNotificationResponseContent

/**
 *  Service that is responsible for opening the FX dialog, if the app was opened
 *  by an FX notification.
 */
abstract class FxNotificationDialogServiceBase {
    /**
     *  Show the FX prompt dialog.
     */
    open fun showFxPromptDialog(fragmentActivity: FragmentActivity) {
        var currentNotificationContent = fragmentActivity.intent.getNotificationResponseContent(ResponseType.PROMPT_RESPONSE)

        // Repeat calls with the same intent find the marker set and show nothing.
        if (currentNotificationContent != null && wasNotificationContentShownInCurrentInstance(fragmentActivity.intent)) {
            currentNotificationContent = null
        }

        currentNotificationContent?.let {
            val fragment = FxFragment().apply {
                arguments = Bundle().apply {
                    putBundle("FxNotification", it)
                }
            }

            // Sets the marker on the intent itself, so the check above suppresses any later call
            // with this intent.
            fragmentActivity.intent?.markNotificationContentShown()

            fragment.show(fragmentActivity.supportFragmentManager, "FxFragment")
        }
    }

    private fun Intent.markNotificationContentShown(): Intent {
        return this.putExtra("fx_notification_content_shown", true)
    }

    private fun wasNotificationContentShownInCurrentInstance(intent: Intent): Boolean {
        return intent.extras?.getBoolean("fx_notification_content_shown") == true
    }
}

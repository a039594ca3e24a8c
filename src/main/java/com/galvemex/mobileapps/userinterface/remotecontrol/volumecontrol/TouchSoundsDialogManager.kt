/*
 * Shows a one-time warning dialog when system touch sounds or lock-screen sounds are on, unless
 * this instance already showed it or the user opted out. showTouchSoundsEnabledDialog checks these
 * conditions, builds a translated two-button message box and presents it only on a started current
 * activity. The button observer stores the opt-out when the second button is pressed.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.observers.MessageBoxDialogButtonClickedObserver
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isStarted
import com.galvemex.mobileapps.userinterface.common.utility.SystemAudioManager

import javax.inject.Inject

class TouchSoundsDialogManager @Inject constructor(
    private val translationManager: TranslationManager,
    private val activityManager: ActivityManager,
    private val keyValueStore: KeyValueStore,
    private val context: Context
) {
    /**
     * Set only after the dialog is actually shown, and kept only in memory, so it lasts only as
     * long as this instance, unlike the stored opt-out.
     */
    private var wasTouchSoundsEnabledWarningShown = false

    private val messageBoxDialogObserver = MessageBoxDialogButtonClickedObserver {
        handleMessageBoxButtonClick(it)
    }

    fun showTouchSoundsEnabledDialog() {
        // Returns early if either shown flag is set, or if both sound settings are off; for
        // example, touch sounds off but lock-screen sounds on still shows the dialog.
        if (wasTouchSoundsEnabledWarningDialogShown() || (areSystemTouchSoundsDisabled() && areSystemLockScreenSoundsDisabled())) {
            return
        }
        val title = translationManager.translate(key = "touchsoundsenableddialog_title")
        val message = translationManager.translate(key = "touchsoundsenableddialog_message")
        val button1Text = translationManager.translate(key = "touchsoundsenableddialog_button1")
        val button2Text = translationManager.translate(key = "touchsoundsenableddialog_button2")

        // The !! assertions throw if any translation comes back null.
        val messageBoxDialogFragment = MessageBoxDialogFragment.newInstance(
            message = message!!,
            title = title!!,
            buttonOne = button1Text!!,
            buttonTwo = button2Text!!,
            messageBoxStyleOptions = MessageBoxStyleOptions.TOUCH_AND_SCREEN_LOCK
        )
        messageBoxDialogFragment.dialogObserver = messageBoxDialogObserver
        // The cast throws if the current activity is null or not a FragmentActivity. If the
        // activity is not started, nothing is shown and the flag stays false, so a later call can
        // try again.
        val activityToPresentOn = (activityManager.currentActivity as FragmentActivity)
            .takeIf { it.isStarted }

        activityToPresentOn?.let {
            messageBoxDialogFragment.show(
                it.supportFragmentManager,
                MESSAGE_BOX_DIALOG_FRAGMENT_TAG
            )
            wasTouchSoundsEnabledWarningShown = true
        }
    }

    private fun handleMessageBoxButtonClick(messageBoxButton: MessageBoxDialogFragment.MessageBoxButton) {
        when (messageBoxButton) {
            // The first button stores nothing, so another instance of this manager may show the
            // warning again.
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_ONE -> {
            }
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_TWO -> keyValueStore.storeBool(
                DO_NOT_SHOW_TOUCH_SOUNDS_WARNING_AGAIN_KEY,
                true
            )
        }
    }

    private fun wasTouchSoundsEnabledWarningDialogShown() =
        wasTouchSoundsEnabledWarningShown || keyValueStore.retrieveBool(
            DO_NOT_SHOW_TOUCH_SOUNDS_WARNING_AGAIN_KEY,
            false
        )

    private fun areSystemTouchSoundsDisabled() =
        !SystemAudioManager.areTouchSoundsEnabled(context = context)

    private fun areSystemLockScreenSoundsDisabled() =
        !SystemAudioManager.areLockScreenSoundsEnabled(context = context)

    companion object {
        private const val MESSAGE_BOX_DIALOG_FRAGMENT_TAG = "MessageBoxDialogFragment"
        private const val DO_NOT_SHOW_TOUCH_SOUNDS_WARNING_AGAIN_KEY =
            "doNotShowTouchSoundsWarningAgain"
    }
}

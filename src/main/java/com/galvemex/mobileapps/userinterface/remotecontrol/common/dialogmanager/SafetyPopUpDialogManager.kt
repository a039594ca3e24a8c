/*
 * Shows a safety information dialog once and records in the key-value store that it was read.
 * showSafetyInfoDialog checks the stored read flag and version, plus an in-memory guard. It then
 * builds the message box from translated strings, attaches click and dismiss observers, and shows
 * it only while the current activity is started. Pressing the first button or dismissing the
 * dialog writes the read marker, so later calls skip it. As a singleton, the in-memory guard is
 * shared by every caller.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager

import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.observers.MessageBoxDialogButtonClickedObserver
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isStarted
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class handles and manages safety pop up dialog functions.
 */
@Singleton
class SafetyPopUpDialogManager @Inject constructor(
    private val keyValueStore: KeyValueStore,
    private val translationManager: TranslationManager,
    private val appModeManager: AppModeManager,
    private val activityManager: ActivityManager
) {

    /**
     * Prevents a second dialog while one is visible; set only after show and cleared on dismissal,
     * and never stored.
     */
    private var isCurrentlyShown = false

    /**
     * Routes the dialog's button presses to handleSafetyInfoButtonClick.
     */
    private val safetyInfoClickDialogObserver = MessageBoxDialogButtonClickedObserver {
        handleSafetyInfoButtonClick(it)
    }

    private val safetyInfoClickDialogDismissObserver =
        object : MessageBoxDialogFragment.MessageBoxDialogDismissedObserver {
            override fun onDialogDismissed() {
                // Dismissal clears the guard and also records the dialog as read, so closing it
                // without the button still counts as confirmation.
                isCurrentlyShown = false
                setSafetyInfoDialogAsRead()
            }
        }

    /**
     * To show the safety info dialog
     */
    fun showSafetyInfoDialog() {
        // Shows only if both hold: not yet confirmed for the expected version, and no dialog is
        // open right now.
        if (!isPreviouslyShown() && !isCurrentlyShown) {
            val safetyInfoDialogTitle = translationManager.translate("safety_info_title")
            val safetyInfoDialogDescription = translationManager.translate("safety_info_description")
            val safetyInfoDialogButton = translationManager.translate("safety_info_btn")

            // The icon depends on the app mode: ADVANCED uses the regular drawable, every other
            // mode the simple one.
            val dialogFragment = MessageBoxDialogFragment.newInstance(
                safetyInfoDialogDescription!!,
                safetyInfoDialogTitle!!,
                safetyInfoDialogButton!!,
                "",
                if (appModeManager.getAppMode() == AppMode.ADVANCED) R.drawable.safety_info_regular else R.drawable.safety_info_simple,
                MessageBoxStyleOptions.SAFETY_INFO
            )
            // Both observers are set on the fragment before it is shown.
            dialogFragment.dialogObserver = safetyInfoClickDialogObserver
            dialogFragment.dialogHiddenObserver = safetyInfoClickDialogDismissObserver

            (activityManager.currentActivity as FragmentActivity).takeIf { it.isStarted }?.run {
                // Reached only when the current activity is started; otherwise nothing is shown
                // and the guard stays false, so a later call can try again.
                dialogFragment.show(
                    supportFragmentManager,
                    "MessageBoxDialogFragment"
                )
                isCurrentlyShown = true
            }
        }
    }

    private fun isPreviouslyShown(): Boolean {
        // The defaults of 0.0 and false make a store without these keys read as not shown.
        val lastVersionWhenInfoIsRead =
            keyValueStore.retrieveDouble("versionCodeForSafetyInfoUpdatedCase", 0.0)
        val safetyInfoConfirmed =
            keyValueStore.retrieveBool("confirmSafetyInfoIsRead", false)

        // Only counts as shown if it was confirmed for the current safety info version
        return (safetyInfoConfirmed && lastVersionWhenInfoIsRead == 1603.0)
    }

    private fun handleSafetyInfoButtonClick(messageBoxButton: MessageBoxDialogFragment.MessageBoxButton) {
        // Only BUTTON_ONE writes the read marker here; BUTTON_TWO takes no action in this handler.
        when (messageBoxButton) {
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_ONE -> {
                setSafetyInfoDialogAsRead()
            }
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_TWO -> {
            }
        }
    }

    /**
     * Writes both keys that isPreviouslyShown reads, with the same constant it compares against.
     * Afterwards the flag is true and the version is 1603.0, so isPreviouslyShown returns true.
     */
    private fun setSafetyInfoDialogAsRead() {
        keyValueStore.storeBool("confirmSafetyInfoIsRead", true)
        keyValueStore.storeDouble("versionCodeForSafetyInfoUpdatedCase", 1603.0)
    }

}

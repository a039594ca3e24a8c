/*
 * Shows the privacy policy screen. On each resume it loads a bundled HTML file into a web view.
 * Accept hands control to the introduction workflow manager. Decline opens a confirmation dialog
 * whose second button closes the app's task. Callers must call initializeViews before start; the
 * flag is never cleared, so one call covers every later start.
 */
package com.galvemex.mobileapps.userinterface.introduction

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.observers.MessageBoxDialogButtonClickedObserver
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.HtmlLoader
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager

class PrivacyPolicyViewModel(
    private val activityManager: ActivityManager,
    private val translationManager: TranslationManager,
    private val platformLogger: PlatformLogger,
    private val introductionWorkflowManager: IntroductionWorkflowManager
) :
    PermissionViewModelBase(),
    EmptyPermissionProvider {

    // Set by initializeViews; checked when the viewModel is started
    private var areViewsInitialized: Boolean = false

    /**
     * super.start runs first, then the initialization check throws if initializeViews has not been
     * called yet.
     */
    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    override fun registerObservers() {

    }

    override fun unregisterObservers() {

    }

    override fun resume() {
        super.resume()

        // Runs on every resume, so the policy HTML is reloaded each time the screen returns to the
        // foreground, not only on first display.
        HtmlLoader.loadHtmlFile(activityManager, R.id.privacy_policy_webview, R.raw.privacy_policy)
    }

    /**
     * Marks the views as initialized - must be called before start is called
     */
    fun initializeViews() {
        this.areViewsInitialized = true
    }

    /**
     * Ensure views are initialized before start is called, throwing a run time exception if they aren't
     */
    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    /**
     * Only logs and delegates; what the screen shows next is decided by the workflow manager.
     */
    fun onAcceptButtonClicked(view: View) {
        platformLogger.log(LogLevel.INFO, "PrivacyPolicyViewModel:  Privacy policy accepted")
        introductionWorkflowManager.onPrivacyPolicyAccepted()
    }

    fun onDeclineButtonClicked(view: View) {
        platformLogger.log(LogLevel.INFO, "PrivacyPolicyViewModel:  Privacy policy decline button clicked")
        showDeclinePrivacyPolicyDialog()
    }

    private fun showDeclinePrivacyPolicyDialog() {
        //Show confirmation dialog
        val title = translationManager.translate("decline_privacypolicy_dialog_title")
        val description = translationManager.translate("decline_privacypolicy_dialog_description")
        val no = translationManager.translate("all_ok")
        val yes = translationManager.translate("decline_privacypolicy_dialog_quit")
        // The description comes before the title here, "no" labels button one and "yes" (quit)
        // labels button two, matching the handling in onDeclinePolicyDialogButtonClicked.
        val dialogFragment = MessageBoxDialogFragment.newInstance(
            description,
            title,
            no,
            yes,
            0,
            MessageBoxStyleOptions.WITH_CENTERED_TEXT_ONLY
        )

        // The observer is attached before show so that a click on either button reaches
        // onDeclinePolicyDialogButtonClicked.
        dialogFragment.dialogObserver = declinePolicyDialogObserver
        dialogFragment.isImageVisible = false

        // The cast throws ClassCastException if the current activity is not an AppCompatActivity,
        // and this happens before the validity check below.
        val currentActivity = activityManager.getCurrentActivity() as AppCompatActivity
        val fragmentManager = currentActivity.supportFragmentManager
        // When the activity is not valid, no dialog appears and the decline click has no further
        // effect.
        if (currentActivity.isValid()) {
            dialogFragment.show(fragmentManager, "MessageBoxDialogFragment")
        }
    }

    private fun onDeclinePolicyDialogButtonClicked(button: MessageBoxDialogFragment.MessageBoxButton) {
        when (button) {
            // The "all_ok" button takes no action here, so the user stays on the policy screen.
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_ONE -> {}
            MessageBoxDialogFragment.MessageBoxButton.BUTTON_TWO -> {
                // finishAffinity finishes the current activity and every activity below it in the
                // task with the same affinity, which exits the app's task.
                activityManager.getCurrentActivity().finishAffinity()
            }
        }
    }

    /**
     * One observer instance is created with the view model and reused for every decline dialog
     * shown.
     */
    private val declinePolicyDialogObserver = MessageBoxDialogButtonClickedObserver { button ->
        onDeclinePolicyDialogButtonClicked(
            button
        )
    }
}

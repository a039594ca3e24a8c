package com.galvemex.mobileapps.userinterface.common.permission.bluetooth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions

/**
 * A helper class to display the different permission dialogs.
 */
class PermissionDialogsHelper {

    /**
     * Replaced on every showAlertDialog call, so one helper instance keeps only the observer of
     * the dialog it showed last.
     */
    private var missingPermissionsDialogObserver: MessageBoxDialogFragment.MessageBoxDialogObserver? =
        null

    /**
     * Shows the missing bluetooth permission dialog.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for opening application settings
     */
    fun showMissingBluetoothPermissionDialog(context: Context, activity: FragmentActivity?) {
        val title = context.getString(R.string.missing_bluetooth_permission_title)
        val description = context.getString(R.string.missing_bluetooth_permission_description)
        val buttonOneText = context.getString(R.string.open_app_settings)
        val buttonTwoText = context.getString(R.string.all_cancel)

        // The first button opens this app's settings page. The second button only dismisses,
        // because the observer reacts to BUTTON_ONE alone.
        showOpenSettingsDialog(title, description, buttonOneText, buttonTwoText, activity)
    }

    /**
     * Shows the missing notification permission dialog.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for opening application settings
     */
    fun showMissingNotificationPermissionDialog(context: Context, activity: FragmentActivity?) {
        val title = context.getString(R.string.missing_notification_permission_title)
        val description = context.getString(R.string.missing_notification_permission_description)
        val buttonOneText = context.getString(R.string.open_app_settings)
        val buttonTwoText = context.getString(R.string.all_cancel)

        showOpenSettingsDialog(title, description, buttonOneText, buttonTwoText, activity)
    }

    /**
     * Shows the permission rationale dialog for bluetooth permission.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for to display the dialog
     * @param callback the method to called when the first button is pressed
     */
    fun showBluetoothPermissionRationale(
        context: Context,
        activity: FragmentActivity?,
        callback: () -> Unit,
    ) {
        val title = context.getString(R.string.bluetooth_permission_rationale_title)
        val description = context.getString(R.string.bluetooth_permission_rationale_description)
        val buttonText = context.getString(R.string.all_ok)
        // No second button text is passed, so the default is used. The callback runs only when the
        // first button is pressed.
        showAlertDialog(title, description, buttonText, activity = activity, callback = callback)
    }

    /**
     * Shows the missing location permission dialog.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for opening application settings
     */
    fun showMissingStandardLocationPermissionDialog(context: Context, activity: FragmentActivity?) {
        val title = context.getString(R.string.missing_standard_location_permission_title)
        val description = context.getString(
            R.string.missing_standard_location_permission_description
        )
        val buttonOneText = context.getString(R.string.open_app_settings)
        val buttonTwoText = context.getString(R.string.all_cancel)

        showOpenSettingsDialog(title, description, buttonOneText, buttonTwoText, activity)
    }

    /**
     * Shows the permission rationale dialog for location permission.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for to display the dialog
     * @param callback the method to called when the first button is pressed
     */
    fun showStandardLocationPermissionRationale(
        context: Context,
        activity: FragmentActivity?,
        callback: () -> Unit,
    ) {
        val title = context.getString(R.string.standard_location_permission_rationale_title)
        val description = context.getString(
            R.string.standard_location_permission_rationale_description
        )
        val buttonText = context.getString(R.string.all_ok)
        showAlertDialog(title, description, buttonText, activity = activity, callback = callback)
    }

    /**
     * Shows the permission rationale dialog for notification permission.
     *
     * @param context the context use to retrieve the localized description of this dialog
     * @param activity the activity used for to display the dialog
     * @param callback the method to called when the first button is pressed
     */
    fun showNotificationPermissionRationale(
        context: Context,
        activity: FragmentActivity?,
        callback: () -> Unit,
    ) {
        val title = context.getString(R.string.notification_permission_rationale_title)
        val description = context.getString(R.string.notification_permission_rationale_description)
        val buttonText = context.getString(R.string.all_ok)
        showAlertDialog(title, description, buttonText, activity = activity, callback = callback)
    }

    /**
     * Creates a [MessageBoxDialogFragment] with two possible options:
     * 1. Redirect the user to application settings (first button)
     * 2. Cancel the dialog (second button)
     *
     * @param title the title for the dialog
     * @param message the message for the dialog
     * @param buttonOneText the text to display on the first button (dialog interact)
     * @param buttonTwoText the text to display on the second button (dialog dismiss)
     * @param activity the activity used to open the application settings
     */
    private fun showOpenSettingsDialog(
        title: String,
        message: String,
        buttonOneText: String,
        buttonTwoText: String,
        activity: FragmentActivity?,
    ) {
        // This lambda is the BUTTON_ONE callback. It runs only if the user presses the first
        // button.
        showAlertDialog(title, message, buttonOneText, buttonTwoText, activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // With no activity there is no package name to target and nothing to start from, so
            // pressing the button does nothing.
            if (activity != null) {
                // Builds a "package:<name>" URI so the settings screen opens on this app's details
                // page rather than a generic list.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // NEW_TASK starts settings in its own task. EXCLUDE_FROM_RECENTS and NO_HISTORY
                // keep that settings screen out of recents and out of the back stack once the user
                // leaves it.
                intent.flags = (
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                Intent.FLAG_ACTIVITY_NO_HISTORY
                        )
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Creates a [MessageBoxDialogFragment] with a possible option:
     * 1. Interact with the dialog (first button)
     *
     * @param title the title for the dialog
     * @param message the message for the dialog
     * @param buttonOneText the text to display on the first button (dialog interact)
     * @param buttonTwoText the text to display on the second button (dialog dismiss)
     * @param activity the activity used to display the dialog
     * @param callback the callback to be executed when the first button is pressed
     */
    private fun showAlertDialog(
        title: String,
        message: String,
        buttonOneText: String,
        buttonTwoText: String = "",
        activity: FragmentActivity?,
        callback: () -> Unit,
    ) {
        // Message is passed before title here, the reverse of this method's own parameter order.
        // Keep it that way when editing the call.
        val newDialogFragment = MessageBoxDialogFragment.newInstance(
            message,
            title,
            buttonOneText,
            buttonTwoText,
            R.drawable.big_alert,
            MessageBoxStyleOptions.TOUCH_AND_SCREEN_LOCK
        )

        // Any button other than BUTTON_ONE, including a second button, is ignored and never
        // reaches the callback.
        missingPermissionsDialogObserver =
            object : MessageBoxDialogFragment.MessageBoxDialogObserver {
                override fun onButtonClicked(button: MessageBoxDialogFragment.MessageBoxButton) {
                    if (button == MessageBoxDialogFragment.MessageBoxButton.BUTTON_ONE) {
                        callback()
                    }
                }
            }

        newDialogFragment.dialogObserver = missingPermissionsDialogObserver

        // Without an activity the fragment is built but never shown, so the callback can never
        // run.
        if (activity != null) {
            // Every dialog from this helper uses the same fragment tag.
            newDialogFragment.show(
                activity.supportFragmentManager, "MessageBoxDialogFragment"
            )
        }
    }
}

/*
 * Backs the manage-devices settings screen: it turns the paired-device list from PairingManager
 * into display items and, on request, asks the user to forget all devices. devicesStateFlow feeds
 * the screen, while onRemoveButtonClicked shows a single lazily built confirmation dialog.
 * Confirming shows a non-cancelable spinner, clears notifications, background work and several
 * stored settings, then hands over to the onboarding workflow to unpair and restart onboarding.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.storage.VolumeControlStorage
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.common.utility.NotificationCanceller
import com.galvemex.mobileapps.userinterface.settings.SettingsSpinnerFragment
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import com.galvemex.mobilesdk.common.Side
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class ManageDevicesViewModel @Inject constructor(
    private val activityManager: ActivityManager,
    private val onboardingWorkflowManager: OnboardingWorkflowManagerBase,
    private val backgroundServiceManager: BackgroundServiceManager,
    private val keyValueStore: KeyValueStore,
    private val notificationCanceller: NotificationCanceller,
    private val stayConnectedState: StayConnectedState,
    private val volumeControlStorage: VolumeControlStorage,
    pairingManager: PairingManager
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Re-maps the whole list on each emission of pairedDevices, so items keep its order and count;
     * subscribers see an empty list until the first emission arrives. For example, one paired
     * left-side device yields one item showing manage_devices_left.
     */
    val devicesStateFlow: StateFlow<List<ManageDevicesItem>> =
        pairingManager.pairedDevices.map { devices ->
            devices.map { it.toManageDevicesItem() }
        }.stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Built on the first remove click, using whichever activity is current at that moment, and the
     * same instance is shown again on every later click.
     */
    private val forgetDevicesDialog: AlertDialog by lazy { createForgetDevicesDialog() }

    override fun registerObservers() {
        // no op
    }

    override fun unregisterObservers() {
        // no op
    }

    /**
     * The qualified super call reuses the list supplied by BluetoothConnectRequestProvider's own
     * implementation for this view model.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    fun onRemoveButtonClicked(unused: View) {
        forgetDevicesDialog.show()
    }

    @VisibleForTesting
    internal fun DeviceKey.toManageDevicesItem() =
        ManageDevicesItem(
            name = this.bluetoothName + getInternalDetailsString(this),
            imageResourceId = getImageResourceId(this)
        )

    /**
     * The when expression must cover every Side value, so adding a side means adding an image
     * branch here.
     */
    @DrawableRes
    private fun getImageResourceId(deviceKey: DeviceKey) =
        when (deviceKey.side) {
            Side.LEFT -> R.drawable.manage_devices_left
            Side.RIGHT -> R.drawable.manage_devices_right
        }

    private fun getInternalDetailsString(deviceKey: DeviceKey): String {
        return ""
    }

    private fun createForgetDevicesDialog(): AlertDialog {
        // Requires the current activity to be a FragmentActivity; otherwise the cast throws and no
        // dialog is built.
        val activity = activityManager.currentActivity as FragmentActivity
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.managedevicesdialog_title)
            .setMessage(R.string.managedevicesdialog_description)
            .setPositiveButton(R.string.managedevicesdialog_confirmation) { dialog, _ ->
                dialog.dismiss()
                // Teardown runs in this order after the dialog closes: spinner first, then
                // notifications, background services, the stored safety-info, slider and
                // stay-connected settings, and the unpair and restart of onboarding last.
                showSpinnerFragment(activity)
                notificationCanceller.cancelAll()
                backgroundServiceManager.cancelAll()
                keyValueStore.storeBool("confirmSafetyInfoIsRead", false)
                volumeControlStorage.saveIsSliderSplit(false)
                stayConnectedState.setStayConnectedEnabled(null)
                onboardingWorkflowManager.unpairAndRestartOnboarding()
            }
            .setNegativeButton(R.string.all_cancel) { dialog, _ ->
                dialog.dismiss()
            }

        val alertDialog = builder.create()
        // Button colors are set on show because getButton returns null until the dialog has been
        // shown; the safe calls simply skip a missing button.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.setTextColor(Color.RED)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ?.setTextColor(
                    ContextCompat.getColor(
                        activity.applicationContext, R.color.cancel_button
                    )
                )
        }
        return alertDialog
    }

    private fun showSpinnerFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        // Nothing is shown when the activity fails isValid; the tag lookup stops a second spinner
        // from stacking when one is already attached.
        if (activity.isValid()) {
            val existingDialogFragment =
                fragmentManager.findFragmentByTag(SPINNER_FRAGMENT_TAG)
            if (existingDialogFragment == null) {
                val newFragment = SettingsSpinnerFragment()
                // Non-cancelable so back presses and outside taps cannot dismiss the spinner while
                // teardown runs.
                newFragment.isCancelable = false
                newFragment.show(fragmentManager, SPINNER_FRAGMENT_TAG)
            }
        }
    }

    companion object {
        private const val SPINNER_FRAGMENT_TAG = "SettingsSpinnerFragment"
    }
}

/*
 * Shows the onboarding notifications screen, asks for the notification permission when needed, and
 * passes the outcome on to the view model. onCreate stores the injected view model in the base
 * class's viewModel field, and onCreateView then binds it to the layout, so that order is
 * required. The OK button either starts the runtime request or, below Android 13 or when the
 * permission is already granted, reports the result at once. The base class's grant and deny
 * callbacks feed the same view model method.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.databinding.NotificationsPermissionFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class NotificationsPermissionFragment : Hilt_NotificationsPermissionFragment<NotificationsPermissionViewModel>() {

    @Inject
    lateinit var notificationsPermissionViewModel: NotificationsPermissionViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.ONBOARDING_ENABLE_NOTIFICATIONS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads viewModel both for the click handler and
        // for the layout binding.
        viewModel = notificationsPermissionViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        DataBindingUtil.inflate<NotificationsPermissionFragmentBinding>(
            inflater,
            R.layout.notifications_permission_fragment,
            container,
            false,
        ).apply {
            notificationOkButton.setOnClickListener {
                // The notification permission can only be requested at runtime from Android 13 (API 33) on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !isNotificationPermissionGranted()
                ) {
                    requestNotificationPermission(false)
                } else {
                    // No runtime request is possible or needed here, so the flow moves on as if
                    // the request had already finished.
                    this@NotificationsPermissionFragment.viewModel.onNotificationPermissionRequestResult()
                }
            }
            viewModel = this@NotificationsPermissionFragment.viewModel
            return root
        }
    }

    override fun onPermissionGranted() {
        viewModel.onNotificationPermissionRequestResult()
    }

    override fun onPermissionDenied() {
        // A denial is forwarded only on Android 13 or later while the permission is still missing;
        // in every other case nothing is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !isNotificationPermissionGranted()
        ) {
            viewModel.onNotificationPermissionRequestResult()
        }
    }

    override fun showNotificationPermissionRationaleDialog(closedCallback: () -> Unit) {
        // The callback runs only when the dialog's first button is pressed; with a null activity
        // no dialog is shown, so it never runs.
        PermissionDialogsHelper().showNotificationPermissionRationale(
            this.requireContext(),
            activity,
            closedCallback,
        )
    }
}

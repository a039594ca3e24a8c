/*
 * Hosts the location-permission step of a workflow. Its Compose content switches between the ask
 * screen and the granted screen based on the view model's permission flow. The fragment passes
 * itself to those screens as their LocationPermissionFlowActions, so button taps come back here.
 * It then routes taps and permission results to the view model, which forwards them to the
 * workflow manager. The injected view model is handed to the base class in onCreate, so every
 * later callback depends on that step having run.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.components.AskLocationPermissionScreen
import com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.components.LocationPermissionsGrantedScreen
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.common.utility.showCustomDialog
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationPermissionFragment : Hilt_LocationPermissionFragment<LocationPermissionViewModel>(), LocationPermissionFlowActions {

    /**
     * Injected instance; onCreate copies it into the base class's viewModel, which every other
     * method reads.
     */
    @Inject
    lateinit var locationPermissionViewModel: LocationPermissionViewModel

    /**
     * Keeps the last dialog shown so a repeated tap while it is still open returns early instead
     * of stacking a second dialog.
     */
    private var globalLocationDialog: AlertDialog? = null

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.ONBOARDING_ENGAGEMENT_REQUEST_PERMISSION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateView and the permission callbacks, since they all go through
        // viewModel.
        viewModel = locationPermissionViewModel
    }

    override fun onPermissionGranted() {
        viewModel.permissionWasGranted()
    }

    override fun onPermissionDenied() {
        // Coarse location is enough to continue the flow.
        if (isCoarseLocationPermissionGranted()) {
            viewModel.permissionWasGranted()

        } else {
            // Reached only when neither the requested permission nor coarse location is granted.
            viewModel.permissionWasDenied()
        }
    }

    /**
     * A new helper is built on each call, and closedCallback is passed through unchanged for the
     * helper to invoke.
     */
    override fun showStandardLocationPermissionRationaleDialog(closedCallback: () -> Unit) {
        PermissionDialogsHelper().showStandardLocationPermissionRationale(
            requireContext(),
            activity,
            closedCallback
        )
    }

    override fun showMissingStandardLocationDialog() {
        PermissionDialogsHelper().showMissingStandardLocationPermissionDialog(
            requireContext(),
            activity
        )
    }

    override fun onAlwaysAllowButtonClicked() {
        // With device-wide location switched off, no permission request is made; the user is
        // offered the system settings instead.
        if (!viewModel.isGlobalLocationEnabled()) {
            showGlobalLocationSettingsDialog()
        } else {
            requestStandardLocationPermission(true)
        }
    }

    private fun showGlobalLocationSettingsDialog() {
        if (this.globalLocationDialog?.isShowing == true) {
            return
        }

        // The returned dialog is stored so that the isShowing check above can detect it on the
        // next tap.
        this.globalLocationDialog = requireActivity().showCustomDialog(
            title = R.string.location_disabled_title,
            message = R.string.location_disabled_message,
            positiveButton = R.string.settings_title,
            negativeButton = R.string.all_close,
            positiveAction = {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                requireActivity().startActivity(intent)
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return inflater.optimaThemeComposeView(container) {
            // Reading the flow as state makes recomposition swap screens when it changes, e.g.
            // false to true after a grant replaces the ask screen with the granted screen.
            val isPermissionGranted by viewModel.hasLocationPermission.collectAsStateWithLifecycle()
            if (isPermissionGranted) {
                LocationPermissionsGrantedScreen(this)
            } else {
                AskLocationPermissionScreen(this)
            }
        }
    }

    override fun onNextButtonClicked() {
        viewModel.onNextButtonClicked()
    }

}

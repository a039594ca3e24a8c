/*
 * Shows the HD Finder screen as a Compose view and keeps its on/off toggle in line with the
 * device's location setting. On creation the injected view model becomes the base class view
 * model, and internet availability is forwarded to the map view model while the fragment is
 * started. Each start re-checks coarse location permission and the global location state. Once the
 * view exists, the enabled flag and the location flag are combined: an enabled feature with
 * location off is switched off and a settings dialog is shown, and that dialog is dismissed when
 * location comes back.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.hdfinder.hdfinder.FindMyHearingAidsViewModel
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.application.util.ConnectionManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.common.utility.showCustomDialog
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.hdfinder.composables.HDFinderScreen
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HDFinderFragment : Hilt_HDFinderFragment<HDFinderViewModel>() {

    companion object {
        val navigationObject = NavigationObject(
            actionButtonVisibility = false,
            nameResourceId = R.string.hdfinder_title
        )
    }

    @Inject
    lateinit var connectionManager: ConnectionManager

    /**
     * Keeps the open location dialog so repeated emissions do not stack copies and so it can be
     * closed once location is enabled again.
     */
    private var globalLocationDialog: AlertDialog? = null

    @Inject
    lateinit var hdFinderViewModel: HDFinderViewModel

    /**
     * Scoped to this fragment by viewModels(), separate from the injected HDFinderViewModel, and
     * handed to the screen for the map.
     */
    private val mapViewModel: FindMyHearingAidsViewModel by viewModels()

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.HD_FINDER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base class viewModel is read in onStart, onCreateView and the view collector, so it
        // must be assigned here before those later callbacks run.
        viewModel = hdFinderViewModel

        lifecycleScope.launch {
            // Forward internet connectivity changes to the map while started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                connectionManager.isInternetAvailableFlow().collect {
                    mapViewModel.updateInternetConnectivity(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the system settings screen re-evaluates
        // permission and location state.
        viewModel.checkLocationPermissionAndGlobalLocationState(isCoarseLocationPermissionGranted())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        optimaThemeComposeView(inflater, container) {
            // Recomposes the screen whenever the stored enabled flag changes, including when the
            // collector below turns it off.
            val hdFinderEnabled = viewModel.isHDFinderEnabled().collectAsStateWithLifecycle()

            HDFinderScreen(
                enabled = hdFinderEnabled.value,
                onHDFinderChanged = ::enableHDFinder,
                mapViewModel = mapViewModel,
                logEvent = hdFinderViewModel::logEvent
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectAndCheckLocationState()
    }

    private fun collectAndCheckLocationState() {
        // Combine emits after both flows have a value and again on each change of either. For
        // example, enabled true and location false disables the feature and shows the dialog, and
        // a later location true closes it.
        viewModel.isHDFinderEnabled()
            .combine(viewModel.isLocationEnabled) { isHDFinderEnabled, isLocationEnabled ->
                if (isHDFinderEnabled && !isLocationEnabled) {
                    // The resulting false emission, with location still off, matches neither
                    // branch, so this does not loop.
                    viewModel.setHDFinderEnabled(false)
                    showGlobalLocationSettingsDialog()
                } else if (isLocationEnabled) {
                    globalLocationDialog?.dismiss()
                    globalLocationDialog = null
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Callback for the Discovery toggle - stores the new state and requests the
     * standard location permission when HD Finder gets enabled.
     */
    private fun enableHDFinder(enable: Boolean) {
        // The state is stored before the permission request. Turning the toggle off only stores
        // false and asks for nothing.
        viewModel.setHDFinderEnabled(enable)

        if (enable) {
            requestStandardLocationPermission()
        }
    }

    override fun showStandardLocationPermissionRationaleDialog(closedCallback: () -> Unit) {
        PermissionDialogsHelper().showStandardLocationPermissionRationale(requireContext(), activity, closedCallback)
    }

    override fun showMissingStandardLocationDialog() {
        PermissionDialogsHelper().showMissingStandardLocationPermissionDialog(requireContext(), activity)
    }

    private fun showGlobalLocationSettingsDialog() {
        // Returns early while a dialog is already visible, so it is never shown twice.
        if (globalLocationDialog?.isShowing == true) {
            return
        }
        // The positive button opens the system location settings, and the negative button only
        // dismisses the dialog, leaving the feature off.
        globalLocationDialog = requireActivity().showCustomDialog(
            title = R.string.location_disabled_title,
            message = R.string.location_disabled_message,
            positiveButton = R.string.settings_title,
            negativeButton = R.string.all_close,
            positiveAction = {
                requireActivity().startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            },
            negativeAction = DialogInterface::dismiss
        )
    }
}

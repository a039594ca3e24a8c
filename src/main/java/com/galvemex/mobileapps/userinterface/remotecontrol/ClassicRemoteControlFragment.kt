/*
 * Shows the remote control screen with the classic volume control set as a child fragment in the
 * volume control container of the shared remotecontrol layout. onCreate assigns the injected view
 * model and installs the ads feature, and onViewCreated adds the child. onStart starts the view
 * model. A flag lets onStart and onResume add the child only when onViewCreated has not already
 * done so. Permission dialogs go through a new PermissionDialogsHelper on each call.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.AdsIntegration
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.databinding.RemotecontrolFragmentBinding
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.ClassicVolumeControlFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class ClassicRemoteControlFragment : Hilt_ClassicRemoteControlFragment<RemoteControlViewModel>() {

    @Inject lateinit var remoteControlViewModel: RemoteControlViewModel

    @Inject lateinit var adsIntegrationFeature: AdsIntegration.Feature

    private var areViewModelsStarted = false
    /**
     * This becomes true the first time the child transaction is committed and is never cleared in
     * this class.
     */
    private var isVolumeControlStarted = false

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.REMOTE_CONTROL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = remoteControlViewModel
        adsIntegrationFeature.install(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the inflated root to the fragment manager, which adds it
        // to the container.
        return DataBindingUtil.inflate<RemotecontrolFragmentBinding>(
            inflater,
            R.layout.remotecontrol_fragment,
            container,
            false,
        ).run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVolumeControlFragment()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, and both follow onViewCreated, so this branch runs only if the
        // flag was still false at that point.
        if (!isVolumeControlStarted) {
            setupVolumeControlFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isVolumeControlStarted) {
            setupVolumeControlFragment()
        }
        // This is called on every start, so viewModel.start() runs once for each time the fragment
        // becomes visible.
        startViewModels()
    }

    override fun showMissingBluetoothPermissionDialog() {
        PermissionDialogsHelper().showMissingBluetoothPermissionDialog(requireContext(), activity)
    }

    override fun showBluetoothPermissionRationaleDialog(closedCallback: () -> Unit) {
        PermissionDialogsHelper().showBluetoothPermissionRationale(
            requireContext(),
            activity,
            closedCallback,
        )
    }

    private fun setupVolumeControlFragment() {
        isVolumeControlStarted = true
        // The tag names the child so it can be found through childFragmentManager, and replace
        // keeps at most one child in the container.
        childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.volumecontrol_fragmentcontainer,
                ClassicVolumeControlFragment(),
                "ClassicVolumeControlFragment",
            )
            .commit()
    }

    private fun startViewModels() {
        areViewModelsStarted = true
        viewModel.start()
    }
}

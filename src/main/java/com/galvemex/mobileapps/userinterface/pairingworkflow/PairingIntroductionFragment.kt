/*
 * Hosts the first pairing screen and wires its start button to the injected
 * PairingIntroductionViewModel. From Android 12 on, that step is gated behind the Bluetooth
 * pairing permission. The fragment handles the permission callbacks: a grant continues to the same
 * start step, and the missing-permission and rationale dialogs are delegated to
 * PermissionDialogsHelper.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.databinding.PairingIntroductionFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PairingIntroductionFragment : Hilt_PairingIntroductionFragment<PairingIntroductionViewModel>(),
        PermissionSetFragment {

    @Inject
    lateinit var pairingIntroductionViewModel: PairingIntroductionViewModel

    /**
     * Reports a fixed screen name for analytics.
     */
    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.PAIRING_INTRODUCTION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PairingIntroductionFragmentBinding>(
                inflater,
                R.layout.pairing_introduction_fragment,
                container,
                false)

        // The view model comes from Hilt injection rather than a resolver. It is assigned to
        // viewModel before the click listener or initializeViews can use it.
        viewModel = pairingIntroductionViewModel

        binding.pairingintroductionStartButton.setOnClickListener {
            // Runtime Bluetooth permissions apply from API 31 (S), and below that the button
            // advances directly. When the permission is missing,
            // requestBluetoothPairPermissions(true) is called, and onPermissionGranted performs
            // the same advance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val bluetoothPermissionGranted = isPairingPermissionGranted()
                if (bluetoothPermissionGranted) {
                    viewModel.onStartButtonClicked()
                } else {
                    requestBluetoothPairPermissions(true)
                }
            } else {
                viewModel.onStartButtonClicked()
            }
        }

        viewModel.initializeViews(binding)

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onPermissionGranted() {
        viewModel.onStartButtonClicked()
    }

    override fun showMissingBluetoothPermissionDialog() {
        PermissionDialogsHelper().showMissingBluetoothPermissionDialog(requireContext(), activity)
    }

    override fun showBluetoothPermissionRationaleDialog(closedCallback: () -> Unit) {
        // The caller's callback runs when the rationale dialog reports that it has closed.
        PermissionDialogsHelper().showBluetoothPermissionRationale(requireContext(), activity) {
            closedCallback()
        }
    }
}

/*
 * Shows the Bluetooth-enable step of pairing and leaves its decisions to
 * PairingEnableBluetoothViewModel. onCreate builds a PairingEnableLifecycleObserver whose result
 * callback tells the view model whether the system enable-Bluetooth screen returned RESULT_OK.
 * onCreateView attaches that observer to the view lifecycle. It also hands the view model a lambda
 * that starts the request, so the view model can open the system screen without holding the
 * fragment. On Android 12 and later, the Continue button checks the pairing permissions before the
 * view model acts.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.databinding.PairingEnablebluetoothFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PairingEnableBluetoothFragment :
    Hilt_PairingEnableBluetoothFragment<PairingEnableBluetoothViewModel>() {
    override fun getManualScreenName() = ManualScreenName.PAIRING_ENABLE_BLUETOOTH

    @Inject
    lateinit var pairingEnableBluetoothViewModel: PairingEnableBluetoothViewModel

    private lateinit var pairingEnableLifecycleObserver: PairingEnableLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so it exists before onCreateView attaches it. The lambda turns the
        // activity result into a boolean: RESULT_OK gives onBluetoothEnabled(true), and a cancel
        // gives false.
        pairingEnableLifecycleObserver =
            PairingEnableLifecycleObserver(requireActivity().activityResultRegistry) { result ->
                viewModel.onBluetoothEnabled(result.resultCode == Activity.RESULT_OK)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<PairingEnablebluetoothFragmentBinding>(
            inflater, R.layout.pairing_enablebluetooth_fragment, container, false
        )

        // The observer's onCreate, which registers the result launcher, runs once this view
        // lifecycle reaches CREATED. Calling launchBluetoothEnable before then hits an
        // uninitialized lateinit.
        viewLifecycleOwner.lifecycle.addObserver(pairingEnableLifecycleObserver)
        pairingEnableBluetoothViewModel.initializeViews { pairingEnableLifecycleObserver.launchBluetoothEnable() }

        viewModel = pairingEnableBluetoothViewModel
        binding.viewModel = viewModel
        binding.pairingContinueButton.setOnClickListener {
            // From API 31 (S), the pairing permissions are runtime permissions. While they are
            // missing, a click only requests them and the view model is not told.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isPairingPermissionGranted()) {
                requestBluetoothPairPermissions(true)
            } else {
                viewModel.onContinueButtonClicked()
            }
        }

        return binding.root
    }

    override fun showMissingBluetoothPermissionDialog() {
        // A new PermissionDialogsHelper is made for each dialog. The Fragment activity property is
        // nullable and is passed on as it is.
        PermissionDialogsHelper().showMissingBluetoothPermissionDialog(requireContext(), activity)
    }

    override fun showBluetoothPermissionRationaleDialog(closedCallback: () -> Unit) {
        PermissionDialogsHelper().showBluetoothPermissionRationale(
            requireContext(),
            activity,
            closedCallback
        )
    }
}

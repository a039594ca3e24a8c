/*
 * Shows the Bluetooth instructions step of pairing: onCreateView inflates the data-binding layout,
 * resolves the view model through ViewModelResolver, sets it on the fragment and then passes it to
 * the binding so the layout can read from it.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.databinding.PairingBluetoothinstructionsFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PairingBluetoothInstructionsFragment :
    Hilt_PairingBluetoothInstructionsFragment<PairingBluetoothInstructionsViewModel>() {

    override fun getManualScreenName() = ManualScreenName.PAIRING_BLUETOOTH_INSTRUCTIONS

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment framework adds the
        // returned root to the container itself.
        val binding: PairingBluetoothinstructionsFragmentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.pairing_bluetoothinstructions_fragment,
                container,
                false
            )

        // The view model is resolved and set before the binding is assigned, because the next line
        // reads it back through getViewModel.
        setViewModel(ViewModelResolver.resolve(PairingBluetoothInstructionsViewModel::class.java))
        binding.viewModel = getViewModel()

        return binding.root
    }
}

/*
 * Hosts the pairing discovery screen. The injected view model is handed to the base class in
 * onCreate, then bound to the inflated layout and given the binding in onCreateView.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.PairingDiscoveryFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PairingDiscoveryFragment : Hilt_PairingDiscoveryFragment<PairingDiscoveryViewModel>() {

    override fun getManualScreenName() = ManualScreenName.PAIRING_DISCOVERY

    @Inject
    lateinit var pairingDiscoveryViewModel: PairingDiscoveryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt injects fields before this point, and setting the view model here means viewModel
        // is ready when onCreateView reads it.
        setViewModel(pairingDiscoveryViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself.
        val pairingDiscoveryFragmentBinding: PairingDiscoveryFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.pairing_discovery_fragment,
            container,
            false
        )

        // The binding gets the view model before initializeViews, so layout expressions can
        // already resolve against it.
        pairingDiscoveryFragmentBinding.viewModel = viewModel
        val pairingDiscoveryViewModel = viewModel

        pairingDiscoveryViewModel.initializeViews(pairingDiscoveryFragmentBinding)

        return pairingDiscoveryFragmentBinding.root
    }
}

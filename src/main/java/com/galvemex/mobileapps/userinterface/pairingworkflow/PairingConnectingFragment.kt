/*
 * Shows the pairing-connecting screen. onCreate sets the view model that Hilt injects, and
 * onCreateView inflates the data-binding layout and assigns that view model to it, which relies on
 * the fragment lifecycle running onCreate before onCreateView.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.PairingConnectingFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PairingConnectingFragment : Hilt_PairingConnectingFragment<PairingConnectingViewModel>() {

    override fun getManualScreenName() = ManualScreenName.PAIRING_CONNECTING

    @Inject
    lateinit var pairingConnectingViewModel: PairingConnectingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the view model in onCreate runs once per fragment instance, not again each time
        // the view is recreated.
        setViewModel(pairingConnectingViewModel)
    }

    /**
     * This is normal Fragment creation mechanism where layout is specified by layout resource ID.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false; the fragment framework attaches the
        // returned root to the container.
        val binding = DataBindingUtil.inflate<PairingConnectingFragmentBinding>(
            inflater,
            R.layout.pairing_connecting_fragment,
            container,
            false
        )
        // The binding gets the same view model that onCreate set, so the layout reads the injected
        // instance.
        binding.viewModel = viewModel
        return binding.root
    }
}

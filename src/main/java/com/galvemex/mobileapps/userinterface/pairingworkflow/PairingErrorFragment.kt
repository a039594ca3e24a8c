/*
 * Hosts the pairing error screen: Hilt injects the view model, onCreate hands it to the base
 * class, and onCreateView inflates the data-bound layout and binds that view model to it, so
 * setViewModel must run before the view is created.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.PairingErrorFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PairingErrorFragment : Hilt_PairingErrorFragment<PairingErrorViewModel>() {
    /**
     * Reports this screen as PAIRING_ERROR for analytics.
     */
    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.PAIRING_ERROR

    @Inject
    lateinit var pairingErrorViewModel: PairingErrorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must happen here, before onCreateView reads viewModel for the binding.
        setViewModel(pairingErrorViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val pairingErrorFragmentBinding =
            DataBindingUtil.inflate<PairingErrorFragmentBinding>(
                inflater,
                R.layout.pairing_error_fragment,
                container,
                false
            )

        // Binds the base class's viewModel, set from the injected instance in onCreate.
        pairingErrorFragmentBinding.viewModel = viewModel

        return pairingErrorFragmentBinding.root
    }
}

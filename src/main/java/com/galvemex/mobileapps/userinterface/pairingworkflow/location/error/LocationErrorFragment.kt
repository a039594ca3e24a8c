/*
 * Fragment for the location error screen: it inflates its layout with data binding, hands the
 * injected PairingLocationViewModel to the base class and binds it as the layout variable, so the
 * layout's buttons, such as try again, reach the workflow manager through it.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.LocationErrorFragmentBinding
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationErrorFragment :
    Hilt_LocationErrorFragment<PairingLocationViewModel>() {

    @Inject
    lateinit var locationViewModel: PairingLocationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: LocationErrorFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.location_error_fragment, container, false
        )
        // Runs before the next line reads viewModel back for the binding.
        setViewModel(locationViewModel)
        binding.viewModel = viewModel
        return binding.root
    }
}

/*
 * Fragment for the location permission screen that asks for coarse and fine location together. It
 * passes its own requestLocationPermission to the view model, so the allow button launches the
 * system dialog through the launcher registered here. The launcher's per-permission result map is
 * reduced to one boolean and handed back to the view model.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBinding
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PairingLocationPermissionFragment :
    Hilt_PairingLocationPermissionFragment<PairingLocationViewModel>() {

    @Inject
    lateinit var locationViewModel: PairingLocationViewModel

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Empty map gives false; {COARSE: true, FINE: false}
     * gives false; only all true gives true.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ map ->
        getViewModel().requestPermissionResultCallback(if (map.isNotEmpty()) {
            map.all { it.value }
        } else {
            false
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: LocationPermissionFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.location_permission_fragment, container, false
        )
        setViewModel(locationViewModel)
        binding.viewModel = viewModel

        // The view model keeps this method reference and calls it from onAllowLocationButtonClick.
        viewModel.initializeViews(::requestLocationPermission)

        return binding.root
    }

    private fun requestLocationPermission() {
        requestPermission.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }
}

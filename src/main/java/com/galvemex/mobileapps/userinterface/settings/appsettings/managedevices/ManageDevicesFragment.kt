/*
 * Shows the manage-devices screen. It inflates a data-bound layout tied to the injected view model
 * and attaches a new adapter to its recycler view. The adapter is fed from the view model's device
 * flow. onCreate registers the view model with the base class. onCreateView builds the binding and
 * starts collection, and each emitted list replaces the adapter's contents.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.ManageDevicesFragmentBinding
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManageDevicesFragment : Hilt_ManageDevicesFragment<ManageDevicesViewModel>() {

    @Inject
    lateinit var manageDevicesViewModel: ManageDevicesViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.MANAGE_DEVICES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(manageDevicesViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view model is set on the binding so the layout's binding expressions can read it.
        val binding = ManageDevicesFragmentBinding.inflate(inflater, container, false).also {
            it.viewModel = manageDevicesViewModel
        }

        binding.managedevicesDevicesRecyclerview.apply {
            val adapter = DeviceItemAdapter()
            // Collection starts before the adapter is attached. The first emission is only
            // collected once the fragment is RESUMED, which comes after onCreateView returns.
            collectDevices(adapter)
            this.adapter = adapter
        }

        return binding.root
    }

    private fun collectDevices(adapter: DeviceItemAdapter) {
        // Each onCreateView builds a new adapter and coroutine. The view lifecycle scope cancels
        // the old coroutine when its view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection follows the fragment's own lifecycle while launched in the view's scope.
            this@ManageDevicesFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                manageDevicesViewModel.devicesStateFlow.collect { devices ->
                    adapter.setDeviceItems(devices)
                }
            }
        }
    }

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.managedevices_title)
    }
}

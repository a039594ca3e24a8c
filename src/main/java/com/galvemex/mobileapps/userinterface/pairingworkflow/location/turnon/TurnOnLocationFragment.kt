/*
 * Shows the pairing step that asks the user to turn on location services, drawing it in a themed
 * compose view and sending its back and turn-on button clicks to the injected location view model.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class TurnOnLocationFragment :
    Hilt_TurnOnLocationFragment<PairingLocationViewModel>() {
    @Inject lateinit var pairingLocationViewModel: PairingLocationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to happen here because onCreate runs before onCreateView, which reads viewModel
        // to build the button callbacks.
        viewModel = pairingLocationViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = optimaThemeComposeView(inflater, container) {
        // The bound references keep the view model that was assigned in onCreate.
        TurnOnLocationScreen(
            viewModel::onPreviousButtonClick,
            viewModel::onTurnOnLocationServicesButtonClick,
        )
    }
}

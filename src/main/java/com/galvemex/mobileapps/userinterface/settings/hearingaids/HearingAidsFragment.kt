/*
 * Hosts the hearing aids settings screen. onCreate installs the injected view model as the base
 * class's viewModel and hooks up its navigation events. The Compose view then renders
 * DevicesScreen from that view model's list of buttons.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DevicesScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HearingAidsFragment : Hilt_HearingAidsFragment<HearingAidsViewModel>() {
    @Inject
    lateinit var hearingAidsViewModel: HearingAidsViewModel

    override fun getManualScreenName() = ManualScreenName.HEARING_AIDS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before processNavigationEvents and onCreateView, because both of them read
        // viewModel.
        viewModel = hearingAidsViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        optimaThemeComposeView(inflater, container) {
            // Buttons are collected only while the fragment is at least RESUMED, so the screen
            // stops taking updates while it is paused.
            DevicesScreen(
                viewModel.buttonsFlow.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED).value
            )
        }
}

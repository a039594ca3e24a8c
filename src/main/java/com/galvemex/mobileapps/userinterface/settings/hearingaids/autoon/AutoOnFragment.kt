/*
 * Hosts the Auto On screen in a Fragment. Hilt injects AutoOnViewModel, and onCreate assigns it to
 * the base class's viewModel and starts handling its navigation events. onCreateView then builds a
 * themed ComposeView that observes the view model's connectionAwareState and renders AutoOnScreen.
 * The companion's navigationObject labels this destination with the autoon_title string.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AutoOnFragment : Hilt_AutoOnFragment<AutoOnViewModel>() {

    override fun getManualScreenName() = ManualScreenName.AUTO_ON

    @Inject
    lateinit var autoOnViewModel: AutoOnViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This assignment must come before processNavigationEvents and onCreateView, since both
        // read viewModel.
        viewModel = autoOnViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = optimaThemeComposeView(inflater, container) {
        // The state is collected with lifecycle awareness, so collection pauses while the fragment
        // is below STARTED, and each new value recomposes AutoOnScreen.
        AutoOnScreen(autoOnConnectionAwareState = viewModel.connectionAwareState.collectAsStateWithLifecycle().value)
    }

    companion object {
        val navigationObject = NavigationObject(
            nameResourceId = R.string.autoon_title
        )
    }
}

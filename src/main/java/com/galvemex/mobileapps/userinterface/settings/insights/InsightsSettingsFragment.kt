/*
 * Shows the insights settings screen in a Compose view. Hilt injects the view model, and onCreate
 * stores it in the base class's viewModel and starts handling its navigation events. onCreateView
 * then collects the view model's state with lifecycle awareness and draws InsightsSettingsScreen,
 * sending user actions back to onAction.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class InsightsSettingsFragment : Hilt_InsightsSettingsFragment<InsightsSettingsViewModel>() {

    @Inject
    lateinit var insightsSettingsViewModel: InsightsSettingsViewModel

    override fun getManualScreenName() = ManualScreenName.INSIGHTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set viewModel here, before processNavigationEvents and onCreateView read it.
        viewModel = insightsSettingsViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        optimaThemeComposeView(inflater, container) {
            val viewState by viewModel.state.collectAsStateWithLifecycle()

            // Keying remember on viewModel gives the screen the same onAction reference across
            // recompositions, as long as the view model instance stays the same.
            InsightsSettingsScreen(viewState, remember(viewModel) { viewModel::onAction })
        }
}

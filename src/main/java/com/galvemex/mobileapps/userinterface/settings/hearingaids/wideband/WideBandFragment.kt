/*
 * Hosts the wide band screen in a Hilt-injected fragment that draws Compose content. onCreate
 * hands the injected WideBandViewModel to the base class's viewModel and starts navigation event
 * handling on it. onCreateView then collects that view model's connection-aware state and passes
 * each value to WideBandScreen, so viewModel must be set before the view is created.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WideBandFragment : Hilt_WideBandFragment<WideBandViewModel>() {

    @Inject
    lateinit var wideBandViewModel: WideBandViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.WIDE_BAND

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = wideBandViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        optimaThemeComposeView(inflater, container) {
            // collectAsStateWithLifecycle collects only while the hosting lifecycle is at least
            // STARTED, and it recomposes on each new value.
            val connectionAwareState by viewModel.connectionAwareState.collectAsStateWithLifecycle()
            WideBandScreen(connectionAwareState)
        }

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.button_adaptive_bluetooth)
    }

}

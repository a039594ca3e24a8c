/*
 * Hosts the statistics screen. In onCreate the injected UsageViewModel becomes the fragment's
 * viewModel and its navigation events are processed. The Compose view then renders UsageView from
 * that view model's state.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation.UsageViewModel
import com.galvemex.mobileapps.userinterface.usage.lifestyle.ui.UsageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class UsageFragment : Hilt_UsageFragment<UsageViewModel>() {

    @Inject
    lateinit var usageViewModel: UsageViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.STATISTICS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before processNavigationEvents and before onCreateView reads
        // viewModel.state.
        viewModel = usageViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = optimaThemeComposeView(inflater, container) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new state value recomposes UsageView.
        UsageView(viewModel.state.collectAsStateWithLifecycle().value)
    }
}

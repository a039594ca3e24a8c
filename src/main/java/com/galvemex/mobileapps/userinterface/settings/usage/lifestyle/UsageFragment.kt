/*
 * Hosts the usage statistics screen. Hilt injects the view model, and onCreate assigns it as the
 * base class's viewModel before wiring navigation events and a sync loop. While the fragment is
 * resumed, syncWhenConnected runs; leaving RESUMED cancels that block, and resuming starts it
 * again. The Compose view collects three view model flows with lifecycle awareness and passes
 * their current values to UsageView, so the screen recomposes whenever any of them emits.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.presentation.UsageViewModel
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.ui.UsageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UsageFragment : Hilt_UsageFragment<UsageViewModel>() {

    @Inject
    lateinit var usageViewModel: UsageViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.STATISTICS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen first, because processNavigationEvents, the launch below and onCreateView
        // all read viewModel.
        viewModel = usageViewModel
        processNavigationEvents(viewModel)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.syncWhenConnected()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = optimaThemeComposeView (inflater, container) {
        // Collection runs only while the view lifecycle is at least STARTED, so updates stop in
        // the background.
        val categoryUsage by viewModel.categoryUsageFlow.collectAsStateWithLifecycle()
        val usageInfo by viewModel.usageInfoFlow.collectAsStateWithLifecycle()
        val averageWearingTime by viewModel.averageWearingTime.collectAsStateWithLifecycle()

        UsageView(
            categoryUsage,
            averageWearingTime,
            usageInfo
        )
    }
}

/*
 * Shows the screen that offers to turn insights on, and passes each tap to its injected view model
 * along with the notification permission state. The view model is assigned in onCreate and then
 * handed to navigation event processing. That lets this fragment act on the navigation requests
 * the view model emits after activation.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.insightsactivation.components.InsightsNotActivatedScreen
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class InsightsNotActivatedFragment : Hilt_InsightsNotActivatedFragment<InsightsNotActivatedViewModel>() {

    override fun getManualScreenName() = ManualScreenName.INSIGHTS_NOT_ACTIVATED

    @Inject
    lateinit var insightsNotActivatedViewModel: InsightsNotActivatedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assign first, because processNavigationEvents receives viewModel on the next line and
        // would otherwise get it unset.
        viewModel = insightsNotActivatedViewModel

        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {

            InsightsNotActivatedScreen {
                // The notification permission state is only known from Android 13 on
                viewModel.onClickActivateInsights(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) isNotificationPermissionGranted() else null)
            }
        }
    }
}

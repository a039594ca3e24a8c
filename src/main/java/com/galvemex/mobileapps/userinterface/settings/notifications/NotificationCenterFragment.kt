/*
 * Shows the notification center in a Compose view. Hilt injects NotificationCenterViewModel, and
 * onCreate assigns it to the base class's viewModel and starts processing its navigation events.
 * onCreateView collects the view model's state with lifecycle awareness and renders
 * NotificationCenterScreen.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications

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
class NotificationCenterFragment : Hilt_NotificationCenterFragment<NotificationCenterViewModel>() {

    @Inject
    lateinit var notificationCenterViewModel: NotificationCenterViewModel

    /**
     * Analytics logs this screen under the APP_SETTINGS name rather than a name of its own.
     */
    override fun getManualScreenName() = ManualScreenName.APP_SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment has to come first, because processNavigationEvents and the compose block
        // both read viewModel.
        viewModel = notificationCenterViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        optimaThemeComposeView(inflater, container) {
            val viewState by viewModel.state.collectAsStateWithLifecycle()

            // The only callback the screen gets is navigation to insights settings. Keying
            // remember on viewModel keeps one bound reference for as long as the instance stays
            // the same.
            NotificationCenterScreen(viewState, remember(viewModel) { viewModel::navigateToInsightsSettings })
        }

}

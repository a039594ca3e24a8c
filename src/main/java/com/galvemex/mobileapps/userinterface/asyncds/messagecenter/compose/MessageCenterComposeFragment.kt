/*
 * Hosts the message center screen in a fragment. onCreate assigns the injected view model and
 * starts handling its navigation events. onCreateView then builds a themed Compose view that
 * collects the view model's offline-error flag and screen state. It passes both, together with the
 * dismiss and fitting-click callbacks, to MessageCenterScreen.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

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
class MessageCenterComposeFragment : Hilt_MessageCenterComposeFragment<MessageCenterComposeViewModel>() {

    @Inject
    lateinit var messageCenterComposeViewModel: MessageCenterComposeViewModel

    override fun getManualScreenName(): ManualScreenName {
        return ManualScreenName.ADS_MESSAGE_CENTER
    }

    companion object {
        val navigationObject = NavigationObject(nameResourceId = R.string.ads_messagecenter_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here so viewModel is set before processNavigationEvents below and before
        // onCreateView, which runs after onCreate.
        viewModel = messageCenterComposeViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // and each new value triggers recomposition.
            val showError = viewModel.showOfflineError.collectAsStateWithLifecycle().value
            val screenState = viewModel.state.collectAsStateWithLifecycle().value

            MessageCenterScreen(
                screenState,
                showError,
                viewModel::dismissOfflineError,
                viewModel::onClickFitting
            )
        }
    }
}

/*
 * Hosts the support screen as a Compose view. onCreate installs the injected view model and hooks
 * up its navigation events. The view then observes the view model's unseen-coach flag and button
 * list, redraws the screen whenever either emits, and sends clicks back to the view model together
 * with the hosting activity.
 */
package com.galvemex.mobileapps.userinterface.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.support.component.SupportScreen
import com.galvemex.mobileapps.userinterface.support.data.SupportButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment<SupportViewModel>() {

    @Inject lateinit var supportViewModel: SupportViewModel

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.SUPPORT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before processNavigationEvents and onCreateView, because both read
        // viewModel.
        viewModel = supportViewModel
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return optimaThemeComposeView(inflater, container) {
            // collectAsStateWithLifecycle collects only while the view lifecycle is at least
            // started, so the badge and button updates pause in the background.
            val areAnyCoachMessagesUnseen by viewModel.areAnyCoachMessagesUnseen.collectAsStateWithLifecycle()
            val supportButtons by viewModel.supportButtons.collectAsStateWithLifecycle()

            // Because the lambda is remembered with this as its key, the same lambda is kept
            // across recompositions. requireActivity is called only when a button is clicked, not
            // when the lambda is created.
            val onSupportButtonClick = remember(this) {
                { supportButton: SupportButton ->
                    viewModel.onSupportButtonClicked(supportButton, requireActivity())
                }
            }

            // The coach history badge shows whenever any coach message is still unseen.
            SupportScreen(
                supportButtons = supportButtons,
                showBadgeOnCoachHistory = areAnyCoachMessagesUnseen,
                onSupportButtonClicked = onSupportButtonClick
            )
        }
    }
}

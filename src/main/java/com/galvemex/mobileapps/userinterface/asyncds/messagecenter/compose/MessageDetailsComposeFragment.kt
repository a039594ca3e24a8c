/*
 * Hosts the message-details Compose screen in a Hilt-injected fragment. The companion builds a
 * navigation event that packs a fitting ID and a display number into the argument bundle. onCreate
 * reads those arguments back and creates the view model through an injected factory. onCreateView
 * then renders the screen from the view model's state flows, so the view model must be assigned in
 * onCreate before any view is created.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessageDetailsComposeFragment : Hilt_MessageDetailsComposeFragment<MessageDetailsComposeViewModel>() {

    @Inject
    lateinit var viewModelFactory: MessageDetailsComposeViewModel.Factory

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.ADS_MESSAGE_DETAILS

    companion object {
        private const val FITTING_ID_KEY = "MessageDetailsComposeFragment.FITTING_ID"
        private const val DISPLAY_NUMBER_KEY = "MessageDetailsComposeFragment.DISPLAY_NUMBER"

        val navigationObject = NavigationObject(
            nameResourceId = R.string.all_empty
        )

        /**
         * The bundle keys written here are the same private constants that onCreate reads, which
         * keeps the two ends in step.
         */
        fun createNavigationEvent(fittingId: String, displayNumber: Int) = NavigationEvent.NavigateWithBundle(
            actionId = R.id.navigation_message_details_compose,
            bundle = bundleOf(
                FITTING_ID_KEY to fittingId,
                DISPLAY_NUMBER_KEY to displayNumber
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing fitting ID makes the non-null assertion throw. A missing display number
        // silently becomes 0, the default of getInt.
        viewModel = viewModelFactory.create(
            fittingId = requireArguments().getString(FITTING_ID_KEY)!!,
            displayNumber = requireArguments().getInt(DISPLAY_NUMBER_KEY)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = optimaThemeComposeView(inflater, container) {
        // Both flows are collected only while the fragment's lifecycle is at least started.
        val fittingDetails by viewModel.fittingDetails.collectAsStateWithLifecycle()
        val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()
        // Nothing is drawn until fittingDetails holds a non-null value.
        fittingDetails?.let {
            MessageDetailsScreen(
                fittingDetails = it,
                state = dialogState,
                onClickApply = remember(viewModel) { viewModel::onClickApply }
            )
        }
    }
}

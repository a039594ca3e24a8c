/*
 * Shows the coach history screen as a Compose view inside a Hilt-injected fragment. onCreate
 * assigns the injected view model to the base class's viewModel and then wires navigation events
 * to it. onCreateView renders the message list, loading and failure states from that same view
 * model. It passes the view model's select and retry methods in as callbacks.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CoachHistoryFragment :
    Hilt_CoachHistoryFragment<CoachHistoryViewModel>() {

    /** Coach history page view model */
    @Inject
    lateinit var coachHistoryViewModel: CoachHistoryViewModel

    override fun getManualScreenName() = ManualScreenName.COACH_HISTORY

    //region Lifecycle management -----------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment must come first, because processNavigationEvents below and the Compose
        // content in onCreateView both use viewModel.
        viewModel = coachHistoryViewModel
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = optimaThemeComposeView(inflater, container) {
        val vm = viewModel
        CoachHistory(
            vm.coachMessagesList,
            vm.loading,
            vm::selectCoachMessage,
            vm.loadFailed,
            vm::onRetryClicked,
        )
    }

    /** Navigation object associated with this page.  */
    companion object {
        /**
         * Supplies the title string resource for this page's navigation entry.
         */
        val navigationObject: NavigationObject = NavigationObject(
            nameResourceId = R.string.coach_history_title
        )
    }
}

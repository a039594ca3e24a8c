/*
 * Shows the final screen of the rating flow, with a done action handled by the view model. Unlike
 * the other rating fragments here, the view model comes from ViewModelResolver.resolve rather than
 * field injection. onCreate sets it and passes it to processNavigationEvents, and onCreateView
 * hands onDoneClicked to RatingScreenCompleted.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenCompleted
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingSubmittedFragment : Hilt_RatingSubmittedFragment<RatingSubmittedViewModel>() {

    companion object {
        /**
         * Hides both the bottom menu and the back button, and keeps the rating title string.
         */
        val navigationObject = NavigationObject(
            bottomMenuVisibility = false,
            backButtonVisibility = false,
            nameResourceId = R.string.rating_title
        )
    }

    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.RATING_SUBMITTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved in onCreate, so viewModel is set before processNavigationEvents runs and before
        // onCreateView binds onDoneClicked.
        viewModel = ViewModelResolver.resolve(RatingSubmittedViewModel::class.java)

        processNavigationEvents(viewModel = viewModel, fragment = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return optimaThemeComposeView(inflater, container) {
            RatingScreenCompleted(viewModel::onDoneClicked)
        }
    }
}

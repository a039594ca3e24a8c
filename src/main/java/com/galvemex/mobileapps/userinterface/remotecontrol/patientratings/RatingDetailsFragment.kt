/*
 * Shows the details step of the rating flow as a Compose screen inside a Hilt fragment. The
 * injected view model is set on the base class in onCreate and its navigation events are processed
 * by this fragment. The screen reads the rating data and the submit-enabled state from that view
 * model and reports comment edits and submit clicks back to it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenDetails
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingDetailsFragment : Hilt_RatingDetailsFragment<RatingDetailsViewModel>() {

    companion object {
        val navigationObject =
            NavigationObject(
                bottomMenuVisibility = false,
                nameResourceId = R.string.rating_title,
            )
    }

    @Inject
    lateinit var ratingDetailsViewModel: RatingDetailsViewModel

    override fun getManualScreenName() = ManualScreenName.RATING_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModel property used below and in onCreateView is only available after the
        // injected instance is passed to the base class here.
        setViewModel(ratingDetailsViewModel)
        processNavigationEvents(this, viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = optimaThemeComposeView(inflater, container) {
        // The screen gets the view model's data and callbacks rather than the view model itself,
        // so the comment text and the submit action stay under the view model's control.
        RatingScreenDetails(
            environmentRatingData = viewModel.environmentRatingData,
            translateIssue = viewModel::translateIssue,
            submitRatingState = viewModel.submitRatingCanExecute,
            onSubmitButtonClicked = viewModel::onSubmitButtonClicked,
            onCommentChanged = viewModel::onCommentChanged,
        )
    }
}

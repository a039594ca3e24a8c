/*
 * Shows the list of rating issues. onCreate builds the view model through its assisted factory,
 * passing in the factory for list items, then processes the view model's navigation events.
 * onCreateView renders RatingScreenIssues from the view model's flow of item view models. An item
 * click becomes a navigation event on that same view model, which is why events are processed
 * here.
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
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenIssues
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingIssueFragment : Hilt_RatingIssueFragment<RatingIssueViewModel>() {
    companion object {
        val navigationObject = NavigationObject(
            backButtonVisibility = false,
            nameResourceId = R.string.rating_title
        )
    }

    @Inject
    lateinit var ratingIssueViewModelFactory: RatingIssueViewModel.Factory

    @Inject
    lateinit var ratingIssueListItemViewModelFactory: RatingIssueListItemViewModel.Factory

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.RATING_ISSUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item factory is passed in at runtime so the view model can create one item view
        // model per problem type.
        viewModel = ratingIssueViewModelFactory.create(ratingIssueListItemViewModelFactory)
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return optimaThemeComposeView(inflater, container) {
            // This passes the StateFlow itself rather than its current value, so a later reload
            // can replace the list shown.
            RatingScreenIssues(viewModel.ratingIssueListItemViewModels)
        }
    }
}

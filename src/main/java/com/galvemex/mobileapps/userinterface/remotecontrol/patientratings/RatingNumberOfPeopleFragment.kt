/*
 * Shows the people-count step of the rating flow as a Compose screen inside a Fragment. Hilt
 * injects the view model. onCreate stores it in the base class's viewModel and hands it to
 * processNavigationEvents. onCreateView then renders RatingScreenNumberOfPeople from that same
 * instance, so each item tap reaches the view model's onItemClicked.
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
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenNumberOfPeople
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingNumberOfPeopleFragment :
    Hilt_RatingNumberOfPeopleFragment<RatingNumberOfPeopleViewModel>() {

    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.RATING_NUMBER_OF_PEOPLE

    companion object {
        /**
         * Held in the companion, so there is one instance for the class rather than one per
         * fragment. It hides the bottom menu and titles the screen with the rating title string.
         */
        val navigationObject = NavigationObject(
            bottomMenuVisibility = false,
            nameResourceId = R.string.rating_title
        )
    }

    @Inject
    lateinit var ratingNumberOfPeopleViewModel: RatingNumberOfPeopleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment must come before processNavigationEvents and before onCreateView,
        // because both read viewModel. Fragment lifecycle runs onCreate before onCreateView.
        viewModel = ratingNumberOfPeopleViewModel

        processNavigationEvents(viewModel = viewModel, fragment = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return optimaThemeComposeView(inflater, container) {
            RatingScreenNumberOfPeople(
                isInEnvironment = viewModel.isInEnvironment,
                items = viewModel.items,
                onItemClicked = viewModel::onItemClicked
            )
        }
    }
}

/*
 * Hosts the happy-or-sad choice of the rating flow as a Compose screen inside a Fragment. Hilt
 * injects the view model. onCreate makes it the base class's viewModel and passes it to
 * processNavigationEvents. onCreateView hands the two button callbacks to RatingScreenSelection.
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
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingScreenSelection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingSelectionFragment :
    Hilt_RatingSelectionFragment<RatingSelectionViewModel>() {

    override fun getManualScreenName(): ManualScreenName? = ManualScreenName.RATING_SELECTION

    companion object {
        /**
         * Hides the bottom menu and uses the rating title string. Back button visibility is not
         * set here, unlike the submitted screen.
         */
        val navigationObject = NavigationObject(
            bottomMenuVisibility = false,
            nameResourceId = R.string.rating_title
        )
    }

    @Inject
    lateinit var ratingSelectionViewModel: RatingSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ratingSelectionViewModel

        processNavigationEvents(viewModel = viewModel, fragment = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return optimaThemeComposeView(inflater, container) {
            // The callbacks are passed by position, so their order must match the parameter order
            // of RatingScreenSelection.
            RatingScreenSelection(
                viewModel::onHappyButtonClicked,
                viewModel::onSadButtonClicked
            )
        }
    }
}

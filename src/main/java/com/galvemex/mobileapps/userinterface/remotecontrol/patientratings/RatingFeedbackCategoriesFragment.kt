/*
 * Shows the screen where the user picks a feedback category for a rating and sends each category
 * button's click to the view model. onCreate stores the Hilt-injected view model and hands it to
 * processNavigationEvents. onCreateView then builds a themed Compose view whose content calls the
 * view model's two click handlers.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components.RatingFeedbackCategoriesScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RatingFeedbackCategoriesFragment : Hilt_RatingFeedbackCategoriesFragment<RatingFeedbackCategoriesViewModel>() {
    companion object {
        /**
         * Hides the back button and uses the rating_title string as the screen title.
         */
        val navigationObject = NavigationObject(
            backButtonVisibility = false,
            nameResourceId = R.string.rating_title
        )
    }

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.RATING_FEEDBACK_CATEGORIES

    @Inject
    lateinit var ratingFeedbackCategoriesViewModel: RatingFeedbackCategoriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt injects the field before onCreate runs, so it is set here. It must be assigned
        // before processNavigationEvents and before onCreateView, which both use viewModel.
        viewModel = ratingFeedbackCategoriesViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return optimaThemeComposeView(inflater, container) {
            // The bound method references capture the viewModel instance that was set in onCreate.
            RatingFeedbackCategoriesScreen(viewModel::onSoundQualityClicked, viewModel::onHIManagementClicked)
        }
    }
}

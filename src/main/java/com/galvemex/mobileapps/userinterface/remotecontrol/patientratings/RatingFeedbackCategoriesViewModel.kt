/*
 * Records which feedback category the user chose in the shared EnvironmentRatingData, then asks to
 * navigate. Sound quality leads to the current-situation screen. Hearing-aid use and care leads to
 * the environment screen.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.FeedbackCategory
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import javax.inject.Inject

class RatingFeedbackCategoriesViewModel @Inject constructor(
    val environmentRatingData: EnvironmentRatingData,
): NavigationViewModelBase(), EmptyPermissionProvider {

    fun onSoundQualityClicked() {
        // The category is written before the event is emitted, so it is already set when
        // navigation is requested.
        environmentRatingData.feedbackCategory = FeedbackCategory.SOUND_QUALITY
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_current_situation))
    }

    fun onHIManagementClicked() {
        environmentRatingData.feedbackCategory = FeedbackCategory.HEARING_AID_USE_AND_CARE
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_environment))
    }

    /**
     * Both observer hooks are empty because this view model observes nothing.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}
}

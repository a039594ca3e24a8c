/*
 * Records whether the user is currently in the environment being rated, then asks for navigation
 * to the number-of-people step; it observes nothing, so registration is empty.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import javax.inject.Inject

class RatingCurrentSituationViewModel @Inject constructor(
    val environmentRatingData: EnvironmentRatingData,
) : NavigationViewModelBase(),
    EmptyPermissionProvider {
    /**
     * The answer is stored before the event is emitted, so the next destination finds it set;
     * every click, repeated or not, emits a new navigation event.
     */
    fun onOptionClicked(value: Boolean) {
        environmentRatingData.isCurrentlyInEnvironment = value
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_numberofpeople))
    }

    override fun registerObservers() {
        // Nothing to do
    }

    override fun unregisterObservers() {
        // Nothing to do
    }
}

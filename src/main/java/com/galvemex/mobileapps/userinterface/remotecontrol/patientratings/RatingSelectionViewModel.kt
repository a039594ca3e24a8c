/*
 * Records a good or bad rating with a timestamp in EnvironmentRatingData, then emits a navigation
 * event to the feedback categories step. Registering observers resets that data first.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import java.util.Date
import javax.inject.Inject

class RatingSelectionViewModel @Inject constructor(
        private val environmentRatingData: EnvironmentRatingData
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    override fun registerObservers() {
        // Runs every time observers register, so each new pass through the flow starts from
        // whatever reset() leaves.
        environmentRatingData.reset()
    }

    fun onHappyButtonClicked() {
        environmentRatingData.rate.value = Rating.GOOD
        // A good rating clears any stored issue, while onSadButtonClicked leaves issue unchanged.
        environmentRatingData.issue.value = null
        // Date() captures the moment of the tap.
        environmentRatingData.timestamp = Date()
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_feedback_categories))
    }

    fun onSadButtonClicked() {
        environmentRatingData.rate.value = Rating.BAD
        environmentRatingData.timestamp = Date()
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_feedback_categories))
    }

    override fun unregisterObservers() {
    }
}

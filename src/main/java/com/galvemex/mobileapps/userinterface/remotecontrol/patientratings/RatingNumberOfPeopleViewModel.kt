/*
 * Offers a fixed set of people-count choices and writes the picked one into the injected
 * EnvironmentRatingData before moving on to the environment step.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.NumberOfPeople
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject

class RatingNumberOfPeopleViewModel @Inject constructor(
        private val environmentRatingData: EnvironmentRatingData
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {
    /**
     * Read once, at construction. A null flag counts as false, so only an explicit true shows the
     * in-environment state.
     */
    val isInEnvironment = environmentRatingData.isCurrentlyInEnvironment == true
    val items = listOf(NumberOfPeople.ZERO, NumberOfPeople.ONE, NumberOfPeople.TWO_TO_THREE, NumberOfPeople.FOUR_PLUS)

    fun onItemClicked(item: NumberOfPeople) {
        // Written before navigate, so the value is already set when the next destination opens.
        environmentRatingData.numberOfPeople = item
        navigate(R.id.navigation_rating_environment)
    }

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }
}

/*
 * Lists the situations a patient can choose for a rating, chosen by the feedback category already
 * stored in the shared EnvironmentRatingData. Each situation is paired with its translated label.
 * A click records the chosen environment on that same data, then navigates to the details screen
 * for a GOOD rating or to the issue screen otherwise.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.patientinsights.FeedbackCategory
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.patientinsights.ratings.Environment
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject

class RatingEnvironmentViewModel @Inject constructor(
    private val environmentRatingData: EnvironmentRatingData,
    translationManager: TranslationManager,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Built once when the view model is constructed, so the feedback category must already be set
     * and labels use the language active then. Any category other than the two handled yields an
     * empty list, and the screen then shows no items.
     */
    val items = when (environmentRatingData.feedbackCategory) {
        FeedbackCategory.SOUND_QUALITY -> listOf(
            Environment(Situation.QUIET_CONVERSATION, translationManager.translate(Situation.QUIET_CONVERSATION)),
            Environment(Situation.WATCHING_TV, translationManager.translate(Situation.WATCHING_TV)),
            Environment(Situation.HEARING_CHILDREN, translationManager.translate(Situation.HEARING_CHILDREN)),
            Environment(Situation.PHONE_CONVERSATION, translationManager.translate(Situation.PHONE_CONVERSATION)),
            Environment(Situation.IN_VEHICLE, translationManager.translate(Situation.IN_VEHICLE)),
            Environment(Situation.IN_RESTAURANT, translationManager.translate(Situation.IN_RESTAURANT)),
            Environment(Situation.LISTENING_MUSIC, translationManager.translate(Situation.LISTENING_MUSIC)),
            Environment(Situation.SOCIAL_ACTIVITIES, translationManager.translate(Situation.SOCIAL_ACTIVITIES)),
            Environment(Situation.STREAMING_MEDIA, translationManager.translate(Situation.STREAMING_MEDIA)),
            Environment(Situation.OTHER, translationManager.translate(Situation.OTHER)),
        )
        // As with sound quality, OTHER is the last choice.
        FeedbackCategory.HEARING_AID_USE_AND_CARE -> listOf(
            Environment(Situation.BATTERY_OR_CHARGING, translationManager.translate(Situation.BATTERY_OR_CHARGING)),
            Environment(Situation.PHYSICAL_FIT_AND_COMFORT, translationManager.translate(Situation.PHYSICAL_FIT_AND_COMFORT)),
            Environment(Situation.HI_CONNECTIVITY, translationManager.translate(Situation.HI_CONNECTIVITY)),
            Environment(Situation.CLEANING_MAINTENANCE, translationManager.translate(Situation.CLEANING_MAINTENANCE)),
            Environment(Situation.HEARING_AID_NOT_WORKING, translationManager.translate(Situation.HEARING_AID_NOT_WORKING)),
            Environment(Situation.OTHER, translationManager.translate(Situation.OTHER)),
        )
        else -> listOf()
    }

    /**
     * Both observer hooks are empty because the items are fixed at construction.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    fun onItemClicked(environment: Environment) {
        // The choice is stored before navigating, so it is already set when the next screen opens.
        environmentRatingData.environment = environment

        // Only GOOD goes to details; any other value, including an unset one, goes to the issue
        // screen.
        val actionId = if (environmentRatingData.rate.value == Rating.GOOD) {
            R.id.navigation_rating_details
        } else {
            R.id.navigation_rating_issue
        }

        navigate(actionId)
    }
}

/*
 * Backs the rating details screen by working on a shared EnvironmentRatingData. When observers
 * register, it stamps that data with the current time and zone offset, and it stores each comment
 * edit on the same data. The submit action starts submission through Ratings and then navigates to
 * the submitted screen, and it is enabled only while the ratings feature state is Enabled.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class RatingDetailsViewModel @Inject constructor(
    private val translationManager: TranslationManager,
    val environmentRatingData: EnvironmentRatingData,
    private val ratings: Ratings,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Starts as false, so submit stays disabled until the feature state maps to Enabled.
     */
    val submitRatingCanExecute: StateFlow<Boolean> = ratings
        .featureState
        .map { it == Insights.FeatureState.Enabled }
        .stateInWhileSubscribed(viewModelScope, false)

    override fun registerObservers() {
        // Runs on every registration, so returning to the screen refreshes the timestamp and
        // offset.
        setPatientRatingTimestamp()
    }

    override fun unregisterObservers() {
    }

    fun onSubmitButtonClicked() {
        // Submission is started before navigating away, and no result is checked before the
        // submitted screen opens.
        ratings.initiateSubmitPatientRating()
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_submitted))
    }

    fun onCommentChanged(comment: String) {
        // Each edit replaces the whole comment, and the text is stored as given, with no trimming
        // or length check.
        environmentRatingData.comment = comment
    }

    fun translateIssue(issue: ProblemType): String =
        translationManager.translate(issue)

    private fun setPatientRatingTimestamp() {
        // The same instant feeds both fields, so the stored offset always matches the stored
        // timestamp.
        val now = Date()
        environmentRatingData.timestamp = now
        // getOffset is the zone's offset at that moment in milliseconds, including daylight saving. For
        // example, 3,600,000 for UTC+1 becomes 3600.
        environmentRatingData.timezone = TimeZone.getDefault().getOffset(now.time) / 1000 // offset in seconds
    }
}

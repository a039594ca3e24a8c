package com.galvemex.mobileapps.patientinsights.ratings.facade

import com.galvemex.mobileapps.patientinsights.facade.Insights
import kotlinx.coroutines.flow.Flow

interface Ratings {

    /**
     * Emits the ratings part of the insights feature state.
     */
    val featureState: Flow<Insights.FeatureState>

    /**
     * Initiates a user rating to be submitted.
     */
    fun initiateSubmitPatientRating()

}

/*
 * Provides the Ratings facade backed by real services. Feature state comes from the Insights
 * instance bound under the Real service type. A submit request reads the current patient rating
 * from EnvironmentRatingData and passes it to PatientRatingService.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Singleton
class RatingsImpl @Inject constructor(
    private val patientRatingService: PatientRatingService,
    private val environmentRatingData: EnvironmentRatingData,
    @ServiceType(ServiceTypeValue.Real) private val insights: Insights
) : Ratings {

    /**
     * A [Flow] for a specific part of this feature.
     */
    override val featureState: Flow<Insights.FeatureState>
        get() = insights.ratingsState

    /**
     * Initiates a user rating to be submitted.
     */
    override fun initiateSubmitPatientRating() {
        // Runs on GlobalScope, so the call returns at once and the rating is read only when the
        // coroutine runs. Any exception stays in the coroutine and does not reach the caller.
        GlobalScope.launch {
            patientRatingService.submitPatientRatingAsync(environmentRatingData.getPatientRating())
        }
    }
}

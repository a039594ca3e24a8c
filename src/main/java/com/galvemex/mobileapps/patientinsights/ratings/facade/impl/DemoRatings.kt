/*
 * Provides the Ratings facade for demo mode. Feature state comes from the Insights instance bound
 * under the Demo service type, and a request to submit a rating has no effect.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class DemoRatings @Inject constructor(
    @ServiceType(ServiceTypeValue.Demo) val insights: Insights
) : Ratings {

    /**
     * The getter reads the value each time it is accessed and does not cache it.
     */
    override val featureState: Flow<Insights.FeatureState>
        get() = insights.ratingsState

    /**
     * Initiates a user rating to be submitted.
     */
    override fun initiateSubmitPatientRating() {
        // nothing happens here
    }

}

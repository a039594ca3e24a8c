/*
 * Forwards every Ratings call to the implementation that SwitchingService currently selects.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl

import com.galvemex.mobileapps.application.services.SwitchingService
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class SwitchingRatings @Inject constructor(
    private val switchingService: SwitchingService<Ratings>
) : Ratings {

    /**
     * This flow is built once, at construction, through switchingFlow. The submit call below looks
     * up currentService.value again on each call, so it uses whichever implementation is selected
     * at that moment.
     */
    override val featureState: Flow<Insights.FeatureState> =
        switchingService.switchingFlow {
            featureState
        }

    override fun initiateSubmitPatientRating() {
        switchingService.currentService.value.initiateSubmitPatientRating()
    }

}

/*
 * Builds a support button config. The caller supplies the videos flag through the assisted
 * factory, and the coach flag follows the insights coach state.
 */
package com.galvemex.mobileapps.userinterface.support

import com.galvemex.mobileapps.patientinsights.facade.Insights
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SupportButtonConfigImpl @AssistedInject constructor(
    insights: Insights,
    @Assisted override val showVideos: Boolean,
) : SupportButtonConfig {
    @AssistedFactory
    interface Factory {
        fun create(showVideos: Boolean): SupportButtonConfigImpl
   }

    /**
     * Emits true only for Enabled, so any other coach state hides the coach.
     */
    override val showCoach: Flow<Boolean> = insights.coachState.map { it == Insights.FeatureState.Enabled }
}

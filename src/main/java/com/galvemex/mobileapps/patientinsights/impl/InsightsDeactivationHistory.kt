/*
 * Records once that insights were deactivated, using an observable boolean state under a fixed key
 * that starts false.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.util.ObservableBooleanState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.StateFlow

@Singleton
class InsightsDeactivationHistory @Inject constructor(
    stateFactory: ObservableBooleanState.Factory
) {
    private val state = stateFactory.create(INSIGHTS_DEACTIVATED_KEY, false)

    val hasInsightsBeenDeactivated: StateFlow<Boolean> get() = state.valueFlow

    /**
     * Only ever sets true; this class has no way to reset the flag.
     */
    fun recordInsightsDeactivation() {
        state.value = true
    }

    companion object {
        private const val INSIGHTS_DEACTIVATED_KEY = "INSIGHTS_HAS_BEEN_DEACTIVATED"
    }
}

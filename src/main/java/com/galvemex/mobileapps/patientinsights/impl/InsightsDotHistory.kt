/*
 * Tracks whether the insights dot was cleared, using an observable boolean state under a fixed key
 * that starts false.
 */
package com.galvemex.mobileapps.patientinsights.impl

import com.galvemex.mobileapps.application.util.ObservableBooleanState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.StateFlow

@Singleton
class InsightsDotHistory @Inject constructor(
    stateFactory: ObservableBooleanState.Factory
) {
    private val state = stateFactory.create(INSIGHTS_DOT_CLEARED_KEY, false)

    val isInsightsDotCleared: StateFlow<Boolean> get() = state.valueFlow

    /**
     * One-way: this class offers no way to set the flag back to false.
     */
    fun clearInsightsDot() {
        state.value = true
    }

    companion object {
        private const val INSIGHTS_DOT_CLEARED_KEY = "INSIGHTS_DOT_CLEARED"
    }
}

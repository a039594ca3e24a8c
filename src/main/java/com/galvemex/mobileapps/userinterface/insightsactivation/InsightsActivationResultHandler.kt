/*
 * Maps an activation outcome to a UI action: null means success and calls onSuccess, Unavailable
 * navigates to the not-available screen, and any other error navigates to the failure screen.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation

import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.R

fun handleInsightsActivationResult(
    activationError: Insights.InsightsActivationError?,
    navigate: (navigationId: Int) -> Unit,
    onSuccess: () -> Unit
) = when (activationError) {
    null -> onSuccess()

    Insights.InsightsActivationError.Unavailable ->
        navigate(R.id.navigation_insights_not_available)

    // other types of errors
    else -> navigate(R.id.navigation_insights_activation_failed)
}

/*
 * Records an analytics event whose name depends on which insights feature was toggled, and sends
 * the new enabled state as a boolean value parameter.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter
import com.galvemex.mobileapps.patientinsights.facade.Insights

class SetInsightsFeatureEnabledEvent(feature: Insights.InsightsFeature, enabled: Boolean) : DefinedAnalyticsEvent(
    eventName = when (feature) {
        Insights.InsightsFeature.Ratings -> "enable_patient_rating"
        Insights.InsightsFeature.Coach -> "enable_coach_notifications"
        /**
         * The when has no else branch, so it must cover every feature. For example, turning
         * SuccessCheck off sends enable_success_check with value false.
         */
        Insights.InsightsFeature.SuccessCheck -> "enable_success_check"
    },
    parameterApply = {
        withBool(ImplParameter.value, enabled)
    },
)

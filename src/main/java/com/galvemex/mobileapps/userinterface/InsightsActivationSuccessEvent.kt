/*
 * Defines one shared, parameterless analytics event for a successful transparent onboarding.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

object InsightsActivationSuccessEvent :
    DefinedAnalyticsEvent("success_transparent_onboarding")

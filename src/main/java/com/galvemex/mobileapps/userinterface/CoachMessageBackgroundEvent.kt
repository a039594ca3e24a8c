/*
 * Analytics event with no parameters, sent under the name coach_message_background.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class CoachMessageBackgroundEvent : DefinedAnalyticsEvent("coach_message_background")

/*
 * Analytics event with no parameters, sent under the name coach_message_foreground.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class CoachMessageForegroundEvent : DefinedAnalyticsEvent("coach_message_foreground")

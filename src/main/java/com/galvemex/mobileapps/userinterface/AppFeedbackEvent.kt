package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

/**
 * An analytics tap event, for when the user taps the UI element
 * which allows them to report app feedback.
 */
object AppFeedbackEvent : DefinedAnalyticsEvent("AppFeedbackTap")

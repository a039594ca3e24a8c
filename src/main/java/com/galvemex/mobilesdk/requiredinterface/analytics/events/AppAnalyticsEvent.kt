package com.galvemex.mobilesdk.requiredinterface.analytics.events

/**
 * AppAnalyticsEvent are specific user actions or inaction which trigger analytics events.
 */
interface AppAnalyticsEvent

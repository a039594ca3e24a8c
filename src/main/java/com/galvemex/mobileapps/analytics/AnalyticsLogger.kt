package com.galvemex.mobileapps.analytics

/**
 * Hearing solutions stack analytics interface
 *
 */
interface AnalyticsLogger {
    /** Firebase analytics project id. */
    val projectId: String

    /** Firebase analytics session uuid. */
    val sessionUuid: String

    /** Requests the Firebase analytics tracking id, delivered to [trackingIdReceiver]. */
    fun getTrackingIdAsync(trackingIdReceiver: TrackingIdReceiver)
    /** Set current screen name. */
    fun setCurrentScreen(screenObject: Any, screenName: ManualScreenName?, screenClassOverride: String?)

    /** Create an [EventParametersBuilder] instance. */
    fun makeEventBuilder(): EventParametersBuilder

    /** Log custom events that are not already pre-defined. */
    fun logEvent(name: Event, eventParametersBuilder: EventParametersBuilder?)

    /** Log pre-defined event. */
    fun logEvent(event: DefinedAnalyticsEvent)

    /**
     * Set firebase analytics user ID
     *
     * @param userID unique user identifier
     */
    fun setUserID(userID: String?)

    /**
     * Set firebase analytics user property
     *
     * @param name property name
     * @param value property value
     */
    fun setUserProperty(name: String, value: String?)

    /**
     * Reset all analytics user data.
     */
    fun resetAnalyticsData()
}

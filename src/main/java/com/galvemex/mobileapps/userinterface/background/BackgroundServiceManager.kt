package com.galvemex.mobileapps.userinterface.background

/**
 * Contract for background service manager.
 * This serves for enqueing, cancelling and managing background services.
 */
interface BackgroundServiceManager {

    /**
     * Prepares for background processing.
     */
    fun initBackgroundWork()

    /**
     * Cancels  work jobs by the tag specified.
     * @param tag the tag of a given work job.
     */
    fun cancelByTag(tag: String)

    /**
     * Cancels all pending work.
     */
    fun cancelAll()

    /**
     * Schedules health data logging not triggered event to be sent, in case if health data logging is not triggered by user for defined amount of time.
     */
    fun scheduleHealthDataLoggingNotTriggeredEvent()

    /**
     * Schedules monitoring data logging not triggered event to be sent, in case if monitoring data logging is not triggered by user for defined amount of time.
     */
    fun scheduleMonitoringDataLoggingNotTriggeredEvent()
}

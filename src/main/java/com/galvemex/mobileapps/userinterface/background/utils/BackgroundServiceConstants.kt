package com.galvemex.mobileapps.userinterface.background.utils

/**
 * Object for constants related to the background service
 */
object BackgroundServiceConstants {
    /**
     * Unique tag of the work (has to be unique to prevent double scheduling)
     */
    const val TIME_STAMP_TAG: String = "time_stamp_tag"
    
    /**
     * The time between the upload of the timestamp (in minutes)
     */
    const val TIMESTAMP_SYNC_TIME: Long = 15L
    
    /**
     * The tag for the health sync
     */
    const val HEALTH_SYNC_TAG: String = "health_sync"

    /**
     * The time between health data syncs (in minutes)
     */
    const val LOG_UPDATE_INTERVAL: Long = 15

    /**
     * The time between health data logging runs (in minutes)
     */
    const val LOG_HEALTH_DATA_INTERVAL: Long = 60L

    /**
     * The tag for logging health data
     */
    const val LOG_HEALTH_DATA_TAG: String = "log_health_data"

    /**
     * The time between monitoring data syncs (in minutes)
     */
    const val LOG_MONITORING_DATA_INTERVAL: Long = 60L

    /**
     * The tag for logging monitoring data
     */
    const val LOG_MONITORING_DATA_TAG: String = "log_monitoring_data"

    /**
     * The tag for the worker delaying the health data logging not triggered event
     */
    const val SCHEDULE_HEALTH_DATA_LOGGING_NOT_TRIGGERED_TAG: String = "schedule_health_data_logging_not_triggered"

    /**
     * The tag for the worker delaying the monitoring data logging not triggered event
     */
    const val SCHEDULE_MONITORING_DATA_LOGGING_NOT_TRIGGERED_TAG: String =
        "schedule_monitoring_data_logging_not_triggered"

    /**
     * Tag for the log upload work. Keep it distinct from the other tags here: the enqueue helpers
     * use the tag as the unique work name, so two kinds of work sharing a tag would replace or
     * update each other instead of both running.
     */
    const val UPLOAD_LOGS:String = "upload_logs"
}

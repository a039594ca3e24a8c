package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * The app's analytics logger, given to the remote control by its user.
 */
interface AnalyticsLoggerAccess {
    fun logEvent(name: String, properties: Map<String, String>)
}

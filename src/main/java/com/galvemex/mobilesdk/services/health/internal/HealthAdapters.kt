package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.logger.debugging.DebugLogger
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.health.analytics.HealthAnalyticsLogger as CompHealthAnalyticsLogger

/** Hands the health component's analytics payloads to the app's analytics logger. */
internal class HealthAnalyticsLogger(private val analyticsLogger: AnalyticsLogger) : CompHealthAnalyticsLogger {
    override fun logPayload(payload: String) = analyticsLogger.logPayload(payload)
}

/** Writes the health component's debug messages to the SDK log, tagged as coming from the component. */
internal class HealthDebugLoggerAdapter : DebugLogger {
    override fun debug(tag: String, message: String) = PrivacyLoggerImpl.debug("$HEALTH_COMPONENT:$tag", Public(message))
    override fun info(tag: String, message: String) = PrivacyLoggerImpl.info("$HEALTH_COMPONENT:$tag", Public(message))
    override fun warning(tag: String, message: String) = PrivacyLoggerImpl.warning("$HEALTH_COMPONENT:$tag", Public(message))
    override fun error(tag: String, message: String) = PrivacyLoggerImpl.error("$HEALTH_COMPONENT:$tag", Public(message))

    private companion object {
        const val HEALTH_COMPONENT = "HC"
    }
}

/** Told when a paired device connects or disconnects. */
internal interface DeviceConnectionObserver {
    fun onConnected(serialNumber: String)
    fun onDisconnected(serialNumber: String)
}

/** Passes the connection changes the health service sees on to the registered health devices. */
internal class HealthDeviceConnectionManager : DeviceConnectionObserver {
    private val observers = mutableSetOf<DeviceConnectionObserver>()

    fun registerObserver(observer: DeviceConnectionObserver) {
        synchronized(observers) { observers += observer }
    }

    override fun onConnected(serialNumber: String) = synchronized(observers) { observers.toList() }.forEach { it.onConnected(serialNumber) }

    override fun onDisconnected(serialNumber: String) = synchronized(observers) { observers.toList() }.forEach { it.onDisconnected(serialNumber) }
}

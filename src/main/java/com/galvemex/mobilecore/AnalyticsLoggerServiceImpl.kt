/*
 * Passes analytics events from the core's logger on to registered observers. When the first
 * observer registers, this instance is installed as the logger on the controller's
 * analyticsLoggerImpl. When the last one leaves, the logger is cleared, so events arrive only
 * while someone is listening. Every read or change of the observer list goes through loggerLock.
 * get must run first because it supplies the controller. dispose detaches, clears the list and
 * drops the shared instance, so the next get builds a fresh one.
 */
package com.galvemex.mobilecore

import android.os.Bundle

/**
 * Internal class for implementing a [AnalyticsLoggerService] used in this mobile core.
 */
internal class AnalyticsLoggerServiceImpl : AnalyticsLoggerService, AnalyticsLoggerImpl.Logger {

    override fun registerObserver(observer: AnalyticsLoggerService.Observer) {
        synchronized(loggerLock) {
            // Duplicate registrations are ignored, so each observer receives an event once.
            if (!loggerObservers.contains(observer)) {
                loggerObservers.add(observer)

                // Start receiving logs if observers are added
                if (loggerObservers.size == 1) {
                    mobileCoreController.analyticsLoggerImpl.logger = this
                }
            }
        }
    }

    override fun unregisterObserver(observer: AnalyticsLoggerService.Observer) {
        synchronized(loggerLock) {
            if (loggerObservers.contains(observer)) {
                loggerObservers.remove(observer)

                // Stop receiving logs if no more observers are present
                if (loggerObservers.size == 0) {
                    mobileCoreController.analyticsLoggerImpl.logger = null
                }
            }
        }
    }

    override fun logEvent(event: String, params: Bundle) {
        synchronized(loggerLock) {
            // Observers are called in registration order while loggerLock is held.
            loggerObservers.forEach { it.onAnalyticsLogger(event, params) }
        }
    }

    private val loggerObservers: ArrayList<AnalyticsLoggerService.Observer> = ArrayList()
    internal val loggerLock = Any()

    private lateinit var mobileCoreController: MobileCoreController

    companion object {
        var instance: AnalyticsLoggerServiceImpl? = null

        /**
         * The first call fixes the controller. Later calls return the existing instance and ignore
         * their argument.
         */
        fun get(mobileCoreController: MobileCoreController) : AnalyticsLoggerServiceImpl {
            if (instance == null) {
                instance = AnalyticsLoggerServiceImpl()
                instance!!.mobileCoreController = mobileCoreController
            }
            return instance as AnalyticsLoggerServiceImpl
        }
    }

    fun dispose() {
        synchronized(loggerLock) {
            // The logger is installed only while observers exist, so it is cleared only in that
            // case.
            if (loggerObservers.isNotEmpty()) {
                mobileCoreController.analyticsLoggerImpl.logger = null
            }
            loggerObservers.clear()
        }
        instance = null
    }
}

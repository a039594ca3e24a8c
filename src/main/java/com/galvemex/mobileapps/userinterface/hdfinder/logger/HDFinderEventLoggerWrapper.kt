/*
 * Turns HD finder analytics calls into events and a user property on the app's analytics logger.
 * Every event goes through the private log helper, which attaches the hearing-instrument side only
 * when one is given.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.logger

import com.galvemex.hdfinder.api.HDFinderEventLogger
import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import javax.inject.Inject

/** The HD finder's analytics events (their names are this app's choice, the tree names none). */
class HDFinderEventLoggerWrapper @Inject constructor(private val analyticsLogger: AnalyticsLogger) : HDFinderEventLogger {
    override fun sendHDFinderEnableTrackLocationEvent(enable: Boolean) =
        log(if (enable) "hd_finder_location_tracking_enabled" else "hd_finder_location_tracking_disabled")

    override fun logHDPinSelected(hiSide: HiSide) = log("hd_finder_pin_selected", hiSide)

    override fun logHDDetailsSelected(hiSide: HiSide) = log("hd_finder_details_selected", hiSide)

    override fun logHDFinderActivated() = log("hd_finder_activated")

    /**
     * The flag is stored as the string "true" or "false", not as a boolean.
     */
    override fun logHDFinderUserProperty(isHDFinderEnabled: Boolean) =
        analyticsLogger.setUserProperty("hd_finder_enabled", isHDFinderEnabled.toString())

    /**
     * Without a side, null is passed in place of a parameter builder, so the event carries no
     * parameters. With a side, the entry's name is lowercased and sent as the action-side string.
     */
    private fun log(name: String, side: HiSide? = null) = analyticsLogger.logEvent(
        Event(name),
        side?.let { analyticsLogger.makeEventBuilder().apply { withString(Parameter.actionSide, it.name.lowercase()) } },
    )
}

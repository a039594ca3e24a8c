package com.galvemex.mobileapps.userinterface.common.analyticsproperties

import android.content.Context
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Exclusive owner of user property that keeps track of the font scale
 * configured for the user's device
 */
@Singleton
class FontScaleProperty @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val context: Context
) {
    /**
     * Properties are set at the time of injection.
     */
    init {
        maintainUserProperty()
    }
    /**
     * Maintain font scale property related to AppConfiguration.
     */
    private fun maintainUserProperty() {
        // Read once at injection; a later font change is not reported until a new instance is
        // created.
        val configuration = context.resources.configuration
        val fontScale = configuration.fontScale
        // Sent as the float's text, e.g. scale 1.15 gives "1.15".
        analyticsLogger.setUserProperty(
            name = "font_scale",
            value = fontScale.toString()
        )
    }
}

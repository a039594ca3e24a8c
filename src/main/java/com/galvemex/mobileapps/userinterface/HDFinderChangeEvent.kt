/*
 * Logs the HD finder being turned on or off, using one of two event names.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class HDFinderChangeEvent(
    enable: Boolean,
) : DefinedAnalyticsEvent(if (enable) "HDFinderEnable" else "HDFinderDisable")

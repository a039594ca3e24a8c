/*
 * Logs HD finder selection as a parameterless event, always under the same name.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class HDFinderSelectedEvent : DefinedAnalyticsEvent("LocateHDs")

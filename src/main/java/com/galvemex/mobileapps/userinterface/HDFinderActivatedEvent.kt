/*
 * Logs HD finder activation as a parameterless event; every instance carries the same name.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class HDFinderActivatedEvent : DefinedAnalyticsEvent("ActivateHDFinder")

/*
 * Reports an fx response under one of two analytics event names, chosen by whether the app was in
 * the foreground.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class FxResponseEvent(foreground: Boolean) :
    DefinedAnalyticsEvent(
        if (foreground) "fx_response_foreground" else "fx_response_background",
    )

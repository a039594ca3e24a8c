/*
 * Logs a pin selection for one side, with LEFT and RIGHT each mapped to a separate event name; the
 * when expression must cover every HiSide value.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class HDFinderPinSelectedEvent(
    side: HiSide,
) : DefinedAnalyticsEvent(
        when (side) {
            HiSide.LEFT -> "HDFinderLeftHDPin"
            HiSide.RIGHT -> "HDFinderRightHDPin"
        },
    )

/*
 * Logs a details view for one side, mapping each HiSide value to its own event name; because the
 * when is used as an expression, it must cover every value.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent

class HDFinderDetailsEvent(
    side: HiSide,
) : DefinedAnalyticsEvent(
        when (side) {
            HiSide.LEFT -> "HDFinderLeftHDDetails"
            HiSide.RIGHT -> "HDFinderRightHDDetails"
        },
    )

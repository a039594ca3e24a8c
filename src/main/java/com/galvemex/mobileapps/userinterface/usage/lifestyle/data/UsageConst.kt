/*
 * Defines start and end bounds for step counts and activity minutes, plus a maximum percentage.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.data

object UsageConst {
    const val END_RANGE_STEPS = 25000L
    const val START_RANGE_STEPS = 500L
    const val END_RANGE_ACTIVITY_MINUTES = 90L
    const val START_RANGE_ACTIVITY_MINUTES = 1L
    const val MAX_PERCENTAGE = 100
}

package com.galvemex.health.component

/** How many data sets one read of a device may ask for (analytics logging and its SDK limits). */
object HealthDeviceRequestSize {
    val allowedRange: IntRange = 1..25
}

/*
 * Holds step totals split into low, mid and high activity levels.
 */
package com.galvemex.mobileapps.application.health.steps.data

data class StepsData(val lowActivity: Int, val midActivity: Int, val highActivity: Int)

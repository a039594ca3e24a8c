/*
 * Pairs optional step and active-time counter states for one activity display.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.data

data class ActivityState(
    val stepsState: CounterState?,
    val activeState: CounterState?
)

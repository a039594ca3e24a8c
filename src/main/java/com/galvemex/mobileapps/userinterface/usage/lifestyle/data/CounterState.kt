/*
 * Holds one counter's display text, percentage value and click callback.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.data

data class CounterState(
    val countText: String,
    val percentage: Float,
    val onClick: () -> Unit
)

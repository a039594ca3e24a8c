/*
 * Adapts a Float collector so it accepts values of any type and converts each one to Float.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import kotlinx.coroutines.flow.FlowCollector

internal class SliderStateFloatCollector<T>(
    private val downstream: FlowCollector<Float>
) : FlowCollector<T> {
    /**
     * The conversion goes through Double, so 3 becomes 3.0f; a value that is not a Number fails
     * the cast with ClassCastException.
     */
    override suspend fun emit(value: T): Unit = downstream.emit((value as Number).toDouble().toFloat())
}

/*
 * Exposes a Flow of Number as a Flow of Float, converting each number as it is collected.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SliderStateFloatFlow(
    private val source: Flow<Number>
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(SliderStateFloatCollector(collector))
    }
}

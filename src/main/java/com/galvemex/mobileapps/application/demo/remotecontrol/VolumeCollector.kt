/*
 * Forwards each volume pair to the wrapped collector, replacing a null value with a pair whose two
 * sides are both null.
 */
package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobilesdk.common.SideRelatedPair
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeCollector(
    private val collector: FlowCollector<SideRelatedPair<Double>>,
) : FlowCollector<SideRelatedPair<Double>?> {

    override suspend fun emit(value: SideRelatedPair<Double>?) {
        collector.emit(value ?: SideRelatedPair(null, null))
    }

}

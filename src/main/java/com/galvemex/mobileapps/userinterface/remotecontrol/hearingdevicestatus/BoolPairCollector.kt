/*
 * Forwards each incoming Boolean pair to the wrapped downstream collector, rebuilt from its two
 * components in the same order.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import kotlinx.coroutines.flow.FlowCollector

class BoolPairCollector(
    private val downstream: FlowCollector<Pair<Boolean, Boolean>>,
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (first, second) = value
        downstream.emit(first to second)
    }
}

/*
 * Wraps an upstream pair flow so that every collection collects that upstream through a
 * BoolPairCollector, which passes each pair on to the caller's collector.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoolPairFlow(
    private val upstream: Flow<Pair<Boolean, Boolean>>,
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        upstream.collect(BoolPairCollector(collector))
    }
}

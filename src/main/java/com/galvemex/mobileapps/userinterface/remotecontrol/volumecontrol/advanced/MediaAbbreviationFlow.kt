/*
 * Maps each Program from upstream to the Int given by its mediaStringResourceAbbreviation,
 * emitting one value per program.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.mediaStringResourceAbbreviation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaAbbreviationFlow(
    private val upstream: Flow<Program>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Nothing runs until collect is called, and each collector drives its own pass over
        // upstream.
        upstream.collect { p -> collector.emit(p.mediaStringResourceAbbreviation) }
    }
}

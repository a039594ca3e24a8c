package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.RogerType as LdsRogerType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * Convert internal type to SDK type
 */
fun LdsRogerType.toStreamingSourceType(): StreamingSourceType {
    // Uses the same two targets as the ROGER_ADULT and ROGER_SCHOOL branches in the streaming
    // source conversion.
    return when (this) {
        //Map internal RogerType values to the corresponding SDK StreamingSourceType values
        LdsRogerType.Adult -> StreamingSourceType.ROGER_ADULT_03
        LdsRogerType.School -> StreamingSourceType.ROGER_SCHOOL_02
    }
}

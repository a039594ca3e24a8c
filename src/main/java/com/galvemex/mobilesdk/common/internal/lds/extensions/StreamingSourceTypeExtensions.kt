/*
 * Converts the internal streaming-source enum to the SDK StreamingSourceType through an exhaustive
 * when, so each new internal value must get a branch before this compiles.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType as LdsStreamingSourceType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * Convert internal type to SDK type
 */
fun LdsStreamingSourceType.toStreamingSourceType(): StreamingSourceType {
    return when (this) {
        //Map internal streaming source types to the corresponding SDK StreamingSourceType values
        LdsStreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        // The Roger entries map to the same ROGER_ADULT_03 and ROGER_SCHOOL_02 constants as the
        // RogerType conversion in this package.
        LdsStreamingSourceType.ROGER_ADULT -> StreamingSourceType.ROGER_ADULT_03
        LdsStreamingSourceType.ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL_02
        LdsStreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
        LdsStreamingSourceType.A2DP -> StreamingSourceType.BLUETOOTH_A2DP
        LdsStreamingSourceType.NONE -> StreamingSourceType.NONE
        LdsStreamingSourceType.HFP -> StreamingSourceType.BLUETOOTH_HFP
        // UNDEFINED and NONE both return NONE, so the result no longer shows which of the two was
        // given.
        LdsStreamingSourceType.UNDEFINED -> StreamingSourceType.NONE
    }
}

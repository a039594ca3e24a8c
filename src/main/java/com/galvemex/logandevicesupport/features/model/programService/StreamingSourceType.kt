/*
 * Classifies streaming sources and converts the generated DmDeviceType and StreamingType values
 * into StreamingSourceType. The three predicates sort sources into DM devices, A2DP and HFP.
 * UNDEFINED and NONE fall into none of these groups.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.StreamingType

/**
 * Each predicate lists every StreamingSourceType entry without an else branch, so adding an entry
 * breaks compilation here until that entry is classified.
 */
fun StreamingSourceType.isDM(): Boolean {
    return when(this) {
        StreamingSourceType.MEDIA_STREAMER, StreamingSourceType.ROGER_ADULT, StreamingSourceType.ROGER_SCHOOL, StreamingSourceType.AIR_STREAM_MIC -> true
        StreamingSourceType.HFP, StreamingSourceType.A2DP, StreamingSourceType.UNDEFINED, StreamingSourceType.NONE -> false
    }
}

fun StreamingSourceType.isA2dp(): Boolean {
    return when(this) {
        StreamingSourceType.A2DP-> true
        StreamingSourceType.MEDIA_STREAMER, StreamingSourceType.ROGER_ADULT, StreamingSourceType.ROGER_SCHOOL, StreamingSourceType.AIR_STREAM_MIC -> false
        StreamingSourceType.HFP, StreamingSourceType.UNDEFINED, StreamingSourceType.NONE -> false
    }
}

fun StreamingSourceType.isHFP(): Boolean {
    return when(this) {
        StreamingSourceType.A2DP -> false
        StreamingSourceType.MEDIA_STREAMER, StreamingSourceType.ROGER_ADULT, StreamingSourceType.ROGER_SCHOOL, StreamingSourceType.AIR_STREAM_MIC -> false
        StreamingSourceType.HFP -> true
        StreamingSourceType.UNDEFINED, StreamingSourceType.NONE -> false
    }
}

/**
 * This when covers every DmDeviceType with no else branch. Every result is one of the four sources
 * for which isDM returns true.
 */
fun DmDeviceType.toStreamingSourceType(): StreamingSourceType {
    return when(this) {
        DmDeviceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        DmDeviceType.ROGER_ADULT -> StreamingSourceType.ROGER_ADULT
        DmDeviceType.ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL
        DmDeviceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
    }
}

/**
 * Unlike the DmDeviceType mapping, this has an else branch, so any StreamingType value not listed
 * below maps silently to UNDEFINED instead of failing compilation.
 */
fun StreamingType.toStreamingSourceType(): StreamingSourceType {
    return when(this) {
        StreamingType.DM_MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        StreamingType.DM_ROGER_ADULT -> StreamingSourceType.ROGER_ADULT
        StreamingType.DM_ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL
        StreamingType.DM_AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
        StreamingType.BT_A2DP -> StreamingSourceType.A2DP
        StreamingType.NONE -> StreamingSourceType.NONE
        // Both HFP variants collapse into HFP, so the difference between phone and voice
        // assistance is lost after conversion.
        StreamingType.BT_HFP_VOICE_ASSISTANCE, StreamingType.BT_HFP_PHONE -> StreamingSourceType.HFP
        else -> StreamingSourceType.UNDEFINED
    }
}

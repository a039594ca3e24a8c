/*
 * Converts preset-kit data into the SDK's program model: a preset's program type, its streaming
 * source, and the enum mappings these need. getProgramType picks a ProgramType variant from the
 * preset's runtime subtype and its names. getStreamingSourceInfo pairs the preset's streaming
 * source type with the instance number carried in a fitted name.
 */
@file:JvmName("RcProgramKt")

package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.remotecontrol.FactoryProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

internal fun Preset.getStreamingSourceInfo(): StreamingSourceInfo? {
    val streamingSourceType = (this.streamingSourceType)?.toStreamingSourceType()
    val streamingSourceInstanceNr = (this.originalName as? PresetName.Fitted)?.streamingSourceInstanceNr
    // Both parts are required, so a preset whose originalName is not PresetName.Fitted yields null
    // even when it has a streaming source type.
    return if (streamingSourceType != null && streamingSourceInstanceNr != null) StreamingSourceInfo(streamingSourceType, streamingSourceInstanceNr) else null
}

/**
 * Preset subtypes other than the three checked fall to the else branch, which throws a plain
 * Exception rather than SMException.
 */
internal fun Preset.getProgramType(): ProgramType =
    when(this) {
        is FittedPreset -> {
            val programType = (this.originalName as? PresetName.Fitted)?.type?.toProgramType()
            // The fitted branch never fails; a missing or non-fitted original name becomes
            // FittedProgramType.UNDEFINED.
            ProgramType.Fitted(programType ?: FittedProgramType.UNDEFINED)
        }
        is FactoryPreset -> {
            val programType = (this.originalName as? PresetName.Factory)?.type?.toFactoryProgramType()
            // Unlike the fitted branch, this one has no fallback. If the safe-call chain yields
            // null, for example when originalName is not a PresetName.Factory, it throws an
            // SMException with an invalid-argument reason.
            programType?.let {ProgramType.Factory(it) } ?:
                throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Unknown ProgramType.")))
        }
        is CustomPreset -> {
            val customNameOriginal = (this.originalName as? PresetName.Custom)?.name
            val customNameDisplayed = (this.displayName as? PresetName.Custom)?.name
            // The displayed name takes precedence, so an original "Walk" with a displayed "Evening
            // walk" gives Custom("Evening walk"). With neither name present, the name is an empty
            // string.
            ProgramType.Custom(customNameDisplayed ?: customNameOriginal ?: "")
        }
        else -> throw Exception("Unknown ProgramType.")
    }

/**
 * A_2_DP and HFP are the only constants renamed, to BLUETOOTH_A2DP and BLUETOOTH_HFP. The target
 * enum has the same simple name as the source, so it is written fully qualified.
 */
internal fun StreamingSourceType.toStreamingSourceType(): com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType =
    when(this) {
        StreamingSourceType.TV_CONNECTOR -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.TV_CONNECTOR
        StreamingSourceType.A_2_DP -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.BLUETOOTH_A2DP
        StreamingSourceType.MEDIA_STREAMER -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.MEDIA_STREAMER
        StreamingSourceType.ROGER_ADULT_03 -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.ROGER_ADULT_03
        StreamingSourceType.ROGER_SCHOOL_02 -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.ROGER_SCHOOL_02
        StreamingSourceType.AIR_STREAM_MIC -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.AIR_STREAM_MIC
        StreamingSourceType.HFP -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.BLUETOOTH_HFP
        StreamingSourceType.AUDIO_BROADCAST -> com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType.AUDIO_BROADCAST
    }


/**
 * The result is never null, so a null in the factory branch of getProgramType comes from the
 * safe-call chain before this call.
 */
private fun FactoryPresetType.toFactoryProgramType(): FactoryProgramType {
    return when(this) {
        FactoryPresetType.RESTAURANT -> FactoryProgramType.RESTAURANT
        FactoryPresetType.MUSIC -> FactoryProgramType.MUSIC
        FactoryPresetType.TV -> FactoryProgramType.TV
        FactoryPresetType.DNN_NOISE_REDUCTION -> FactoryProgramType.DNN_NOISE_REDUCTION
    }
}

/*
 * Converts a HiState snapshot from the monitoring SDK into the HIStateCaptureDto tree, starting at
 * toPatientInsightsType and descending through private map extension functions, one per nested SDK
 * type. Each composite mapper builds its DTO by calling the mappers of its children, so the call
 * tree mirrors the object tree. Enum values are translated by exhaustive when expressions, lists
 * are rebuilt as ArrayList, and integer keys and counters are narrowed to Short or Byte. Missing
 * data is handled per field: some mappers pass null through, some substitute defaults, and some
 * require a non-null value and throw through !! when it is absent.
 */
package com.galvemex.mobileapps.patientinsights.ratings.impl

import com.galvemex.mobileapps.patientinsights.ActiveProgramInfoDto
import com.galvemex.mobileapps.patientinsights.ActiveScenarioContextDto
import com.galvemex.mobileapps.patientinsights.AutomatDto
import com.galvemex.mobileapps.patientinsights.AutomatTypeDto
import com.galvemex.mobileapps.patientinsights.BatteryStateOfChargeDto
import com.galvemex.mobileapps.patientinsights.ClassifierClassDto
import com.galvemex.mobileapps.patientinsights.ClassifierClassToProgramTypeMappingDto
import com.galvemex.mobileapps.patientinsights.ClassifierClassToSituationMappingDto
import com.galvemex.mobileapps.patientinsights.ClassifierProportionStateDto
import com.galvemex.mobileapps.patientinsights.DmDeviceDescriptorDto
import com.galvemex.mobileapps.patientinsights.DmDeviceTypeDto
import com.galvemex.mobileapps.patientinsights.DynamicServiceStateDescriptorDto
import com.galvemex.mobileapps.patientinsights.DynamicServiceStateDto
import com.galvemex.mobileapps.patientinsights.FittingIdDto
import com.galvemex.mobileapps.patientinsights.ForeignKeyArrayDto
import com.galvemex.mobileapps.patientinsights.ForeignKeyDto
import com.galvemex.mobileapps.patientinsights.GhostProgramInfoDto
import com.galvemex.mobileapps.patientinsights.HISessionInfoDto
import com.galvemex.mobileapps.patientinsights.HIStateCaptureDto
import com.galvemex.mobileapps.patientinsights.HIStateInfoDto
import com.galvemex.mobileapps.patientinsights.HdScenarioContextDto
import com.galvemex.mobileapps.patientinsights.HdSituationClusterDto
import com.galvemex.mobileapps.patientinsights.HdSituationDto
import com.galvemex.mobileapps.patientinsights.MediaSenseOsTypeDto
import com.galvemex.mobileapps.patientinsights.MobileSessionInfoDto
import com.galvemex.mobileapps.patientinsights.PercentArrayDto
import com.galvemex.mobileapps.patientinsights.PercentDto
import com.galvemex.mobileapps.patientinsights.ProductInfoDto
import com.galvemex.mobileapps.patientinsights.ProgramInstanceKeyDto
import com.galvemex.mobileapps.patientinsights.ProgramTypeDto
import com.galvemex.mobileapps.patientinsights.RogerTypeDto
import com.galvemex.mobileapps.patientinsights.StreamingTypeDto
import com.galvemex.mobileapps.patientinsights.ToggleSequenceDto
import com.galvemex.mobileapps.patientinsights.ValidityDto
import com.galvemex.mobileapps.patientinsights.VolumeObjectDto
import com.galvemex.mobilesdk.services.monitoring.histate.ActiveProgramInfo
import com.galvemex.mobilesdk.services.monitoring.histate.ActiveScenarioContext
import com.galvemex.mobilesdk.services.monitoring.histate.Automat
import com.galvemex.mobilesdk.services.monitoring.histate.AutomatType
import com.galvemex.mobilesdk.services.monitoring.histate.ClassifierClass
import com.galvemex.mobilesdk.services.monitoring.histate.ClassifierClassToProgramTypeMapping
import com.galvemex.mobilesdk.services.monitoring.histate.ClassifierClassToSituationMapping
import com.galvemex.mobilesdk.services.monitoring.histate.ClassifierProportionState
import com.galvemex.mobilesdk.services.monitoring.histate.DmDeviceDescriptor
import com.galvemex.mobilesdk.services.monitoring.histate.DmDeviceType
import com.galvemex.mobilesdk.services.monitoring.histate.DynamicServiceState
import com.galvemex.mobilesdk.services.monitoring.histate.DynamicServiceStateDescriptor
import com.galvemex.mobilesdk.services.monitoring.histate.FittingIdObject
import com.galvemex.mobilesdk.services.monitoring.histate.ForeignKeyArray
import com.galvemex.mobilesdk.services.monitoring.histate.GhostProgramInfo
import com.galvemex.mobilesdk.services.monitoring.histate.HdScenarioContext
import com.galvemex.mobilesdk.services.monitoring.histate.HdSituation
import com.galvemex.mobilesdk.services.monitoring.histate.HdSituationCluster
import com.galvemex.mobilesdk.services.monitoring.histate.HiSessionInfo
import com.galvemex.mobilesdk.services.monitoring.histate.HiState
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateInfo
import com.galvemex.mobilesdk.services.monitoring.histate.MediaSenseOsType
import com.galvemex.mobilesdk.services.monitoring.histate.MobileSessionInfo
import com.galvemex.mobilesdk.services.monitoring.histate.PercentArray
import com.galvemex.mobilesdk.services.monitoring.histate.ProductInfo
import com.galvemex.mobilesdk.services.monitoring.histate.ProgramInstanceKey
import com.galvemex.mobilesdk.services.monitoring.histate.StreamingType
import com.galvemex.mobilesdk.services.monitoring.histate.ToggleSequence
import com.galvemex.mobilesdk.services.monitoring.histate.Validity
import com.galvemex.mobilesdk.services.monitoring.histate.VolumeObject
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

import java.util.Date

/**
 * Public entry point: a null snapshot yields null, and a non-null one is mapped in full. The
 * mapping can still throw if a required nested part, such as hiSessionInfo or hiStateInfo, is
 * null.
 */
fun HiState?.toPatientInsightsType(): HIStateCaptureDto? {
    return this?.map()
}

/**
 * hiSessionInfo and hiStateInfo must be non-null, or !! throws NullPointerException before the DTO
 * is built. A missing volumeStep becomes 0, and a missing equalizerSteps becomes an empty list.
 * Wrapping the result in ArrayList always gives the DTO a fresh ArrayList, never the SDK's own
 * list object.
 */
private fun HiState.map(): HIStateCaptureDto {
    return HIStateCaptureDto(
            hiSessionInfo!!.map(),
            hiStateInfo!!.map(),
            activeProgramInfo.map(),
            ghostProgramInfo.map(),
            mobileSessionInfo.map(),
            automaticAcclimatizationHours,
            inputGainOffsetScaling,
            isMicAttenuated,
            volumeStep ?: 0,
            ArrayList(equalizerSteps ?: emptyList())
    )
}

/**
 * activeScenarioContext is required through !!. The table mappers return null for a null table
 * instead of throwing, so the DTO keeps a missing table distinct from an empty one.
 */
private fun HiStateInfo.map(): HIStateInfoDto {
    return HIStateInfoDto(
            activeScenarioContext!!.map(),
            conversationalClassifierAverageProportionState.map(),
            conversationalClassifierRemappedAverageProportionState.map(),
            dynamicToggleSequence.map(),
            a2dpServiceStateTable.mapDynamicServiceState(),
            btClassicDeviceTable.mapValidity(),
            dm30DeviceTable.mapValidity(),
            dm30ServiceStateTable.mapDynamicServiceState(),
            dmDeviceTable.mapDeviceDescriptor(),
            dmServiceStateTable.mapDynamicServiceState(),
            streamingTypeTable.mapStreamingType(),
            ambientBalance.map(),
            batteryCharge.map()
    )
}

/**
 * Keeps the list length and order, turning each descriptor into a DTO that holds the mapped
 * foreign key and the service state. The when must cover every DynamicServiceState, so a new SDK
 * constant stops compilation until a branch is added here.
 */
private fun List<DynamicServiceStateDescriptor>?.mapDynamicServiceState(): ArrayList<DynamicServiceStateDescriptorDto>? {
    return this?.map {
        DynamicServiceStateDescriptorDto(
                it.scenarioContextForeignKey.map(),
                when (it.serviceState) {
                    DynamicServiceState.Unavailable -> DynamicServiceStateDto.UNAVAILABLE
                    DynamicServiceState.Available -> DynamicServiceStateDto.AVAILABLE
                    DynamicServiceState.Active -> DynamicServiceStateDto.ACTIVE
                    DynamicServiceState.Notifying -> DynamicServiceStateDto.NOTIFYING
                    DynamicServiceState.OnHold -> DynamicServiceStateDto.ON_HOLD
                }
        )
    }?.toCollection(ArrayList())
}

/**
 * Translates each validity element by element. A null list gives null, and an empty list gives an
 * empty ArrayList.
 */
private fun List<Validity>?.mapValidity(): ArrayList<ValidityDto>? {
    return this?.map {
        when (it) {
            Validity.Valid -> ValidityDto.VALID
            Validity.Invalid -> ValidityDto.INVALID
        }
    }?.toCollection(ArrayList())
}

/**
 * The element type is nullable because BLE_AUDIO_BROADCAST has no DTO counterpart and becomes a
 * null entry. The list keeps its original length, so [NONE, BLE_AUDIO_BROADCAST] maps to [NONE,
 * null].
 */
private fun List<StreamingType>?.mapStreamingType(): ArrayList<StreamingTypeDto?>? {
    return this?.map {
        when (it) {
            StreamingType.NONE -> StreamingTypeDto.NONE
            StreamingType.BT_A2DP -> StreamingTypeDto.BT_A2DP
            StreamingType.BT_HFP_PHONE -> StreamingTypeDto.BT_HFP_PHONE
            StreamingType.BT_HFP_VOICE_ASSISTANCE -> StreamingTypeDto.BT_HFP_VOICE_ASSISTANCE
            StreamingType.DM_AIR_STREAM_MIC -> StreamingTypeDto.DM_AIR_STREAM_MIC
            StreamingType.DM_MEDIA_STREAMER -> StreamingTypeDto.DM_MEDIA_STREAMER
            StreamingType.DM_ROGER_ADULT -> StreamingTypeDto.DM_ROGER_ADULT
            StreamingType.DM_ROGER_SCHOOL -> StreamingTypeDto.DM_ROGER_SCHOOL
            // A null placeholder is stored here so that positions in the table stay aligned with
            // the source.
            StreamingType.BLE_AUDIO_BROADCAST -> null
        }
    }?.toCollection(ArrayList())
}

/**
 * Copies networkId unchanged. Validity is translated inline with the same two-way mapping that
 * mapValidity uses.
 */
private fun List<DmDeviceDescriptor>?.mapDeviceDescriptor(): ArrayList<DmDeviceDescriptorDto>? {
    return this?.map {
        DmDeviceDescriptorDto(
                it.deviceType.map(),
                it.networkId,
                when (it.validity) {
                    Validity.Valid -> ValidityDto.VALID
                    Validity.Invalid -> ValidityDto.INVALID
                }
        )
    }?.toCollection(ArrayList())
}

/**
 * Public, so other code can reuse it. A null device type maps to null instead of failing.
 */
fun DmDeviceType?.map(): DmDeviceTypeDto? {
    return when (this) {
        DmDeviceType.MediaStreamer -> DmDeviceTypeDto.MEDIA_STREAMER
        DmDeviceType.RogerAdult -> DmDeviceTypeDto.ROGER_ADULT
        DmDeviceType.RogerSchool -> DmDeviceTypeDto.ROGER_SCHOOL
        DmDeviceType.AirStreamMic -> DmDeviceTypeDto.AIR_STREAM_MIC
        null -> null
    }
}


/**
 * Every field is read through a safe call, so a missing table gives null instead of an empty list.
 * The nested mappers still apply their own rules. For example, the ghost classifier mapping uses
 * !! and so needs its source present.
 */
private fun HiSessionInfo?.map(): HISessionInfoDto {
    return HISessionInfoDto(
            this?.fittingId.map(),
            this?.hdScenarioContextTable?.map { it.map() }?.toCollection(ArrayList()),
            this?.hdSituationClusterTable?.map { it.map() }?.toCollection(ArrayList()),
            this?.hdSituationTable?.map { it.map() }?.toCollection(ArrayList()),
            this?.programInstanceKeyTable?.map { it.map() }?.toCollection(ArrayList()),
            this?.staticToggleSeqeunce.map(),
            this?.automatTable?.map { it.map() }?.toCollection(ArrayList()),
            this?.automatClassToSituationMapping?.map { it.map() }?.toCollection(ArrayList()),
            this?.ghostAutomatClassToProgramTypeMapping.map(),
            this?.productInfo.map()
    )
}

/**
 * The !! here throws on a null receiver or null sequences, and because it runs first, the compiler
 * treats this as non-null in the later this.instanceKey reads. instanceKey supplies three DTO
 * fields: the key itself, its MediaSenseOs type and its roger type.
 */
private fun ActiveProgramInfo?.map(): ActiveProgramInfoDto {
    val dynamicToggleSequences = this?.dynamicToggleSequences!!.map { it.map() }.toCollection(ArrayList())
    return ActiveProgramInfoDto(
            this.instanceKey.map(),
            this.isAutomat,
            this.instanceKey.mediaSenseOsType.map(),
            this.instanceKey.rogerType.map(),
            dynamicToggleSequences
    )
}


/**
 * Both known values map one to one, and null passes through as null.
 */
fun MediaSenseOsType?.map(): MediaSenseOsTypeDto? {
    return when (this) {
        MediaSenseOsType.Dm30 -> MediaSenseOsTypeDto.DM30
        MediaSenseOsType.A2dp -> MediaSenseOsTypeDto.A2DP
        null -> null
    }
}

/**
 * Only ROGER_ADULT_03 and ROGER_SCHOOL_02 map to a roger type. Every other streaming source, and
 * null, gives null.
 */
fun StreamingSourceType?.map(): RogerTypeDto? {
    return when (this) {
        StreamingSourceType.ROGER_ADULT_03 -> RogerTypeDto.ADULT
        StreamingSourceType.ROGER_SCHOOL_02 -> RogerTypeDto.SCHOOL
        else -> null
    }
}



/**
 * Wraps the scenario context foreign key in its DTO.
 */
private fun ActiveScenarioContext.map(): ActiveScenarioContextDto {
    return ActiveScenarioContextDto(
            scenarioContextForeignKey.map()
    )
}

/**
 * Pairs the automat kind with its scenario foreign key.
 */
private fun Automat.map(): AutomatDto {
    return AutomatDto(
            automatType.map(),
            scenarioForeignKey.map()
    )
}

/**
 * An exhaustive two-way mapping. A new SDK constant stops compilation until it is handled here.
 */
private fun AutomatType.map(): AutomatTypeDto {
    return when (this) {
        AutomatType.MainAutomat -> AutomatTypeDto.MAIN_AUTOMAT
        AutomatType.MediaSenseOs -> AutomatTypeDto.MEDIA_SENSE_OS
    }
}


/**
 * One branch per SDK classifier class, so the DTO enum must offer a matching constant for each.
 */
private fun ClassifierClass.map(): ClassifierClassDto {
    return when (this) {
        ClassifierClass.None -> ClassifierClassDto.NONE
        ClassifierClass.SpeechInQuiet -> ClassifierClassDto.SPEECH_IN_QUIET
        ClassifierClass.Quiet -> ClassifierClassDto.QUIET
        ClassifierClass.SpeechInNoise -> ClassifierClassDto.SPEECH_IN_NOISE
        ClassifierClass.Noise -> ClassifierClassDto.NOISE
        ClassifierClass.ReverberantSpeech -> ClassifierClassDto.REVERBERENT_SPEECH
        ClassifierClass.InCar -> ClassifierClassDto.IN_CAR
        ClassifierClass.Music -> ClassifierClassDto.MUSIC
        ClassifierClass.AutoStereoZoom -> ClassifierClassDto.AUTO_STEREO_ZOOM
        ClassifierClass.ConversationOneOnOne -> ClassifierClassDto.CONVERSATION_ONE_ON_ONE
        ClassifierClass.ConversationSmallGroup -> ClassifierClassDto.CONVERSATION_SMALL_GROUP
        ClassifierClass.ConversationLargeGroup -> ClassifierClassDto.CONVERSATION_LARGE_GROUP
        ClassifierClass.ConversationNoise -> ClassifierClassDto.CONVERSATION_NOISE
        ClassifierClass.NoiseNoSpeech -> ClassifierClassDto.NOISE_NO_SPEECH
        ClassifierClass.SpeechInLoudNoiseDnnNR -> ClassifierClassDto.SPEECH_IN_LOUD_NOISE_DNNNR
    }
}

/**
 * The receiver and classes must be non-null because of !!. programTypes is cast to
 * ArrayList<Short>, which succeeds only when the runtime list is an ArrayList. Its element type is
 * not checked at runtime because of type erasure.
 */
private fun ClassifierClassToProgramTypeMapping?.map(): ClassifierClassToProgramTypeMappingDto {
    return ClassifierClassToProgramTypeMappingDto(
            this?.classes!!.map { it.map() }.toCollection(ArrayList()),
            this.programTypes as ArrayList<Short>
    )
}

/**
 * Keeps classes and situationForeignKeys as two parallel lists. The cast needs
 * situationForeignKeys to be an ArrayList instance at runtime.
 */
private fun ClassifierClassToSituationMapping.map(): ClassifierClassToSituationMappingDto {
    return ClassifierClassToSituationMappingDto(
            classes.map { it.map() }.toCollection(ArrayList()),
            situationForeignKeys as ArrayList<Short>
    )
}

/**
 * Needs a non-null state with non-null classes, and it maps the matching percentages through
 * PercentArray.map.
 */
private fun ClassifierProportionState?.map(): ClassifierProportionStateDto {
    return ClassifierProportionStateDto(
            this?.classes!!.map { it.map() }.toCollection(ArrayList()),
            this.percentArray.map()
    )
}

/**
 * Converts whole seconds to milliseconds for Date, so 1_500 seconds becomes Date(1_500_000). A
 * null object or null seconds gives Date(0).
 */
private fun FittingIdObject?.map(): FittingIdDto {
    return FittingIdDto(
            Date((this?.seconds ?: 0L) * 1000L)
    )
}

/**
 * toShort keeps values from -32768 to 32767 unchanged and wraps larger ones. For example, 70000
 * becomes 70000 − 65536 = 4464.
 */
private fun Int.map(): ForeignKeyDto {
    return ForeignKeyDto(
            (this).toShort()
    )
}

/**
 * A null receiver makes the cast operand null. The cast succeeds only when keys is a non-null
 * ArrayList.
 */
private fun ForeignKeyArray?.map(): ForeignKeyArrayDto {
    return ForeignKeyArrayDto(this?.keys as ArrayList<Short>)
}

/**
 * Stores the enum ordinal as a byte, so the DTO depends on the declaration order of the program
 * type enum. A missing ghost program or program type also gives 0, which looks the same as the
 * first constant.
 */
private fun GhostProgramInfo?.map(): GhostProgramInfoDto {
    return GhostProgramInfoDto(
            (this?.programType?.ordinal ?: 0).toByte()
    )
}

/**
 * Wraps the scenario foreign key.
 */
private fun HdScenarioContext.map(): HdScenarioContextDto {
    return HdScenarioContextDto(
            scenarioForeignKey.map()
    )
}

/**
 * Points to the situation cluster through its foreign key.
 */
private fun HdSituation.map(): HdSituationDto {
    return HdSituationDto(
            situationClusterForeignKey.map()
    )
}

/**
 * Wraps the scenario foreign key that the cluster belongs to.
 */
private fun HdSituationCluster.map(): HdSituationClusterDto {
    return HdSituationClusterDto(
            scenarioForeignKey.map()
    )
}

/**
 * Requires the session info and its static toggle sequence through !!, then maps each toggle
 * sequence in order.
 */
private fun MobileSessionInfo?.map(): MobileSessionInfoDto {
    return MobileSessionInfoDto(
            this?.staticToggleSequence!!.map { it.map() }.toCollection(ArrayList())
    )
}

/**
 * The cast needs values to be an ArrayList at runtime. Elements are not converted.
 */
private fun PercentArray.map(): PercentArrayDto {
    return PercentArrayDto(
            values as ArrayList<Short>
    )
}

/**
 * instanceNumber is narrowed to Byte, so 5 stays 5 while 300 wraps to 44.
 */
private fun ProgramInstanceKey.map(): ProgramInstanceKeyDto {
    return ProgramInstanceKeyDto(
            programType.map(),
            (instanceNumber).toByte()
    )
}

/**
 * CONV1ON1 needs its own branch because its DTO constant is spelled differently. Every other
 * constant is matched by name, and valueOf throws IllegalArgumentException if the DTO enum lacks
 * that name.
 */
private fun FittedProgramType.map(): ProgramTypeDto {
    return when (this) {
        FittedProgramType.CONV1ON1 -> ProgramTypeDto.CONV1_ON1
        else -> ProgramTypeDto.valueOf(name)
    }
}

/**
 * A null toggle sequence passes a null key array on to ForeignKeyArray.map, which then decides the
 * outcome.
 */
private fun ToggleSequence?.map(): ToggleSequenceDto {
    return ToggleSequenceDto(
            this?.scenarioContextForeignKeys.map()
    )
}

/**
 * Passes null through. Otherwise it narrows currentStep to Byte.
 */
private fun VolumeObject?.map(): VolumeObjectDto? {
    return if (this == null) {
        null
    } else VolumeObjectDto(
        (currentStep).toByte()
    )
}

/**
 * Treats the integer as a battery charge percentage. For example, 85 becomes PercentDto(85), and
 * null gives no battery DTO.
 */
private fun Int?.map(): BatteryStateOfChargeDto? {
    if (this == null) {
        return null
    }
    return BatteryStateOfChargeDto(
            PercentDto(this.toByte())
    )
}

/**
 * When product info is missing, it falls back to a default hiType and marks the device as not
 * rechargeable.
 */
private fun ProductInfo?.map(): ProductInfoDto {
    return ProductInfoDto(
            this?.hiType ?: "",
            this?.isRechargeable ?: false
    )
}

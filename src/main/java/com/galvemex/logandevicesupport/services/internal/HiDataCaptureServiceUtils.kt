/*
 * Converts four generated communication enums (classifier class, dynamic service state, validity
 * and device type) into the library's own Lds model types. Callers outside the protocol layer then
 * work only with the Lds types. Each mapping is one-to-one, constant for constant, with no default
 * branch and no two inputs sharing an output.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DynamicServiceState
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDmDeviceType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsDynamicServiceState
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsValidity

/**
 * Each when is an expression with no else branch. Adding a constant to the generated enum
 * therefore stops compilation until a matching case is added here, and the same holds for the
 * other three mappings.
 */
internal fun ClassifierClass.toLds(): LdsClassifierClass =
    when (this) {
        ClassifierClass.NONE -> LdsClassifierClass.None
        ClassifierClass.SPEECH_IN_QUIET -> LdsClassifierClass.SpeechInQuiet
        ClassifierClass.QUIET -> LdsClassifierClass.Quiet
        ClassifierClass.SPEECH_IN_NOISE -> LdsClassifierClass.SpeechInNoise
        ClassifierClass.NOISE -> LdsClassifierClass.Noise
        ClassifierClass.REVERBERANT_SPEECH -> LdsClassifierClass.ReverberantSpeech
        ClassifierClass.IN_CAR -> LdsClassifierClass.InCar
        ClassifierClass.MUSIC -> LdsClassifierClass.Music
        ClassifierClass.AUTO_STEREO_ZOOM -> LdsClassifierClass.AutoStereoZoom
        ClassifierClass.CONVERSATION_ONE_ON_ONE -> LdsClassifierClass.ConversationOneOnOne
        ClassifierClass.CONVERSATION_SMALL_GROUP -> LdsClassifierClass.ConversationSmallGroup
        ClassifierClass.CONVERSATION_LARGE_GROUP -> LdsClassifierClass.ConversationLargeGroup
        ClassifierClass.CONVERSATION_NOISE -> LdsClassifierClass.ConversationNoise
        ClassifierClass.NOISE_NO_SPEECH -> LdsClassifierClass.NoiseNoSpeech
        ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR -> LdsClassifierClass.SpeechInLoudNoiseDnnNR
    }

/**
 * Five states map to five distinct Lds states, so callers can still tell ON_HOLD apart from
 * UNAVAILABLE or AVAILABLE.
 */
internal fun DynamicServiceState.toLds(): LdsDynamicServiceState =
    when (this) {
        DynamicServiceState.UNAVAILABLE -> LdsDynamicServiceState.Unavailable
        DynamicServiceState.AVAILABLE -> LdsDynamicServiceState.Available
        DynamicServiceState.ACTIVE -> LdsDynamicServiceState.Active
        DynamicServiceState.NOTIFYING -> LdsDynamicServiceState.Notifying
        DynamicServiceState.ON_HOLD -> LdsDynamicServiceState.OnHold
    }

internal fun Validity.toLds(): LdsValidity =
    when (this) {
        Validity.INVALID -> LdsValidity.Invalid
        Validity.VALID -> LdsValidity.Valid
    }

/**
 * Only these four device types exist in the source enum, and each maps to its own Lds counterpart.
 */
internal fun DmDeviceType.toLds(): LdsDmDeviceType =
    when (this) {
        DmDeviceType.MEDIA_STREAMER -> LdsDmDeviceType.MediaStreamer
        DmDeviceType.ROGER_ADULT -> LdsDmDeviceType.RogerAdult
        DmDeviceType.ROGER_SCHOOL -> LdsDmDeviceType.RogerSchool
        DmDeviceType.AIR_STREAM_MIC -> LdsDmDeviceType.AirStreamMic
    }

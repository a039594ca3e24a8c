package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Voice detection usage log, one duration per environment and voice pair: eight environments (one
 * on one, small group, large group, noisy conversation, noise, music, quiet, Auto Stereo Zoom),
 * each with own, other's and no voice, giving 24 fields, plus invalid output and disabled time, 26
 * in all. The JSON keys come from the SerialName values, not the property names, so Kotlin
 * properties can be renamed freely, but changing a SerialName changes the wire format. Every
 * property is a non-null Long with no default, so decoding fails when any of the 26 keys is
 * missing or null rather than falling back to zero. Adding a property without a default makes
 * older payloads that lack it fail to decode. Equality and hashCode cover all 26 values.
 */
@Serializable
public data class LdsUsageLoggingGhostAutomatVoiceDetection (
    /**
     * The amount of time in which a conversation (one on one) with own voice was detected.
     */
    @SerialName("ConversationOneOnOneOwnVoice")
    public val conversationOneOnOneOwnVoice: Long,

    /**
     * The amount of time in which a conversation (one on one) with other's voice was detected.
     */
    @SerialName("ConversationOneOnOneOtherVoice")
    public val conversationOneOnOneOtherVoice: Long,

    /**
     * The amount of time in which a conversation (one on one) with no voice was detected.
     */
    @SerialName("ConversationOneOnOneNoVoice")
    public val conversationOneOnOneNoVoice: Long,

    /**
     * The amount of time in which a conversation (small group) with own voice was detected.
     */
    @SerialName("ConversationSmallGroupOwnVoice")
    public val conversationSmallGroupOwnVoice: Long,

    /**
     * The amount of time in which a conversation (small group) with other's voice was detected.
     */
    @SerialName("ConversationSmallGroupOtherVoice")
    public val conversationSmallGroupOtherVoice: Long,

    /**
     * The amount of time in which a conversation (small group) with no voice was detected.
     */
    @SerialName("ConversationSmallGroupNoVoice")
    public val conversationSmallGroupNoVoice: Long,

    /**
     * The amount of time in which a conversation (large group) with own voice was detected.
     */
    @SerialName("ConversationLargeGroupOwnVoice")
    public val conversationLargeGroupOwnVoice: Long,

    /**
     * The amount of time in which a conversation (large group) with other's voice was detected.
     */
    @SerialName("ConversationLargeGroupOtherVoice")
    public val conversationLargeGroupOtherVoice: Long,

    /**
     * The amount of time in which a conversation (large group) with no voice was detected.
     */
    @SerialName("ConversationLargeGroupNoVoice")
    public val conversationLargeGroupNoVoice: Long,

    /**
     * The amount of time in which a conversation (in a noisy environment) with own voice was detected.
     */
    @SerialName("ConversationNoiseOwnVoice")
    public val conversationNoiseOwnVoice: Long,

    /**
     * The amount of time in which a conversation (in a noisy environment) with other's voice was detected.
     */
    @SerialName("ConversationNoiseOtherVoice")
    public val conversationNoiseOtherVoice: Long,

    /**
     * The amount of time in which a conversation (in a noisy environment) with no voice was detected.
     */
    @SerialName("ConversationNoiseNoVoice")
    public val conversationNoiseNoVoice: Long,

    /**
     * The amount of time in which noise with own voice was detected.
     */
    @SerialName("NoiseOwnVoice")
    public val noiseOwnVoice: Long,

    /**
     * The amount of time in which noise with other's voice was detected.
     */
    @SerialName("NoiseOtherVoice")
    public val noiseOtherVoice: Long,

    /**
     * The amount of time in which noise with no voice was detected.
     */
    @SerialName("NoiseNoVoice")
    public val noiseNoVoice: Long,

    /**
     * The amount of time in which music with own voice was detected.
     */
    @SerialName("MusicOwnVoice")
    public val musicOwnVoice: Long,

    /**
     * The amount of time in which music with other's voice was detected.
     */
    @SerialName("MusicOtherVoice")
    public val musicOtherVoice: Long,

    /**
     * The amount of time in which music with no voice was detected.
     */
    @SerialName("MusicNoVoice")
    public val musicNoVoice: Long,

    /**
     * The amount of time in which quiet environment with own voice was detected.
     */
    @SerialName("QuietOwnVoice")
    public val quietOwnVoice: Long,

    /**
     * The amount of time in which quiet environment with other's voice was detected.
     */
    @SerialName("QuietOtherVoice")
    public val quietOtherVoice: Long,

    /**
     * The amount of time in which quiet environment with no voice was detected.
     */
    @SerialName("QuietNoVoice")
    public val quietNoVoice: Long,

    /**
     * The amount of time in which the algorithm 'Auto Stereo Zoom' with own voice was detected.
     */
    @SerialName("AutoStereoZoomOwnVoice")
    public val autoStereoZoomOwnVoice: Long,

    /**
     * The amount of time in which the algorithm 'Auto Stereo Zoom' with other's voice was detected.
     */
    @SerialName("AutoStereoZoomOtherVoice")
    public val autoStereoZoomOtherVoice: Long,

    /**
     * The amount of time in which the algorithm 'Auto Stereo Zoom' with no voice was detected.
     */
    @SerialName("AutoStereoZoomNoVoice")
    public val autoStereoZoomNoVoice: Long,

    /**
     * Time of invalid algorithm output.
     */
    @SerialName("AlgorithmOutputInvalid")
    public val algorithmOutputInvalid: Long,

    /**
     * Time during which the algorithm was disabled.
     */
    @SerialName("AlgorithmDisabled")
    public val algorithmDisabled: Long
)

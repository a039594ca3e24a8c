package com.galvemex.mobilesdk.services.remotecontrol

abstract class Program {
    abstract val id: Int
    abstract val type: ProgramType
    /**
     * Describes the content type of streamed audio (if applicable), otherwise null.
     */
    abstract val streamingSourceInfo: StreamingSourceInfo?
    /**
     * Indicates if the fitted program has its ambient balance activated.
     */
    abstract val hasAmbientBalance: Boolean
    /**
     * Indicates if the fitted program has its tinnitus noiser activated.
     */
    abstract val hasTinnitusNoiser: Boolean
    /**
     * The user provided name or null if custom name is supported but not set yet.
     */
    abstract val customName: String?
    /**
     * The id of the unmodified base program used for custom programs, otherwise it is this programs [id].
     */
    abstract val baseProgramId: Int

    /**
     * The underlying fitted program type of a custom program (with or without name), otherwise this programs type
     * if it is a fitted program or of an optional app that has FittedProgramType.NO_PROGRAM.
     */
    abstract val baseProgramType: FittedProgramType
    /**
     * If the base program is modifiable and can be deleted.
     */
    abstract val canDelete: Boolean

    /**
     * Returns the program description which either is the [customName] or the [ProgramType.description],
     * followed by the description of a possible [streamingSourceInfo].
     */
    fun getDescription(): String {
        // The abstract property is copied into a local so the null check smart-casts it; an
        // overriding getter could return a different value on a second read.
        val customName = customName
        // A non-blank custom name is returned on its own, with no streaming suffix. A null or
        // whitespace-only name falls back to the type description.
        if (customName != null && !customName.isBlank()) {
            return customName
        }
        var sb = type.description
        val streamingSourceInfo = streamingSourceInfo
        if (streamingSourceInfo != null) {
            // This when has no else branch, so every StreamingSourceType value needs a branch here
            // and in toString.
            val streamingSourceDescription = when (streamingSourceInfo.sourceType) {
                StreamingSourceType.TV_CONNECTOR -> " - TvConnector - "
                StreamingSourceType.BLUETOOTH_A2DP -> " - Bluetooth A2DP - "
                StreamingSourceType.MEDIA_STREAMER -> " - Media Streamer - "
                StreamingSourceType.ROGER_ADULT_03 -> " - Roger Adult 03 - "
                StreamingSourceType.ROGER_SCHOOL_02 -> " - Rogger School 02 - "
                StreamingSourceType.AIR_STREAM_MIC -> "- AirStream Mic - "
                StreamingSourceType.BLUETOOTH_HFP -> "- Bluetooth HFP - "
                StreamingSourceType.AUDIO_BROADCAST -> "- Audio Broadcast - "
                StreamingSourceType.NONE -> "- None - "
            }
            // For example, description "Music" with BLUETOOTH_A2DP and instance 2 gives "Music -
            // Bluetooth A2DP - 2".
            sb += streamingSourceDescription + streamingSourceInfo.sourceInstanceNumber
        }
        return sb
    }

    override fun toString(): String {
        // customName is always shown in parentheses, and a null name prints as "(null)". For
        // example, "Music(null)". The type description is used even when a custom name exists.
        var sb = type.description + "(" + customName + ")"
        streamingSourceInfo?.let { streamingSourceInfo ->
            val streamingSourceDescription = when (streamingSourceInfo.sourceType) {
                StreamingSourceType.TV_CONNECTOR -> " - TvConnector - "
                StreamingSourceType.BLUETOOTH_A2DP -> " - Bluetooth A2DP - "
                StreamingSourceType.MEDIA_STREAMER -> " - Media Streamer - "
                StreamingSourceType.ROGER_ADULT_03 -> " - Roger Adult 03 - "
                StreamingSourceType.ROGER_SCHOOL_02 -> " - Rogger School 02 - "
                StreamingSourceType.AIR_STREAM_MIC -> "- AirStream Mic - "
                StreamingSourceType.BLUETOOTH_HFP -> " - Bluetooth HFP - "
                StreamingSourceType.AUDIO_BROADCAST -> "- Audio Broadcast - "
                StreamingSourceType.NONE -> " - None - "
            }
            sb += streamingSourceDescription + streamingSourceInfo.sourceInstanceNumber
        }
        return sb
    }

    /**
     * Equality covers every listed property except baseProgramId and baseProgramType. Two programs
     * that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Program) {
            return (id == other.id
                    && type == other.type
                    && streamingSourceInfo == other.streamingSourceInfo
                    && hasAmbientBalance == other.hasAmbientBalance
                    && hasTinnitusNoiser == other.hasTinnitusNoiser
                    && customName == other.customName
                    && canDelete == other.canDelete
                    && getDescription() == other.getDescription()
                    )
        }
        return false
    }

    /**
     * The fields match equals and are combined in the same order with multiplier 31; booleans
     * count as 1 or 0. Any field added to equals must also be added here, or equal programs may
     * hash differently.
     */
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = 31 * h + type.hashCode()
        h = 31 * h + (streamingSourceInfo?.hashCode() ?: 0)
        h = 31 * h + (if (hasAmbientBalance) 1 else 0)
        h = 31 * h + (if (hasTinnitusNoiser) 1 else 0)
        h = 31 * h + (customName?.hashCode() ?: 0)
        h = 31 * h + (if (canDelete) 1 else 0)
        h = 31 * h + getDescription().hashCode()
        return h
    }

}

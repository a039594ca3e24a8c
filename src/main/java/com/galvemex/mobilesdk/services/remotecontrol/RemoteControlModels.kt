package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Range

/** The streaming source a program plays, and which instance of that source. */
data class StreamingSourceInfo(val sourceType: StreamingSourceType, val sourceInstanceNumber: Int)

/** The factory programs an app can offer. */
enum class FactoryProgramType { RESTAURANT, MUSIC, TV, DNN_NOISE_REDUCTION }

/** Which steering a user forces on the automatic program. */
enum class SteeringOverrideState { NONE, CLARITY, COMFORT }

/** The equalizer presets a program can take. */
enum class EqualizerPresetType { Comfort, Country, Clarity, Classical, Flat, Folk, JazzBlue, RockPop }

/** The gain steps of the three equalizer bands, low to high. */
data class EqualizerBands(val bass: Int, val middle: Int, val treble: Int) {
    companion object {
        /** Takes the bands in order low, middle, high. */
        fun fromList(bands: List<Int>): EqualizerBands = EqualizerBands(bands[0], bands[1], bands[2])
    }

    fun toList(): List<Int> = listOf(bass, middle, treble)
}

/** The step range of each equalizer band. */
data class EqualizerBandsRange(val bass: Range<Int>, val middle: Range<Int>, val treble: Range<Int>)

/** How many custom programs the devices keep in all, and per base program. */
data class PersistableCustomProgramsLimit(val limit: Int, val perBaseLimit: Int)

/** The names, in the user's language, that the predefined custom programs get. */
data class PredefinedCustomProgramLocalisation(
    val tvName: String,
    val musicName: String,
    val restaurantName: String,
    val dnnNoiseReductionName: String,
)

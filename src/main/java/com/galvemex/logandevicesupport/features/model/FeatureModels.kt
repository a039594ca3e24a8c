package com.galvemex.logandevicesupport.features.model

import com.galvemex.communicationtypes.generated.BroadbandSignal
import com.galvemex.communicationtypes.generated.FittingId

/** A range from start to endInclusive in steps positions, with its nominal (default) value. */
data class DiscreteRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T,
    val steps: Int,
    val nominal: T,
) : ClosedRange<T>

/** A device's volume range in dB offsets with its nominal offset. */
data class DiscreteVolumeRange(
    val offsetRangeMin: Double,
    val offsetRangeMax: Double,
    val nominal: Double,
)

/** The signal levels measured by the acoustic analysis of one device. */
data class AasSignalLevel(
    val actualLevel: Short,
    val maxLevel: Short,
    val minLevel: Short,
    val averageLevel: Short,
    val variance: Short,
    val signalType: BroadbandSignal,
)

/** The equalizer of the active program: a gain step and a range per band. */
data class EqualizerSet(
    val bandSteps: List<Int>,
    val ranges: List<DiscreteRange<Int>>,
)

/** The fitting id of a device: when its fitting was last changed, and by which change. */
data class FittingIdObject(val fittingId: FittingId) {
    val seconds: Long get() = fittingId.modificationDate.seconds
    val identifier: Short get() = fittingId.modificationDate.identifier
}

enum class SteeringOverride {
    NONE,
    COMFORT,
    CLARITY,
}

/** The end-user adjustments a device offers in its active program. */
data class SupportedFeatures(val adjustmentEnabled: Boolean, val stepSize: Short) {
    /** Ambient balance is one of the end-user adjustments, offered where they are enabled. */
    val supportsAmbientBalance: Boolean get() = adjustmentEnabled

    /** The tinnitus noiser is adjustable where the end-user adjustments are, as the noiser feature has it. */
    val supportsTinnitus: Boolean get() = adjustmentEnabled
}

/*
 * Nests tilt tables under loudness levels, so each lookup first picks the loudness entry and then
 * asks its TiltCharacteristics for the tilt.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

internal data class XDomainCharacteristics(
    private val loudnessMap: Map<Int, TiltCharacteristics>
) {
    fun getCharacteristic(loudness: Int, tilt: Int): List<Double>? {
        return loudnessMap[loudness]?.getCharacteristic(tilt)
    }

    fun hasValidSettings(loudness: Int, tilt: Int): Boolean {
        // Comparing with true turns a missing loudness entry, where the safe call yields null,
        // into false.
        return loudnessMap[loudness]?.hasTilt(tilt) == true
    }

    val availableLoudnessLevels: Set<Int>
        get() = loudnessMap.keys
}

/*
 * Maps each tilt value to its list of doubles and answers lookups, presence checks and the set of
 * known tilts.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

internal data class TiltCharacteristics(
    private val tiltMap: Map<Int, List<Double>>
) {
    fun getCharacteristic(tilt: Int): List<Double>? = tiltMap[tilt]

    fun hasTilt(tilt: Int): Boolean = tiltMap.containsKey(tilt)

    val availableTilts: Set<Int>
        get() = tiltMap.keys
}

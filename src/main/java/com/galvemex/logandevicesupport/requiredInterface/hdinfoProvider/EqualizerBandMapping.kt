package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

/**
 * TILT mapping for if Equalizer Band mapping based on Tilt is more then one.
 * @property tiltMap a map holding list of values to adjust based on TILT
 */
internal data class EqualizerBandMapping(
    private val tiltMap: Map<Int, List<Int>>
) {

    /**
     * Returns null when no list is mapped for this tilt; hasTiltMapping checks the same key.
     */
    fun getBandMapping(tilt: Int): List<Int>? {
        return tiltMap[tilt]
    }

    fun hasTiltMapping(tilt: Int): Boolean = tiltMap.containsKey(tilt)

    fun getAvailableTilts(): Set<Int> = tiltMap.keys
}

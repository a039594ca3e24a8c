package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Lets a device show its identification LED pattern.
 */
interface PlayIdentificationLedPatternActionFeature : SideDependentFeature {
    suspend fun play(serialNumber: String): Result<Unit>
}

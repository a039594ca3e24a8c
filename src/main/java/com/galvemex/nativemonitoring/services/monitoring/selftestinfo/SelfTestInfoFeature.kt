package com.galvemex.nativemonitoring.services.monitoring.selftestinfo

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the results of the last self test of a device.
 */
interface SelfTestInfoFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<SelfTestInfo>
}

/** The self test results. */
data class SelfTestInfo(val feedbackGain: Byte, val microphoneMismatch: Byte, val beamformerDeltaRollOff: Byte)

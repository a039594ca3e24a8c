package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Conditions the electrodes of an implant before its impedances are measured.
 */
interface ImplantConditioningFeature : SideDependentFeature {
    suspend fun startImplantConditioning(duration: UShort, serialNumber: String): Result<Unit>
}

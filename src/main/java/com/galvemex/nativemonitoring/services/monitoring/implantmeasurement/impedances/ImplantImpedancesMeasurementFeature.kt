package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Measures the electrode impedances of an implant and reads the result.
 */
interface ImplantImpedancesMeasurementFeature : SideDependentFeature {
    suspend fun startImplantImpedancesMeasurement(serialNumber: String): Result<Unit>

    suspend fun readImplantImpedancesMeasurement(serialNumber: String): Result<ImplantImpedancesMeasurement>
}

/** The measured impedances, one entry per measurement. */
data class ImplantImpedancesMeasurement(val implantImpedancesMeasurementData: List<ImplantImpedancesMeasurementData>)

/** The impedances of one measurement, per electrode. */
data class ImplantImpedancesMeasurementData(val implantImpedancesMeasurement: List<UShort>)

package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement

import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature

/**
 * Runs the measurements of an implant: enter the measurement mode, condition, measure the
 * impedances, stop and exit.
 */
interface ImplantMeasurementFeature : SideDependentFeature {
    val implantConditioning: ImplantConditioningFeature

    val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeature

    suspend fun enterImplantMeasurement(serialNumber: String): Result<Unit>

    suspend fun readImplantMeasurementInfo(serialNumber: String): Result<ImplantMeasurementInfo>

    suspend fun stopImplantMeasurement(serialNumber: String): Result<Unit>

    suspend fun exitImplantMeasurement(serialNumber: String): Result<Unit>
}

/** Where a measurement stands and whether it failed. */
data class ImplantMeasurementInfo(
    val implantMeasurementState: ImplantMeasurementState,
    val measurementError: ImplantMeasurementError,
)

/** The stages of an implant measurement. */
enum class ImplantMeasurementState(val value: Short) {
    IDLE(0),
    CONDITIONING(1),
    IMPEDANCE_MEASUREMENT_RUNNING(2),
    IMPEDANCE_MEASUREMENT_DONE(3);

    companion object {
        fun createFromValue(value: Short): ImplantMeasurementState = entries.first { it.value == value }
    }
}

/** Whether an implant measurement failed. */
enum class ImplantMeasurementError(val value: Short) {
    NO_ERROR(0),
    MEASUREMENT_FAILED(1);

    companion object {
        fun createFromValue(value: Short): ImplantMeasurementError = entries.first { it.value == value }
    }
}

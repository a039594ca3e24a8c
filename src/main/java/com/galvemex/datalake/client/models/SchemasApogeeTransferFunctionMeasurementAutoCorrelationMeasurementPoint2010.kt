/*
 * Tags the second auto-correlation measurement point. Its SchemaId differs from the point 1 id
 * only in the point number, and decoding accepts only that exact string. Dispatcher is optional.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0") ApogeeSlashTransferFunctionMeasurementSlashAutoCorrelationMeasurementPoint2Slash0Period1Period0("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0"),
    }
}

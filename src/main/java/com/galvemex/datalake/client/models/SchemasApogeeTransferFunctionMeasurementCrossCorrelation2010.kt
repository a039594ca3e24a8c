/*
 * Tags the second cross-correlation record. SchemaId must equal the serial name of its single
 * constant, ending in CrossCorrelation2/0.1.0, so a CrossCorrelation1 id fails to decode.
 * Dispatcher may be omitted.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeTransferFunctionMeasurementCrossCorrelation2010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0") ApogeeSlashTransferFunctionMeasurementSlashCrossCorrelation2Slash0Period1Period0("Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0"),
    }
}

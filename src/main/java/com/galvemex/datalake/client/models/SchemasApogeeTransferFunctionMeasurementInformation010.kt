/*
 * Tags transfer function measurement information. Decoding requires SchemaId to be exactly
 * "Apogee/TransferFunctionMeasurement/Information/0.1.0", the only constant in the enum, and
 * leaves dispatcher null when its key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeTransferFunctionMeasurementInformation010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/TransferFunctionMeasurement/Information/0.1.0") ApogeeSlashTransferFunctionMeasurementSlashInformationSlash0Period1Period0("Apogee/TransferFunctionMeasurement/Information/0.1.0"),
    }
}

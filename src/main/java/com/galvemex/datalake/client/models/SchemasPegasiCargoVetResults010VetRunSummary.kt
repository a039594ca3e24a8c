/*
 * Holds one run summary whose three required fields kotlinx.serialization maps to the keys named
 * in SerialName.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class SchemasPegasiCargoVetResults010VetRunSummary (
    @SerialName(value = "CargoVetVersion") val cargoVetVersion: String,
    @SerialName(value = "Mode") val mode: Mode,
    @SerialName(value = "AuditConclusion") val auditConclusion: AuditConclusion
){
    /**
     * Encoding uses each SerialName; value only mirrors it for callers.
     */
    @Serializable
    enum class Mode(val value: String) {
        @SerialName(value = "Gated")    Gated("Gated"),
        @SerialName(value = "Informational")    Informational("Informational"),
    }
    @Serializable
    enum class AuditConclusion(val value: String) {
        /**
         * Decoding any other string throws.
         */
        @SerialName(value = "Success")    Success("Success"),
        @SerialName(value = "Failure")    Failure("Failure"),
    }
}

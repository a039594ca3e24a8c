/*
 * Maps one hearing-device diagnostics record to and from JSON through kotlinx.serialization, with
 * each property's wire key set by @SerialName. The UUID and OffsetDateTime properties are
 * @Contextual, so the Json instance's SerializersModule must register serializers for those types.
 * Without them, encoding or decoding this class fails.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nine properties without defaults must appear when decoding. The last three default to null,
 * so a missing key decodes as null.
 */
@Serializable
data class SchemasApogeeHearingDeviceDiagnostics020(
    @Contextual
    @SerialName("DiagnosticsResultId")
    val diagnosticsResultId: UUID,
    @Contextual
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @Contextual
    @SerialName("AppPairingId")
    val appPairingId: UUID,
    @SerialName("UserId")
    val userId: String,
    @SerialName("ProductInfo")
    val productInfo: SchemasApogeeHearingDeviceDiagnostics020ProductInfo,
    @SerialName("DiagnosticsData")
    val diagnosticsData: SchemasApogeeHearingDeviceDiagnostics020DiagnosticsData,
    @SerialName("DiagnosticsStatus")
    val diagnosticsStatus: SchemasApogeeHearingDeviceDiagnostics020.DiagnosticsStatus,
    @Contextual
    @SerialName("DiagnosticsSessionStart")
    val diagnosticsSessionStart: OffsetDateTime,
    @SerialName("SchemaId")
    val schemaId: SchemasApogeeHearingDeviceDiagnostics020.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("ReadinessCheck")
    val readinessCheck: SchemasApogeeHearingDeviceDiagnostics020ReadinessCheck? = null,
    @Contextual
    @SerialName("DiagnosticsSessionEnd")
    val diagnosticsSessionEnd: OffsetDateTime? = null,
) {
    /**
     * This has one constant, so a payload whose SchemaId holds any other string is rejected when
     * decoded.
     */
    @Serializable
    enum class SchemaId(
        val value: String,
    ) {
        @SerialName("Apogee/HearingDeviceDiagnostics/0.2.0")
        ApogeeSlashHearingDeviceDiagnosticsSlash0Period2Period0("Apogee/HearingDeviceDiagnostics/0.2.0"),
    }

    @Serializable
    enum class DiagnosticsStatus(
        val value: String,
    ) {
        @SerialName("Completed")
        Completed("Completed"),
        @SerialName("Interrupted")
        Interrupted("Interrupted"),
    }
}

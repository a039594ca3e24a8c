/*
 * Holds optional diagnostics data. When the ReasonData key is absent, reasonData stays null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeHearingDeviceDiagnostics020DiagnosticsData(
    @SerialName(value = "ReasonData") val reasonData: SchemasApogeeHearingDeviceDiagnostics020DiagnosticsDataReasonData? = null,
)

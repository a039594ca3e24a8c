/*
 * Binds one JSON record of the acoustic coupling applied to one side of a fitting log to Kotlin
 * properties, reading and writing the PascalCase keys through SerialName.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs FittingLogId, Side and SchemaId, and any other absent key becomes null; with
 * default Json settings, properties still at their null default are left out on encoding.
 * Contextual makes UUID and Side use serializers from the Json instance's serializers module.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010(
    @Contextual
    @SerialName("FittingLogId") val fittingLogId: UUID,
    @Contextual
    @SerialName("Side") val side: ComponentsHearingDeviceSide010,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("Earpiece") val earpiece: ComponentsFswConfiguration010? = null,
    @SerialName("Receiver") val receiver: ComponentsFswConfiguration010? = null,
    @SerialName("FormFactor") val formFactor: ComponentsFswConfiguration010? = null,
    @SerialName("DomeType") val domeType: ComponentsFswConfiguration010? = null,
    @SerialName("DomeSize") val domeSize: ComponentsFswConfiguration010? = null,
    @SerialName("Shell") val shell: ComponentsFswConfiguration010? = null,
    @SerialName("Vent") val vent: ComponentsFswConfiguration010? = null,
    @SerialName("Horn") val horn: ComponentsFswConfiguration010? = null,
    @SerialName("Hook") val hook: ComponentsFswConfiguration010? = null,
    @SerialName("TubingLength") val tubingLength: ComponentsFswConfiguration010? = null,
    @SerialName("CouplingCode") val couplingCode: String? = null,
    @SerialName("AppliedDataMatchesInitialData") val appliedDataMatchesInitialData: Boolean? = null,
) {
    /**
     * With one constant, decoding rejects any SchemaId but the exact string below.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * SerialName sets the JSON text, and value repeats it for use in code.
         */
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/AppliedAcousticCoupling/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationSlashAppliedAcousticCouplingSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/AppliedAcousticCoupling/0.1.0"),
    }
}

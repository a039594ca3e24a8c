/*
 * Holds one crate's name, version and vet status, serialized with kotlinx.serialization under the
 * capitalized keys CrateName, CrateVersion and VetStatus.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiCargoVetCrateResults010CrateVetResult(

    @SerialName("CrateName")
    val crateName: String,

    @SerialName("CrateVersion")
    val crateVersion: String,

    @SerialName("VetStatus")
    val vetStatus: VetStatus,
) {
    /**
     * Each constant is written and read as its SerialName, and value repeats that same string.
     */
    @Serializable
    enum class VetStatus(val value: String) {
        @SerialName("FullyVetted")
        FullyVetted("FullyVetted"),

        @SerialName("PartiallyVetted")
        PartiallyVetted("PartiallyVetted"),

        @SerialName("VettedWithExemptions")
        VettedWithExemptions("VettedWithExemptions"),
    }
}

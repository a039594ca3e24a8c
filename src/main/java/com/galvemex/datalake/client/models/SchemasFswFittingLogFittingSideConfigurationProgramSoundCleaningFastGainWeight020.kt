/*
 * Models a serializable record whose "SchemaId" is pinned to version 0.2.0 of its path, plus an
 * optional "Dispatcher".
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * A 0.1.0 tag on the same path does not match this constant, so such records are rejected
         * on decoding.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/FastGainWeight/0.2.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSoundCleaningSlashFastGainWeightSlash0Period2Period0("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/FastGainWeight/0.2.0"),
    }
}

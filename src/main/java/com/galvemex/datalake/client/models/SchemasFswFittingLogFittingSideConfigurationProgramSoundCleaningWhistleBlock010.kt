/*
 * Gives a typed envelope to one record: a required schema tag with a single legal value and an
 * optional dispatcher that defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * An exact match is required, so a changed segment or version in the input raises a
         * decoding error.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/WhistleBlock/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramSoundCleaningSlashWhistleBlockSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/WhistleBlock/0.1.0"),
    }
}

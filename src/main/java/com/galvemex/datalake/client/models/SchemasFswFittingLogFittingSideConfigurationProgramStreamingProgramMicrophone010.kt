/*
 * Defines a data class for a record whose schema tag admits one value and whose dispatcher may be
 * omitted in JSON.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A default Json encoder skips the null dispatcher default, leaving only "SchemaId" in the output.
 */
@Serializable
data class SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Fsw/FittingLog/FittingSideConfigurationProgramStreamingProgram/Microphone/0.1.0") FswSlashFittingLogSlashFittingSideConfigurationProgramStreamingProgramSlashMicrophoneSlash0Period1Period0("Fsw/FittingLog/FittingSideConfigurationProgramStreamingProgram/Microphone/0.1.0"),
    }
}

/*
 * Holds a Startup device-options log record at version 0.1.1, with a required schema id and an
 * optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsStartup011(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * Here the class suffix 011 matches the 0.1.1 ending of the id.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1") FswSlashFittingLogSlashHearingDeviceOptionsSlashStartupSlash0Period1Period1("Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1"),
    }
}

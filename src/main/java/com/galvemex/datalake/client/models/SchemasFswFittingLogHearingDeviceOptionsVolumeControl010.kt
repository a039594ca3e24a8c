/*
 * Carries a VolumeControl device-options log record consisting of its required schema id plus an
 * optional dispatcher that may be omitted from the JSON.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsVolumeControl010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The only accepted id string.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0") FswSlashFittingLogSlashHearingDeviceOptionsSlashVolumeControlSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0"),
    }
}

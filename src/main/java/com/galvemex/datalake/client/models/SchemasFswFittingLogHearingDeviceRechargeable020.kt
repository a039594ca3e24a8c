/*
 * Describes a Rechargeable hearing-device log record, version 0.2.0, holding only its schema id
 * and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceRechargeable020(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The only value SchemaId can take in this class.
         */
        @SerialName(value = "Fsw/FittingLog/HearingDevice/Rechargeable/0.2.0") FswSlashFittingLogSlashHearingDeviceSlashRechargeableSlash0Period2Period0("Fsw/FittingLog/HearingDevice/Rechargeable/0.2.0"),
    }
}

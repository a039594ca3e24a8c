/*
 * Tags a HiConnectionChanged application event. SchemaId accepts only
 * "Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0", while Dispatcher is optional and null
 * by default. Both fields are vals, so changing one means using copy.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswEventsApplicationEventsHiConnectionChanged010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0") FswSlashEventsSlashApplicationEventsSlashHiConnectionChangedSlash0Period1Period0("Fsw/Events/ApplicationEvents/HiConnectionChanged/0.1.0"),
    }
}

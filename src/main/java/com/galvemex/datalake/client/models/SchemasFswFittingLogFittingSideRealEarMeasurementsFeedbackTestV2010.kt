/*
 * Describes a FeedbackTestV2 real-ear-measurement log record consisting only of its required
 * schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher has a default, so callers may construct this with the schema id alone.
 */
@Serializable
data class SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Fsw/FittingLog/FittingSideRealEarMeasurements/FeedbackTestV2/0.1.0") FswSlashFittingLogSlashFittingSideRealEarMeasurementsSlashFeedbackTestV2Slash0Period1Period0("Fsw/FittingLog/FittingSideRealEarMeasurements/FeedbackTestV2/0.1.0"),
    }
}

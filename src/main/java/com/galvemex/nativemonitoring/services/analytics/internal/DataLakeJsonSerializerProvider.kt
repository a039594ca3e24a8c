package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.datalake.client.infrastructure.Serializer

import kotlinx.serialization.json.Json

/**
 * The Json that writes the analytics records: the data-lake client's own, which knows its models'
 * contextual types (UUID, OffsetDateTime, BigDecimal).
 */
internal object DataLakeJsonSerializerProvider {
    fun provide(): Json = Serializer.kotlinxSerializationJson
}

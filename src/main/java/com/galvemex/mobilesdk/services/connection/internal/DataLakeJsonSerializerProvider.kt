/*
 * Builds the kotlinx Json instance used to encode data lake events. The module first includes the
 * generated client's serializers module. It then registers each of the five event schema classes
 * as contextual, which lets DataLakeTypeSerializer find a serializer from the runtime class of a
 * wrapped value. A DataLakeType variant whose model class is not registered here fails to encode.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent040
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal object DataLakeJsonSerializerProvider {

    private val serializers = SerializersModule {
        include(com.galvemex.datalake.client.infrastructure.Serializer.kotlinxSerializationJson.serializersModule)
        contextual(
            SchemasMobileSdkConnectionConnectionEvent020::class,
            SchemasMobileSdkConnectionConnectionEvent020.serializer()
        )
        contextual(
            SchemasMobileSdkConnectionDisconnectionEvent020::class,
            SchemasMobileSdkConnectionDisconnectionEvent020.serializer()
        )
        contextual(
            SchemasMobileSdkConnectionDiscoveryTerminationEvent010::class,
            SchemasMobileSdkConnectionDiscoveryTerminationEvent010.serializer()
        )
        contextual(
            SchemasMobileSdkConnectionDiscoveryEvent040::class,
            SchemasMobileSdkConnectionDiscoveryEvent040.serializer()
        )
        contextual(
            SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020::class,
            SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020.serializer()
        )
    }

    /**
     * Each call creates a new Json that copies the client Json's settings and swaps in this
     * module, so callers should reuse the result rather than call this once per event.
     */
    fun provide(): Json = Json(com.galvemex.datalake.client.infrastructure.Serializer.kotlinxSerializationJson) {
        serializersModule = this@DataLakeJsonSerializerProvider.serializers
    }

}

/*
 * Wraps each of the five data lake event schema models in one sealed type so they can be passed
 * around and encoded uniformly. Encoding writes only the wrapped model, so the JSON carries no
 * wrapper or type discriminator, and the model's own schemaId tells the kinds apart.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent040
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020

import kotlinx.serialization.Serializable

@Serializable(with = DataLakeTypeSerializer::class)
internal sealed interface DataLakeType {

    /**
     * Typed as Any so the serializer can look up the contextual serializer by the model's runtime
     * class.
     */
    val value: Any

    /**
     * Each variant reads the string held by the model's own schemaId enum value.
     */
    val schemaId: String

    /**
     * Adding a variant also needs a contextual registration in DataLakeJsonSerializerProvider, or
     * encoding it throws.
     */
    data class SchemasMobileSdkDiscoveryWithContextIdEvent constructor(
        override val value: SchemasMobileSdkConnectionDiscoveryEvent040
    ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }

    data class SchemasMobileSdkDiscoveryTerminatedEvent constructor(
        override val value: SchemasMobileSdkConnectionDiscoveryTerminationEvent010
    ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }

    data class SchemasMobileSdkConnectionConnectionEvent constructor(
        override val value: SchemasMobileSdkConnectionConnectionEvent020
    ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }

    data class SchemasMobileSdkConnectionDisconnectionEvent constructor(
        override val value: SchemasMobileSdkConnectionDisconnectionEvent020
    ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }

    data class SchemasMobileSdkDiscoveryWithoutContextIdEvent constructor(
        override val value: SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020
    ) : DataLakeType {
        override val schemaId: String
            get() = value.schemaId.value
    }

}

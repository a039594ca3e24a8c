/*
 * Maps one JSON record with PascalCase keys onto Kotlin properties through kotlinx.serialization,
 * and two nested enums limit the "Enum" and "SchemaId" fields to fixed strings.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * The UUID, OffsetDateTime and BigDecimal fields are contextual, so the serializers module of the
 * Json instance must supply their serializers. Duration stays a plain string and is not parsed.
 * Dispatcher is the only field with a default, so it alone may be missing from input.
 */
@Suppress("unused")
@Serializable
data class SchemasDispatcherSelfTest011(

    @Contextual
    @SerialName(value = "Id") val id: UUID,

    @Contextual
    @SerialName(value = "Timestamp") val timestamp: OffsetDateTime,

    @SerialName(value = "Duration") val duration: String,

    @SerialName(value = "Boolean") val boolean: Boolean,

    @SerialName(value = "NumberInteger") val numberInteger: Int,

    @SerialName(value = "NumberLong") val numberLong: Long,

    @SerialName(value = "NumberFloat") val numberFloat: Float,

    @SerialName(value = "NumberDouble") val numberDouble: Double,

    @Contextual
    @SerialName(value = "NumberDecimal") val numberDecimal: BigDecimal,

    @SerialName(value = "Data") val data: SchemasDispatcherSelfTest011DataClass,

    @SerialName(value = "ArrayOfData") val arrayOfData: List<SchemasDispatcherSelfTest011DataClass>,

    @SerialName(value = "Email") val email: String,

    @SerialName(value = "OpenDictionary") val openDictionary: Map<String, String>,

    @SerialName(value = "Enum") val enum: Enum,

    @SerialName(value = "NewTextProperty") val newTextProperty: String,

    @SerialName(value = "NewNumberProperty") val newNumberProperty: Int,

    @SerialName(value = "SchemaId") val schemaId: SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Each constant's SerialName is the text on the wire, and any other string fails decoding.
     */
    @Serializable
    
    enum class Enum(val value: String) {
            @SerialName(value = "ValueA") ValueA("ValueA"),
            @SerialName(value = "ValueB") ValueB("ValueB"),
            @SerialName(value = "ValueC") ValueC("ValueC");
    }
    @Serializable
    
    enum class SchemaId(val value: String) {
            /**
             * With only this one constant, any other SchemaId string in the input is rejected.
             */
            @SerialName(value = "Dispatcher/SelfTest/0.1.1") DispatcherSlashSelfTestSlash0Period1Period1("Dispatcher/SelfTest/0.1.1");
    }
}

/*
 * Describes one record of the Dispatcher/SelfTest 0.1.2 schema for kotlinx.serialization, mapping
 * PascalCase wire keys to Kotlin properties through SerialName. The UUID, OffsetDateTime and
 * BigDecimal fields are Contextual, so the Json instance's SerializersModule must register
 * serializers for those types before encoding or decoding. Two nested enums limit the schema id
 * and the Enum field to fixed values.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present when decoding. Dispatcher, OptionalTimestamp and
 * OptionalGuid become null when absent. Duration and Email stay plain strings, so their format is
 * not checked here.
 */
@Serializable
data class SchemasDispatcherSelfTest012(

    @Contextual
    @SerialName(value = "Id")
    val id: UUID,

    @Contextual
    @SerialName(value = "Timestamp")
    val timestamp: OffsetDateTime,

    @SerialName(value = "Duration")
    val duration: String,

    @SerialName(value = "Boolean")
    val boolean: Boolean,

    @SerialName(value = "NumberInteger")
    val numberInteger: Int,

    @SerialName(value = "NumberLong")
    val numberLong: Long,

    @SerialName(value = "NumberFloat")
    val numberFloat: Float,

    @SerialName(value = "NumberDouble")
    val numberDouble: Double,

    @Contextual
    @SerialName(value = "NumberDecimal")
    val numberDecimal: BigDecimal,

    @SerialName(value = "Data")
    val `data`: SchemasDispatcherSelfTest012DataClass,

    @SerialName(value = "ArrayOfData")
    val arrayOfData: List<SchemasDispatcherSelfTest012DataClass>,

    @SerialName(value = "Email")
    val email: String,

    @SerialName(value = "OpenDictionary")
    val openDictionary: Map<String,String>,

    @SerialName(value = "Enum")
    val enum: Enum,

    @SerialName(value = "NewTextProperty")
    val newTextProperty: String,

    @SerialName(value = "NewNumberProperty")
    val newNumberProperty: Int,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @Contextual
    @SerialName(value = "OptionalTimestamp")
    val optionalTimestamp: OffsetDateTime? = null,

    @Contextual
    @SerialName(value = "OptionalGuid")
    val optionalGuid: UUID? = null,



) {
    // With a single entry, decoding any other schema id throws. The SerialName is the wire value.
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName(value = "Dispatcher/SelfTest/0.1.2") DispatcherSlashSelfTestSlash0Period1Period2("Dispatcher/SelfTest/0.1.2"),
    }

    // These entries carry no SerialName, so the wire text is the constant name. Renaming ValueA
    // would change the JSON even though its value property stays "ValueA".
    @Serializable
    enum class Enum(val value: String) {
        ValueA("ValueA"),
        ValueB("ValueB"),
        ValueC("ValueC"),
    }
}

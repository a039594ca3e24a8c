/*
 * Holds one record of decimal readings that kotlinx.serialization reads and writes, with each
 * property bound to a capitalized JSON key through SerialName. The BigDecimal fields are marked
 * Contextual, so the Json instance must have a BigDecimal serializer registered in its serializers
 * module.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only source and default are required when decoding. Every other field defaults to null, so a
 * payload that leaves out those keys still decodes.
 */
@Serializable
public data class ComponentsFswEffectiveAvm010(
    @SerialName("Source")
    public val source: String,
    @SerialName("Default")
    @Contextual
    public val default: BigDecimal,
    @SerialName("Value")
    @Contextual
    public val `value`: BigDecimal? = null,
    @SerialName("Open")
    @Contextual
    public val open: BigDecimal? = null,
    @SerialName("Closed")
    @Contextual
    public val closed: BigDecimal? = null,
    @SerialName("DefaultOpen")
    @Contextual
    public val defaultOpen: BigDecimal? = null,
    @SerialName("DefaultClosed")
    @Contextual
    public val defaultClosed: BigDecimal? = null,
    @SerialName("Remifit")
    @Contextual
    public val remifit: BigDecimal? = null,
    @SerialName("FeedbackTest")
    @Contextual
    public val feedbackTest: BigDecimal? = null,
    @SerialName("FeedbackTestOpen")
    @Contextual
    public val feedbackTestOpen: BigDecimal? = null,
    @SerialName("FeedbackTestClosed")
    @Contextual
    public val feedbackTestClosed: BigDecimal? = null,
    @SerialName("EnteredVentedEcld")
    @Contextual
    public val enteredVentedEcld: BigDecimal? = null,
)

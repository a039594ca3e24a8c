/*
 * Holds one noise-reduction configuration for kotlinx.serialization, with a program pointer, a
 * battery-saver flag and a sensitivity number, each flag and number paired with a default value.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON with missing keys still decodes. The two BigDecimal
 * fields are contextual, so the Json instance must register a BigDecimal serializer or handling
 * them fails.
 */
@Serializable
public data class SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010AutoDnnNoiseReduction (
    /**
     * A pointer to a Program model (AutoDnnNoiseReduction of type Program)
     */
    @SerialName(value = "AutoDnnNoiseReductionProgram")
    val autoDnnNoiseReductionProgram: ComponentsFswFittingProgramInstance010? = null,

    @SerialName(value = "IsEnableDnnNrBatterySaver")
    val isEnableDnnNrBatterySaver: kotlin.Boolean? = null,

    @SerialName(value = "IsEnableDnnNrBatterySaverDefault")
    val isEnableDnnNrBatterySaverDefault: kotlin.Boolean? = null,

    /**
     * A single number
     */
    @SerialName(value = "Sensitivity")
    @Contextual
    val sensitivity: BigDecimal? = null,

    /**
     * A single number
     */
    @SerialName(value = "SensitivityDefault")
    @Contextual
    val sensitivityDefault: BigDecimal? = null
) {

}

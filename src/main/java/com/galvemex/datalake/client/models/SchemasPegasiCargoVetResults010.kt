/*
 * Holds one vet-results record as a kotlinx serialization model, keyed by the capitalised JSON
 * names; fields other than Enabled and SchemaId default to null when missing from input.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasPegasiCargoVetResults010(
    @SerialName("Enabled") val enabled: Boolean,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("AdPipelineRun") val adPipelineRun: ComponentsPegasiADRunDetails020? = null,
    @SerialName("Environment") @Contextual val environment: ComponentsPegasiTestEnvironment040? = null,
    @SerialName("VetRunSummary") val vetRunSummary: SchemasPegasiCargoVetResults010VetRunSummary? = null
) {
  /**
   * There is a single constant, so decoding any other SchemaId string fails.
   */
  @Serializable
  public enum class SchemaId(
    public val `value`: String
  ) {
    @SerialName("Pegasi/CargoVetResults/0.1.0")
    PegasiSlashCargoVetResultsSlash0Period1Period0("Pegasi/CargoVetResults/0.1.0"),
  }
}

/*
 * Holds one development data batch as a JSON object keyed by versioned schema names, each mapped
 * to a list of records of the matching model type. Decoding goes through kotlinx.serialization,
 * which reads each key through the @SerialName on its property.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list is nullable with a null default, so a missing key decodes to null while an explicit
 * [] decodes to an empty list. The version is part of each key, so records sent under another
 * version, such as "Pegasi/LogEvent/0.1.2", never fill pegasiLogEvent011.
 */
@Serializable
data class UseCasePegasiScenarioPegasiDevelopment(
  @SerialName("Pegasi/BenchmarkResults/0.6.0")
  val pegasiBenchmarkResults060: List<SchemasPegasiBenchmarkResults060>? = null,
  @SerialName("Pegasi/CargoVetCrateResults/0.1.0")
  val pegasiCargoVetCrateResults010: List<SchemasPegasiCargoVetCrateResults010>? = null,
  @SerialName("Pegasi/UiPayload/0.1.0")
  val pegasiUiPayload010: List<SchemasPegasiUiPayload010>? = null,
  @SerialName("Pegasi/BuildArtifactStats/0.1.0")
  val pegasiBuildArtifactStats010: List<SchemasPegasiBuildArtifactStats010>? = null,
  @SerialName("Pegasi/CargoVetResults/0.1.0")
  val pegasiCargoVetResults010: List<SchemasPegasiCargoVetResults010>? = null,
  @SerialName("Pegasi/LogEvent/0.1.1")
  val pegasiLogEvent011: List<SchemasPegasiLogEvent011>? = null,
  @SerialName("Pegasi/CoverageResults/0.1.0")
  val pegasiCoverageResults010: List<SchemasPegasiCoverageResults010>? = null,
  @SerialName("Pegasi/TestResults/0.1.0")
  val pegasiTestResults010: List<SchemasPegasiTestResults010>? = null,
  @SerialName("Pegasi/ExceptionLog/0.1.1")
  val pegasiExceptionLog011: List<SchemasPegasiExceptionLog011>? = null,
  @SerialName("Pegasi/Infrastructure/Stopwatch/0.1.0")
  val pegasiInfrastructureStopwatch010: List<SchemasPegasiInfrastructureStopwatch010>? = null,
  @SerialName("Pegasi/Infrastructure/PerformanceBenchmark/0.1.0")
  val pegasiInfrastructurePerformanceBenchmark010: List<SchemasPegasiInfrastructurePerformanceBenchmark010>? = null,
  @SerialName("Pegasi/Infrastructure/ContextStarted/0.1.0")
  val pegasiInfrastructureContextStarted010: List<SchemasPegasiInfrastructureContextStarted010>? = null,
  @SerialName("Pegasi/Infrastructure/ContextStopped/0.1.0")
  val pegasiInfrastructureContextStopped010: List<SchemasPegasiInfrastructureContextStopped010>? = null
)

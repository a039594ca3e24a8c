/*
 * Pairs a previous-program mean current reading with a boot cycle id and a readout sequence
 * number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required on decode.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "ReadoutSequenceNumber") val readoutSequenceNumber: Int,
    @SerialName(value = "ProgramTransitionLogMeanCurrentTableEntryData") val programTransitionLogMeanCurrentTableEntryData: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData,
)

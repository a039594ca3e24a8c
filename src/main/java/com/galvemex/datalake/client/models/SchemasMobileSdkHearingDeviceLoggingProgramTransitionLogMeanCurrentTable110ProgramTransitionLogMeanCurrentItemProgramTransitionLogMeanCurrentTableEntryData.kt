/*
 * Carries the mean current of the previous program as a single required Int.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No range or unit check is applied to the value.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData(
    @SerialName(value = "PreviousProgramMeanCurrent") val previousProgramMeanCurrent: Int,
)

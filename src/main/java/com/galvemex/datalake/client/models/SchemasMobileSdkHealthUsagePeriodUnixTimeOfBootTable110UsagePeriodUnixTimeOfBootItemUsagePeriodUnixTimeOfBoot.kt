/*
 * A single required Long, wide enough for values above 2147483647.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot(
    @SerialName(value = "UnixTimeOfBoot") val unixTimeOfBoot: Long,
)

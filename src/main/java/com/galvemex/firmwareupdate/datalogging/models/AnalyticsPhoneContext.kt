/*
 * Phone data attached to each analytics event; the network type is nullable and may be missing.
 */
package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.model.NetworkType

data class AnalyticsPhoneContext(
    val phoneOperatingSystem: String,
    val phoneModel: String,
    val phoneOperatingSystemVersion: String,
    val phoneBatteryLevel: Float,
    val phoneNetworkType: NetworkType?,
)

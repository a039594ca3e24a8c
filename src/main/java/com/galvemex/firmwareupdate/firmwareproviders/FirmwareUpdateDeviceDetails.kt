package com.galvemex.firmwareupdate.firmwareproviders

/**
 * What a firmware provider is asked about a device: its type and current version, the highest
 * version the info database supports for it, and the market it is fitted for.
 */
data class FirmwareUpdateDeviceDetails(
    val deviceIdentifier: String,
    val hiType: String,
    val currentHiVersion: String,
    val maxSupportedHiVersion: String,
    val languageCode: String,
    val countryCode: String,
    val distributor: String,
    val brand: String,
    val privateLabel: String,
)

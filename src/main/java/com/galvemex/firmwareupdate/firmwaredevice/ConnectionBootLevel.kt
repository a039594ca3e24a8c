package com.galvemex.firmwareupdate.firmwaredevice

import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel

/**
 * The level a device connection is opened at: the connectivity app only, or the fully booted main
 * app with the given security levels.
 */
sealed interface ConnectionBootLevel

data object ConnectivityLevel : ConnectionBootLevel

data class FullyBootedLevel(
    val integrityLevel: MobileCoreIntegrityLevel,
    val confidentialityLevel: MobileCoreConfidentialityLevel,
) : ConnectionBootLevel

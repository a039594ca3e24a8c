package com.galvemex.firmwareupdate.preparation.model

/**
 * What is read from a device before the backend prepares its new firmware.
 */
@OptIn(ExperimentalUnsignedTypes::class)
data class DeviceData(
    val identification: ByteArray,
    val tuning: Map<UInt, UByteArray>,
    val fitting: ByteArray,
    val fileSystem: Map<Int, ByteArray>,
    val usageLogging: Map<String, ByteArray>,
    val userAdjustment: ByteArray?,
)

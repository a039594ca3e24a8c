package com.galvemex.mobilesdk.services.pairing.internal

import kotlinx.serialization.Serializable

/**
 * Legacy device descriptor
 */
@Serializable
internal data class LegacyDescriptor(
    val serialNumber: String,
    val mainBrand: UByte,
    val privateLabel: UByte,
    val deviceLabel: String,
    val deviceOptions: UByte,
    val productId: String,
    val baseProductId: String = productId,
    val updateState: UByte = 0u,
    val fittingSide: UByte,
    val contraSerialNumber: String = "",
    val binauralGroupId: Int = 0,
    val samMajorVersion: Int,
    val samMinorVersion: Int,
    val fittingType: UByte,
    val distributor: UByte = 0u,
    val hearingSystemType: UByte = 0u,
    val crosIdentification: UByte = 0u
)

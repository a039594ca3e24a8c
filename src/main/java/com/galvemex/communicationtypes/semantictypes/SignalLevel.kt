package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one UInt8 wire value.
 */
@Serializable
data class SignalLevel(val rawValue: UInt8)

package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.SInt8
import kotlinx.serialization.Serializable

/**
 * Auto generated semantic type over one SInt8 wire value.
 */
@Serializable
data class ActivityValue(val rawValue: SInt8)

/*
 * Serializable key pairing a program type with an instance number, written to JSON as instanceNr.
 */
package com.galvemex.mobilesdk.services.asyncremotesupport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ProgramInstanceKey(
    public val programType: Int,
    @SerialName("instanceNr")
    public val instanceNumber: Short
)

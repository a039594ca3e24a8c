/*
 * Holds a seconds count and an integer identifier, compared by value.
 */
package com.galvemex.mobilesdk.services.remotecontrol

data class FittingId (
    val seconds: Long,
    val identifier: Int
)

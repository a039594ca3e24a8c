/*
 * Serializable pair of a count and an offset, with the offset defaulting to zero.
 */
package com.galvemex.communicationtypes.deviceobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementSelector(
    val count: Int,
    val offset: Int = 0
)

/*
 * Identifies the device a cached data set came from and keeps its serial out of plain log text.
 */
package com.galvemex.health.model.cache

import com.galvemex.health.model.Side
import com.galvemex.health.utils.RedactionUtils
import java.util.UUID

/**
 * The device a cached data set was read from.
 */
data class CacheDevice(
    val contextId: UUID,
    val serialNumber: String,
    val side: Side,
    val isPhoneEar: Boolean,
    val productKey: String,
    val productVersion: String,
) {
    /**
     * Replaces the data-class toString so the serial goes through redactIfNeeded; a new field must
     * be added here by hand.
     */
    override fun toString(): String =
        "CacheDevice(contextId=$contextId, serialNumber=${RedactionUtils.redactIfNeeded(serialNumber)}, side=$side, " +
            "isPhoneEar=$isPhoneEar, productKey=$productKey, productVersion=$productVersion)"
}

/*
 * Holds one HP request: its command type, raw data bytes and expected response content size (0
 * unless given). Equality, hashing and text are all based on the array contents rather than the
 * array object.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toHexStr

/**
 * Data of an HP request.
 */
data class HpRequest(
    val hpCommandType: HpCommandType,
    val data: UByteArray,
    val expectedResponseContentSize: Int = 0,
) {
    override fun toString(): String = "HpRequest($hpCommandType, data='${data.toHexStr()}', expectedResponseContentSize=$expectedResponseContentSize)"

    /**
     * A data class compares arrays by reference, so this compares data by content instead; two
     * requests whose separate arrays hold equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HpRequest

        if (hpCommandType != other.hpCommandType) return false
        if (!data.contentEquals(other.data)) return false
        return expectedResponseContentSize == other.expectedResponseContentSize
    }

    override fun hashCode(): Int {
        var result = hpCommandType.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + expectedResponseContentSize
        return result
    }
}

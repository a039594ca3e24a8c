/*
 * Holds a device's identifying context and derives a name-based UUID from it. The fields are
 * joined into a normalized string, hashed with SHA-1, hex-encoded and passed to Uuid5Generator.
 */
package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.Uuid5Generator
import java.security.MessageDigest
import java.util.UUID

data class ContextInfo(
    val serialNumber: String,
    val binauralGroupId: UInt?,
    val side: Side,
    val hearingSystemType: HearingSystemType,
    val fittingType: FittingType,
    val productId: ProductId,
    val distributor: Distributor,
    val privateLabel: PrivateLabel
) {
    /**
     * Computed once per instance from toString, so any change to the field order or normalization
     * changes the UUID.
     */
    val sha1: UUID by lazy {
        val digest = MessageDigest.getInstance("SHA-1")
            .digest(toString().toByteArray())
        val hexString = digest.toHexString()
        Uuid5Generator.generate(name = hexString)
    }

    /**
     * A null binauralGroupId leaves an empty field. For example, serial "AB_12" with no group
     * yields "ab12,,..." after underscores are removed and the text is lowercased.
     */
    override fun toString() : String =
        listOf(
            serialNumber,
            binauralGroupId ?: "",
            side,
            hearingSystemType,
            fittingType,
            productId,
            distributor, privateLabel.toLegacyString()
        )
            .joinToString(",")
            .replace("_", "")
            .lowercase()

    /**
     * Each byte becomes two lowercase hex digits, so a byte of -1 gives "ff" and a 20-byte SHA-1
     * digest gives 40 characters.
     */
    private fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

    /**
     * Two labels are replaced by fixed legacy strings before normalization; all others use their
     * own toString.
     */
    private fun PrivateLabel.toLegacyString() : String =
        when (this) {
            PrivateLabel.VISTA -> "UNITRON_GENERIC_PL"
            PrivateLabel.HANSATON -> "BALANCE"
            else -> toString()
        }
}

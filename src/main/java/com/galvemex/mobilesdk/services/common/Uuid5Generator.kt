/*
 * Produces version-5 style UUIDs from a SHA-1 digest of a namespace UUID's 16 bytes followed by
 * the name's bytes, with the version and variant bits overwritten. The companion first derives a
 * base namespace from NAMESPACE_DNS and NAME, then uses it as generate's default namespace.
 */
package com.galvemex.mobilesdk.services.common

import java.security.MessageDigest
import java.util.UUID
import kotlin.experimental.and
import kotlin.experimental.or

class Uuid5Generator {

    companion object {

        private const val NAME = "mobilesdk.vendor.example"

        /**
         * This must be declared before NAMESPACE_BASE, whose initializer calls generate with it
         * while the companion is initialized.
         */
        private val NAMESPACE_DNS = UUID.fromString("6ba7b810-9dad-11d1-80b4-00c04fd430c8")

        private val NAMESPACE_BASE = generate(NAMESPACE_DNS, NAME)

        /**
         * Calling generate with only a name hashes it under NAMESPACE_BASE; the same namespace and
         * name always give the same UUID.
         */
        fun generate(namespace: UUID = NAMESPACE_BASE, name: String): UUID {
            // 1. Calculate SHA-1 hash from namespace and name
            val md5: MessageDigest = MessageDigest.getInstance("SHA-1")
            md5.update(namespace.toByteArray())
            md5.update(name.toByteArray())
            // SHA-1 yields 20 bytes; only bytes 0 to 15 are used below, so the last four are
            // dropped.
            val hash: ByteArray = md5.digest()

            // 2. Set the bits that identify the hash as a UUID according to RFC 4122
            hash[6] = hash[6] and 0x0f.toByte() // clear version field
            // The high nibble becomes 5 and the low nibble is kept, e.g. 0xA3 becomes 0x03 and
            // then 0x53.
            hash[6] = hash[6] or 0x50.toByte() // set version field to 5

            // clear and set variant field
            hash[8] = hash[8] and 0x3f.toByte()
            // The top two bits become 10, e.g. 0xF1 becomes 0x31 and then 0xB1.
            hash[8] = hash[8] or 0x80.toByte()

            // 3. Construct UUID from hash
            val mostSigBits = extractMostSignificantBits(hash)
            val leastSigBits = extractLeastSignificantBits(hash)
            return UUID(mostSigBits, leastSigBits)
        }

        /**
         * Packs bytes 0 to 7 big-endian; the 0xff mask stops sign extension, since byte 0x80 would
         * otherwise become 0xFFFFFFFFFFFFFF80 and overwrite the higher bytes.
         */
        private fun extractMostSignificantBits(hash: ByteArray) = ((hash[0].toLong() and 0xff) shl 56) or
                ((hash[1].toLong() and 0xff) shl 48) or
                ((hash[2].toLong() and 0xff) shl 40) or
                ((hash[3].toLong() and 0xff) shl 32) or
                ((hash[4].toLong() and 0xff) shl 24) or
                ((hash[5].toLong() and 0xff) shl 16) or
                ((hash[6].toLong() and 0xff) shl 8) or
                (hash[7].toLong() and 0xff)

        private fun extractLeastSignificantBits(hash: ByteArray) = ((hash[8].toLong() and 0xff) shl 56) or
                ((hash[9].toLong() and 0xff) shl 48) or
                ((hash[10].toLong() and 0xff) shl 40) or
                ((hash[11].toLong() and 0xff) shl 32) or
                ((hash[12].toLong() and 0xff) shl 24) or
                ((hash[13].toLong() and 0xff) shl 16) or
                ((hash[14].toLong() and 0xff) shl 8) or
                (hash[15].toLong() and 0xff)

        /**
         * This is the inverse of the extraction functions, writing the UUID's 16 bytes most
         * significant first.
         */
        private fun UUID.toByteArray(): ByteArray {
            val output = ByteArray(16)
            val mostSigBits: Long = mostSignificantBits
            val leastSigBits: Long = leastSignificantBits
            for (i in 0..7) {
                // For i = 0 the shift is 56, so output[0] is the top byte of mostSigBits; for i =
                // 7 it is 0.
                output[i] = (mostSigBits shr 8 * (7 - i) and 0xFF).toByte()
            }
            for (i in 8..15) {
                output[i] = (leastSigBits shr 8 * (15 - i) and 0xFF).toByte()
            }
            return output
        }
    }
}

/*
 * Parses and rebuilds an HP frame that bundles several command responses. from runs sanityCheck on
 * the leading protocol id byte, and split then walks the remaining bytes as length-prefixed
 * entries and passes each entry to HpCommandResponse.from. pdu works in the other direction,
 * putting ProtocolType.HP.id in front of the joined pdus of the held responses.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.HpWrongProtocolIdError
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

/**
 * A composed structure containing multiple HP command responses.
 */
class HpMultiCommandResponse(
    val hpCommandResponses: List<HpCommandResponse>
) {
    /**
     * The commands protocol data unit.
     */
    val pdu: UByteArray
        get() {
            // Rebuilt on every access; with no responses the result is just the single protocol id
            // byte.
            var result = ubyteArrayOf(ProtocolType.HP.id)
            hpCommandResponses.forEach {
                result += it.pdu
            }
            return result
        }

    /**
     * A static method to create a hp multi command response.
     * The input pdu starts with the protocol id, followed by the single responses.
     */
    companion object : SanityChecker {

        fun from(pdu: UByteArray): Result<HpMultiCommandResponse> = sanityCheck(pdu)
            .fold(
                onSuccess = { split(pdu) },
                onFailure = { Result.failure(it) }
            )
            .map {
                HpMultiCommandResponse(it)
            }


        override fun sanityCheck(data: UByteArray): Result<Unit> {
            return if (!protocolCheck(data, ProtocolType.HP)) {
                // firstOrNull lets the error carry null instead of throwing when data is empty.
                Result.failure(HpWrongProtocolIdError(data.firstOrNull()))
            } else {
                Result.success(Unit)
            }
        }

        private fun split(pdu: UByteArray): Result<List<HpCommandResponse>> {
            val hpCommandResponses = mutableListOf<HpCommandResponse>()
            // Drops the protocol id byte; if pdu holds only that byte, data is empty, the loop
            // never runs and split succeeds with an empty list.
            val data = pdu.sliceArray(1..<pdu.size)
            // Let's extract single commands from pdu
            // pdu:
            // [length 1][command 1] [length 2][command 2] ...
            var skipIndex = 0
            while (skipIndex < data.size) {
                val commandLength = getLength(data, skipIndex)
                // The slice covers the length byte plus commandLength bytes; for example data [2,
                // a, b, 1, c] gives next 3 and slice [2, a, b], then next 5 and slice [1, c]; a
                // length of 0 yields a one-byte slice.
                val next = skipIndex + 1 + commandLength
                // A final entry whose declared length runs past the end fails the whole parse
                // rather than being cut short.
                if (next > data.size) {
                    return Result.failure(
                        IllegalArgumentException(
                            "HP command length $commandLength at index $skipIndex exceeds remaining data size ${data.size - skipIndex - 1}"
                        )
                    )
                }
                val cmdPdu = data.sliceArray(skipIndex..<next)
                // The return inside onFailure leaves split itself, so the first response that
                // fails to parse discards all responses parsed before it.
                HpCommandResponse.from(cmdPdu).fold(
                    onSuccess = { hpCommandResponses.add(it) },
                    onFailure = { return Result.failure(it) }
                )
                skipIndex = next
            }
            return Result.success(hpCommandResponses)
        }

        private fun getLength(pdu: UByteArray, index: Int): Int {
            return pdu[index].toInt() and 0xFF
        }
    }
}

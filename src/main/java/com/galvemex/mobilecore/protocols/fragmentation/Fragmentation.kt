/*
 * Splits outgoing SDUs into numbered fragment packets and reassembles incoming fragments into
 * complete responses, as a Protocol layer over coroutine channels. pack turns each SDU from inDown
 * into up to MAX_AMOUNT_OF_FRAGMENTS packets, the first carrying a smaller payload. unpack parses
 * each incoming fragment, collects it in a FragmentationResponseBuffer and releases the merged
 * response once the buffer reports it complete. Responses and errors from unpack go to
 * directFragmentReceiver while it has subscribers, otherwise to the produced channel. After any
 * completed response or error, reset makes the layer drop fragments until one with sequence number
 * zero arrives.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import com.galvemex.mobilecore.protocols.Protocol
import com.galvemex.mobilecore.protocols.errors.FragmentationBigSduError
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.protocols.packets.parts.Payload

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.collections.toUByteArray

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * This class implements the fragmentation protocol.
 * @property directFragmentReceiver MutableSharedFlow to receive directly unpacked fragments of raw data.
 */
internal class Fragmentation @AssistedInject constructor(
    @Assisted scope: CoroutineScope,
    @Assisted private val directFragmentReceiver: MutableSharedFlow<Result<UByteArray>>
) : Protocol(scope) {

    /**
     * Payload room of the first fragment of a multi-fragment SDU, shrunk by TOTAL_LENGTH_SIZE
     * relative to every later fragment.
     */
    private val smallPayloadSize by lazy {
        MAX_PAYLOAD_SIZE - FragmentPacket.TOTAL_LENGTH_SIZE
    }

    /**
     * Set by reset; while true, fragments with a nonzero sequence number are dropped so that the
     * tail of an interrupted response is not mixed into the next one.
     */
    private var ignoreFragmentsUntilSequenceNumberZero = false

    /**
     * Holds the fragments of the single response currently being reassembled; cleared by reset.
     */
    private val responseBuffer: FragmentationResponseBuffer = FragmentationResponseBuffer()

    override fun CoroutineScope.unpack(
        inUp: ReceiveChannel<Result<UByteArray>>
    ): ReceiveChannel<Result<UByteArray>> {
        return produce {
            for (fragmentResult in inUp) {
                // Failed results from the lower layer are dropped here without being forwarded,
                // but the completeness check below still runs.
                if (fragmentResult.isSuccess) {
                    handleFragmentReceived(this, fragmentResult.getOrThrow())
                }

                if (responseBuffer.isResponseComplete) {
                    val completeResponse = Result.success(responseBuffer.merge())
                    // Reset before delivery so the buffer is empty and the next response must
                    // begin with sequence number zero.
                    reset()
                    if (isDirectFragmentationAccessInUse()) {
                        directFragmentReceiver.emit(completeResponse)
                    } else {
                        send(completeResponse)
                    }
                }
            }
        }
    }

    private suspend fun handleFragmentReceived(
        scope: ProducerScope<Result<UByteArray>>,
        data: UByteArray,
    ) {
        val fragmentPacketResult = FragmentPacket.from(data)
        val fragmentPacketException = fragmentPacketResult.exceptionOrNull()
        if (fragmentPacketException == null) {
            val fragmentPacket = fragmentPacketResult.getOrThrow()
            // Check if fragment is part of an older response that is incomplete
            if (shouldFragmentsBeIgnored(fragmentPacket)) {
                // Fragment belongs to a response whose start was lost; dropped silently.
                return
            } else {
                // A sequence number zero fragment, or any fragment while not ignoring, ends the
                // ignore phase.
                ignoreFragmentsUntilSequenceNumberZero = false
            }
            val appendFragmentResult = responseBuffer.add(fragmentPacket)
            val appendFragmentException = appendFragmentResult.exceptionOrNull()

            // A fragment the buffer rejects discards the partial response and reports the error.
            if (appendFragmentException != null) {
                reset()
                if (isDirectFragmentationAccessInUse()) {
                    directFragmentReceiver.emit(Result.failure(appendFragmentException))
                } else {
                    scope.send(Result.failure(appendFragmentException))
                }
            }
        } else {
            // An unparsable fragment also discards the partial response and sets the ignore flag
            // before the error is reported.
            reset()
            if (isDirectFragmentationAccessInUse()) {
                directFragmentReceiver.emit(Result.failure(fragmentPacketException))
            } else {
                scope.send(Result.failure(fragmentPacketException))
            }
        }
    }

    /**
     * True only while the ignore flag is set and the fragment is not the start of a response.
     */
    private fun shouldFragmentsBeIgnored(fragmentPacket: FragmentPacket) =
        ignoreFragmentsUntilSequenceNumberZero && fragmentPacket.sequenceNumber != 0

    /**
     * True while at least one collector is subscribed to directFragmentReceiver; this decides per
     * result where unpack delivers.
     */
    internal fun isDirectFragmentationAccessInUse() =
        directFragmentReceiver.subscriptionCount.value > 0

    override fun CoroutineScope.pack(
        inDown: ReceiveChannel<UByteArray>
    ): ReceiveChannel<UByteArray> {
        return produce {
            for (sdu in inDown) {
                val splitResult: Result<List<FragmentPacket>> = split(
                    sdu,
                    MAX_PAYLOAD_SIZE,
                    smallPayloadSize
                )
                val splitException = splitResult.exceptionOrNull()
                if (splitException == null) {
                    val fragments = splitResult.getOrThrow()
                    fragments.forEach {
                        send(it.pdu)
                    }
                } else {
                    // A split failure is reported on inUp, not sent down, so nothing is
                    // transmitted for an oversized SDU.
                    inUp.send(Result.failure(splitException))
                }
            }
        }
    }

    /**
     * Also called after every completed response, so the ignore flag is set between responses, not
     * only after errors.
     */
    override suspend fun reset() {
        ignoreFragmentsUntilSequenceNumberZero = true
        responseBuffer.reset()
    }

    companion object {
        //2 Byte overhead for first SDU fragment
        private const val MAX_AMOUNT_OF_FRAGMENTS = 128

        //Max payload size of each fragment
        const val MAX_PAYLOAD_SIZE = 142

        /**
         * Perform fragmentation of given data.
         * @param sdu Data which should be fragmented into its parts.
         * @param payloadSize Max. payload size of each fragmentation part.
         * @param smallPayloadSize Payload size of first fragment part.
         */
        private fun split(
            sdu: UByteArray,
            payloadSize: Int,
            smallPayloadSize: Int,
        ): Result<List<FragmentPacket>> {
            //sanity check
            val sanityCheckException: Throwable? = sanityCheck(sdu, payloadSize).exceptionOrNull()
            // An oversized SDU yields FragmentationBigSduError and no fragments at all.
            if (sanityCheckException != null) {
                return Result.failure(sanityCheckException)
            }

            //fragmentation
            val isShorterThanPayloadSize = sdu.size <= payloadSize
            // An SDU of at most payloadSize bytes becomes one fragment holding all of it; a larger
            // SDU puts only smallPayloadSize bytes in the first fragment.
            val smallPayload = sdu.slice(
                0 until if (isShorterThanPayloadSize) sdu.size else smallPayloadSize
            ).toMutableList()

            val thereIsNoBigPayloadPart = isShorterThanPayloadSize
            val bigPayloadData =
                if (thereIsNoBigPayloadPart) mutableListOf()
                else sdu.slice(smallPayloadSize until sdu.size).toMutableList()

            // chunked leaves the last chunk shorter when the remainder is not a multiple of
            // payloadSize.
            val splitData = bigPayloadData.chunked(payloadSize)
                .map { it.toMutableList() }
                .toMutableList()

            // Inserted at index 0 so the small first part gets sequence number zero.
            splitData.add(0, smallPayload)

            // With a TOTAL_LENGTH_SIZE of 2, say, a 300-byte SDU gives payloads of 140, 142 and 18
            // bytes with sequence numbers 0 to 2, and moreData is true, true, false.
            return Result.success(splitData.mapIndexed { index, payload ->
                FragmentPacket(
                    sequenceNumber = index,
                    moreData = index != splitData.size - 1,
                    payload = Payload(payload.toUByteArray()),
                    totalLength = sdu.size
                )
            })
        }

        /**
         * Sanity check of the data which should be fragmented.
         */
        private fun sanityCheck(sdu: UByteArray, payloadSize: Int): Result<Unit> {
            //Ensure that the SDU doesn't exceed maximum size of fragmentationPackets multiplied with payload size and minus uint16 overhead
            if (sdu.size > maxSduSize(payloadSize)) {
                return Result.failure(
                    FragmentationBigSduError(
                        sdu.size,
                        maxSduSize(payloadSize)
                    )
                )
            }
            return Result.success(Unit)
        }

        /**
         * With payloadSize 142 this is 142 × 128 − TOTAL_LENGTH_SIZE, which is the first
         * fragment's smallPayloadSize plus 127 full fragments.
         */
        private fun maxSduSize(payloadSize: Int) =
            payloadSize * MAX_AMOUNT_OF_FRAGMENTS - FragmentPacket.TOTAL_LENGTH_SIZE
    }
}

/*
 * Drives Hp over its channels with no device attached: requests go in through send, packets come
 * out on outDown, and device replies are pushed into inUp as encoded HpMultiCommandResponse
 * packets. Each test runs inside withHp, whose scope carries Hp's coroutines and is cancelled at
 * the end. A 10 s timeout makes a receive that never gets a packet fail the test instead of
 * hanging.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.errors.HpSequenceNumberNotInLineError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// HP requests are batched into packets and their answers are matched by sequence number
class HpTest {

    private fun withHp(block: suspend CoroutineScope.(Hp) -> Unit) = runBlocking {
        // Job() without a parent gives a scope that runBlocking does not wait for, so cancelling
        // it at the end is what stops the work Hp left running.
        val scope = CoroutineScope(coroutineContext + Job())
        val hp = Hp(scope, hpMultiCommandMaxPdu = 293)
        hp.outDown
        hp.outUp
        withTimeout(10_000) { block(hp) }
        scope.cancel()
    }

    /**
     * data is the only payload byte, so the requests of one batch differ in it.
     */
    private fun read(data: Int) = HpRequest(HpCommandType.READ_OBJECTS, ubyteArrayOf(data.toUByte()), 100)

    private fun answer(sequenceNumber: Int, ack: AckType = AckType.ACK) =
        HpCommandResponse(HpCommandType.READ_OBJECTS, sequenceNumber, ack, UByteArray(100))

    /**
     * All given answers travel as one packet, the way a single device reply arrives.
     */
    private suspend fun Hp.deviceAnswers(vararg responses: HpCommandResponse) =
        inUp.send(Result.success(HpMultiCommandResponse(responses.toList()).pdu))

    @Test
    fun requestsAreBatchedToTheMaximumSizeAndAnsweredInOrder() = withHp { hp ->
        val result = async { hp.send(List(3) { read(it) }) }
        // Three answers of 104 bytes exceed 293 bytes, so the third request goes in a second packet.
        assertEquals(listOf(1, 3, 88, 0, 0, 3, 88, 1, 1), hp.outDown.receive().map { it.toInt() })
        assertEquals(listOf(1, 3, 88, 2, 2), hp.outDown.receive().map { it.toInt() })

        // The answers are split as the requests were; send resolves only once all three have come,
        // listed in sequence order.
        hp.deviceAnswers(answer(0), answer(1))
        hp.deviceAnswers(answer(2))
        assertEquals(listOf(0, 1, 2), result.await().getOrThrow().map { it.sequenceNumber })
    }

    @Test
    fun nackOrAnswerOutOfLineFailsTheBatch() = withHp { hp ->
        val nacked = async { hp.send(listOf(read(0))) }
        hp.outDown.receive()
        hp.deviceAnswers(answer(0, AckType.NACK_OBJECT_NOT_SUPPORTED))
        // The NACK is wrapped: send fails with HpMultipleRequestsError, whose cause is the
        // HpNackError holding the refused answer.
        val nack = nacked.await().exceptionOrNull() as HpMultipleRequestsError
        assertEquals(AckType.NACK_OBJECT_NOT_SUPPORTED, (nack.cause as HpNackError).hpCommandResponse.ack)

        val outOfLine = async { hp.send(listOf(read(1))) }
        hp.outDown.receive()
        // Sequence number 5 is not the one awaited, so the pending request fails as out of line.
        hp.deviceAnswers(answer(5))
        assertTrue(outOfLine.await().exceptionOrNull()?.cause is HpSequenceNumberNotInLineError)

        // After the failure, answers are ignored until one starts again at sequence number 0.
        val retried = async { hp.send(listOf(read(1))) }
        assertEquals(0, hp.outDown.receive()[3].toInt())
        hp.deviceAnswers(answer(6))
        hp.deviceAnswers(answer(0))
        // The retried request is answered as sequence number 0, although its data byte is 1.
        assertEquals(listOf(0), retried.await().getOrThrow().map { it.sequenceNumber })
    }
}

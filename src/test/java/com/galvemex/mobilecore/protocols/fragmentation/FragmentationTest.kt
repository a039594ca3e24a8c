/*
 * Sends messages into Fragmentation's downward channel and reads the fragments it produces, then
 * feeds fragments into the upward channel and reads back the reassembled message. FragmentPacket
 * parses each fragment to check its numbering, the more-data flag and payload sizes. A second test
 * loses one fragment and shows that the broken message fails while the next message still arrives
 * intact.
 */
package com.galvemex.mobilecore.protocols.fragmentation

import com.galvemex.mobilecore.protocols.errors.FragmentationSequenceNumberNotInLineError
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Long messages travel in numbered fragments and are reassembled in order
class FragmentationTest {

    private fun withFragmentation(block: suspend (Fragmentation) -> Unit) = runBlocking {
        // The scope gets a Job of its own, not a child of runBlocking's. Cancelling it at the end
        // therefore stops Fragmentation's coroutines without cancelling the test.
        val scope = CoroutineScope(coroutineContext + Job())
        val fragmentation = Fragmentation(scope, MutableSharedFlow())
        // The router subscribes both directions before anything is sent.
        fragmentation.outDown
        fragmentation.outUp
        withTimeout(10_000) { block(fragmentation) }
        scope.cancel()
    }

    /**
     * Sends one message down and collects exactly the given number of fragments. Too high a count
     * suspends until the timeout.
     */
    private suspend fun Fragmentation.split(message: UByteArray, fragments: Int): List<UByteArray> {
        inDown.send(message)
        return List(fragments) { outDown.receive() }
    }

    @Test
    fun messageIsFragmentedAndReassembled() = withFragmentation { fragmentation ->
        val message = UByteArray(300) { (it % 251).toUByte() }
        val pdus = fragmentation.split(message, 3)
        val fragments = pdus.map { FragmentPacket.from(it).getOrThrow() }
        assertEquals(listOf(0, 1, 2), fragments.map { it.sequenceNumber })
        assertEquals(listOf(true, true, false), fragments.map { it.moreData })
        // Only the first fragment announces the total length.
        assertEquals(listOf(300, null, null), fragments.map { it.totalLength })
        // 140 + 142 + 18 = 300. The first payload is two bytes shorter than the second, and the
        // first is also the fragment that carries the total length.
        assertEquals(listOf(140, 142, 18), fragments.map { it.payload.data.size })

        // Fragments go up wrapped as successful results, in the order they were produced.
        pdus.forEach { fragmentation.inUp.send(Result.success(it)) }
        assertEquals(message.toList(), fragmentation.outUp.receive().getOrThrow().toList())
    }

    @Test
    fun fragmentOutOfLineDropsTheMessageUntilANewOneStarts() = withFragmentation { fragmentation ->
        val broken = fragmentation.split(UByteArray(300) { 1u }, 3)
        // Both messages are split before any fragment goes up.
        val whole = fragmentation.split(UByteArray(200) { 2u }, 2)

        // The second fragment is lost: that message fails, the next one arrives.
        listOf(broken[0], broken[2]).forEach { fragmentation.inUp.send(Result.success(it)) }
        // Fragment 2 arriving right after fragment 0 fails the first message with a sequence
        // error.
        assertTrue(fragmentation.outUp.receive().exceptionOrNull() is FragmentationSequenceNumberNotInLineError)
        whole.forEach { fragmentation.inUp.send(Result.success(it)) }
        // The next message is reassembled whole, so nothing of the broken message is carried into
        // it.
        assertEquals(List(200) { 2u.toUByte() }, fragmentation.outUp.receive().getOrThrow().toList())
    }
}

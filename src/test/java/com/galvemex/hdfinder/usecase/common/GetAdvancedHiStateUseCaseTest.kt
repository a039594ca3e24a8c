/*
 * Drives GetAdvancedHiStateUseCase with a TestHis whose states flow the test writes, and checks
 * the connection state derived for each side as virtual time moves on. The use case runs in
 * backgroundScope with a dispatcher on the test scheduler, so advanceTimeBy controls its timers. A
 * collector keeps the state flow live, and after() moves time on, runs due tasks and reads the
 * current map.
 */
package com.galvemex.hdfinder.usecase.common

import com.galvemex.hdfinder.TestHis
import com.galvemex.hdfinder.data.HiSide.LEFT
import com.galvemex.hdfinder.data.HiSide.RIGHT
import com.galvemex.hdfinder.models.HiConnectionState
import com.galvemex.hdfinder.models.HiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The pin state of each side: not paired, paired without a state, just connected then connected,
// and a lost link shown as connecting and disconnected by turns.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GetAdvancedHiStateUseCaseTest {

    @Test
    fun eachSideMovesThroughItsConnectionStatesOnItsOwnTimer() = runTest {
        val his = TestHis(emptyMap(), LEFT)
        val states = GetAdvancedHiStateUseCase(
            GetRemoteControlDeviceStatesUseCase(his), GetPairedHiGroupUseCase(his),
            backgroundScope, StandardTestDispatcher(testScheduler)
        )()
        // Collects in backgroundScope, which runTest cancels when the test body ends.
        backgroundScope.launch { states.collect {} }
        fun after(millis: Long): Map<*, HiConnectionState> {
            advanceTimeBy(millis)
            // runCurrent runs tasks due at the new time, so even after(0) lets emissions caused by
            // a write land before the value is read.
            runCurrent()
            return states.value
        }

        assertEquals(mapOf(LEFT to HiConnectionState.Unconnectable, RIGHT to HiConnectionState.None), after(0))
        his.states.value = mapOf(LEFT to HiState.CONNECTED)
        assertEquals(HiConnectionState.Connected.JustConnected, after(0)[LEFT])
        // The test expects JustConnected to give way to Normal within 2,001 ms of the connection.
        assertEquals(HiConnectionState.Connected.Normal, after(2_001)[LEFT])

        his.states.value = mapOf(LEFT to HiState.DISCONNECTED)
        assertEquals(HiConnectionState.Connecting, after(0)[LEFT])
        // DISCONNECTED and CONNECTING count as one state, so the cycle is not restarted.
        his.states.value = mapOf(LEFT to HiState.CONNECTING)
        // After 60,000 ms the side reads Disconnected. Because the CONNECTING write did not
        // restart the cycle, this count runs from the DISCONNECTED write.
        assertEquals(HiConnectionState.Disconnected, after(60_000)[LEFT])
        // Three seconds later the side reads Connecting again, so the two states alternate while
        // the link stays lost.
        assertEquals(HiConnectionState.Connecting, after(3_000)[LEFT])
        // RIGHT never appears in the written maps, so it stays None throughout.
        assertEquals(HiConnectionState.None, states.value[RIGHT])
    }
}

/*
 * Checks that cancelling a coroutine while it is inside ServiceManagerImpl.whileStarted ends that
 * coroutine with a CancellationException rather than another failure. The service and the
 * exception reporter do nothing, so the only thing under test is how the manager lets cancellation
 * through.
 */
package com.galvemex.mobileapps.application.services

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The service managers behind every screen: a caller that leaves while it uses the service
@RunWith(RobolectricTestRunner::class)
class ServiceManagerImplTest {
    /**
     * A started service whose properties and actions are Unit and whose stop does nothing; the
     * factory lambda below returns this same object.
     */
    private val service = object : StartedService<Unit, Unit> {
        override val properties = Unit
        override val actions = Unit
        override suspend fun stop() = Unit
    }
    private val reporter = object : ServiceManagerExceptionReporter {
        override suspend fun reportServiceManagerException(serviceManagerException: ServiceManagerException) = Unit
    }

    @Test
    fun aCallerCancelledWhileUsingTheServiceEndsCancelledNotFailed() = runBlocking {
        val manager = ServiceManagerImpl<Unit, Unit, StartedService<Unit, Unit>>(reporter) { service }
        val inUse = CompletableDeferred<Unit>()
        // GlobalScope keeps the caller out of runBlocking's scope, so cancelling it cannot cancel
        // the test; completing inUse signals that the block is running before the cancel comes.
        val caller = GlobalScope.async { manager.whileStarted { inUse.complete(Unit); awaitCancellation() } }
        inUse.await()

        caller.cancel()
        // join waits until the cancelled caller has finished, so its completion exception can be
        // read.
        caller.join()

        // The assertion message is this value's text; a null here, from normal completion, also
        // fails the check.
        val ended = caller.getCompletionExceptionOrNull()
        assertTrue(ended.toString(), ended is CancellationException)
    }
}

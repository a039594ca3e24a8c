package com.galvemex.mobilecore.protocols

import java.util.concurrent.CancellationException

// Passes the fragment to the fragmentation's inDown channel.
internal suspend fun sendInDown(state: ProtocolRouter.State, data: UByteArray): Result<Unit> {
    // Succeeds once send returns; a closed channel is returned as a failure, while a cancellation
    // is rethrown so the caller reports it as a timeout or a disconnection.
    return runCatching { (state.fragmentation.inDown).send(data) }
        .onFailure { if (it is CancellationException) throw it }
}

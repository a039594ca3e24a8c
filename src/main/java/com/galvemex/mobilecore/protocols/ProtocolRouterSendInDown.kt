package com.galvemex.mobilecore.protocols

// Passes the fragment to the fragmentation's inDown channel.
internal suspend fun sendInDown(state: ProtocolRouter.State, data: UByteArray): Result<Unit> {
    (state.fragmentation.inDown).send(data)
    // Succeeds once send returns; a failed send throws instead.
    return runCatching { }
}

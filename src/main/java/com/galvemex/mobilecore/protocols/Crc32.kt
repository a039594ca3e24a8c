/*
 * A Protocol layer that runs a producer coroutine in the given scope for each direction, applying
 * the package-level CRC32 unpack and pack functions.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.pack as packCrc32
import com.galvemex.mobilecore.protocols.unpack as unpackCrc32
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * Wraps each packet with a CRC32 checksum going down and checks it going up.
 */
class Crc32 @AssistedInject constructor(@Assisted scope: CoroutineScope) : Protocol(scope) {
    /**
     * Protocol calls this once, lazily, on first use of outUp. The import alias keeps the call
     * from resolving to this class's own unpack.
     */
    override fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>): ReceiveChannel<Result<UByteArray>> =
        produce { unpackCrc32(inUp) }

    override fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>): ReceiveChannel<UByteArray> =
        produce { packCrc32(inDown) }
}

@AssistedFactory
interface Crc32Factory {
    fun create(coroutineScope: CoroutineScope): Crc32
}

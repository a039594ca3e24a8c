package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.memory.InternalMemoryAccess.Companion.MAX_CHUNK_DATA_SIZE
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toLittleEndianByteArray

/*
 * The HP form of memory accesses: a block is moved in chunks of at most MAX_CHUNK_DATA_SIZE bytes.
 * A read command carries the address (ADDRESS_SIZE bytes, low byte first) and the chunk length, a
 * write command the address and the chunk's bytes.
 */

private val MemoryType.readCommand get() = if (this == MemoryType.NVM) HpCommandType.READ_NVM else HpCommandType.READ_MEM
private val MemoryType.writeCommand get() = if (this == MemoryType.NVM) HpCommandType.WRITE_NVM else HpCommandType.WRITE_MEM

/** The (address, length) of each chunk of [size] bytes from [address]. */
private fun chunks(address: UInt, size: Int): List<Pair<UInt, Int>> =
    (0 until size step MAX_CHUNK_DATA_SIZE).map { offset -> address + offset.toUInt() to minOf(MAX_CHUNK_DATA_SIZE, size - offset) }

private fun boundsCheck(address: UInt, size: UInt): Result<Unit> = when {
    size == 0u -> Result.failure(MemoryAccessZeroSizeError())
    address.toULong() + size.toULong() > UInt.MAX_VALUE.toULong() + 1u -> Result.failure(MemoryAccessOutOfBoundsError())
    else -> Result.success(Unit)
}

internal fun List<MemoryReadRequest>.toHpReadRequests(type: MemoryType): Result<List<HpRequest>> = runCatching {
    flatMap { request ->
        boundsCheck(request.address, request.size).getOrThrow()
        chunks(request.address, request.size.toInt()).map { (address, length) ->
            HpRequest(type.readCommand, address.toLittleEndianByteArray() + length.toUByte(), length)
        }
    }
}

/**
 * Joins the answers of each request's chunks, in request order.
 */
internal fun List<HpCommandResponse>.toReadMemoryBlocks(
    type: MemoryType,
    requests: List<MemoryReadRequest>,
    hpRequests: List<HpRequest>,
): Result<List<MemoryBlock>> = runCatching {
    validate(type.readCommand, hpRequests)
    var next = 0
    requests.map { request ->
        val count = chunks(request.address, request.size.toInt()).size
        val data = subList(next, next + count).fold(UByteArray(0)) { all, response -> all + response.payload.data }
        next += count
        if (data.size != request.size.toInt()) throw MemoryAccessHpError(IllegalStateException("Read ${data.size} of ${request.size} bytes"))
        MemoryBlock(request.address, data)
    }
}

internal fun List<MemoryBlock>.toHpWriteRequests(type: MemoryType): Result<List<HpRequest>> = runCatching {
    flatMap { block ->
        boundsCheck(block.address, block.data.size.toUInt()).getOrThrow()
        chunks(block.address, block.data.size).map { (address, length) ->
            val from = (address - block.address).toInt()
            HpRequest(type.writeCommand, address.toLittleEndianByteArray() + block.data.copyOfRange(from, from + length))
        }
    }
}

internal fun List<HpCommandResponse>.validateMemoryWriteResponses(type: MemoryType, hpRequests: List<HpRequest>): Result<Unit> =
    runCatching { validate(type.writeCommand, hpRequests) }

/**
 * Every request has its answer, of the same command and acknowledged.
 */
private fun List<HpCommandResponse>.validate(command: HpCommandType, hpRequests: List<HpRequest>) {
    if (size != hpRequests.size) throw MemoryAccessHpError(IllegalStateException("$size answers to ${hpRequests.size} requests"))
    firstOrNull { it.hpCommandType != command || !it.isAck }?.let { throw MemoryAccessHpError(HpNackError(it)) }
}

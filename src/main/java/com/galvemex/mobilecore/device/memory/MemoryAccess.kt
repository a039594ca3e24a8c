package com.galvemex.mobilecore.device.memory

/**
 * Reads and writes the memories of the device by address.
 */
public interface MemoryAccess {
    suspend fun read(type: MemoryType, request: MemoryReadRequest): Result<MemoryBlock>

    suspend fun read(type: MemoryType, requests: List<MemoryReadRequest>): Result<List<MemoryBlock>>

    suspend fun write(type: MemoryType, blocks: List<MemoryBlock>): Result<Unit>
}

/**
 * The memories of the device: the working memory and the non-volatile memory.
 */
public enum class MemoryType {
    RAM,
    NVM,
}

/**
 * [size] bytes from [address].
 */
public data class MemoryReadRequest(val address: UInt, val size: UInt)

public sealed class MemoryAccessError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

public class BadRequestMemoryAccessError(cause: Throwable) : MemoryAccessError("Bad memory request: ${cause.message}", cause)

public class ReadMemoryAccessError(cause: Throwable) : MemoryAccessError("Memory read failed: ${cause.message}", cause)

public class WriteMemoryAccessError(cause: Throwable) : MemoryAccessError("Memory write failed: ${cause.message}", cause)

public class MemoryAccessNoElementsError : MemoryAccessError("Nothing to read or write")

public class MemoryAccessZeroSizeError : MemoryAccessError("A request has size 0")

public class MemoryAccessOutOfBoundsError : MemoryAccessError("A request lies outside the memory")

/**
 * The device could not be reached or refused the transfer.
 */
public sealed class MemoryAccessCommunicationError(cause: Throwable) : MemoryAccessError(cause.message, cause)

public class MemoryAccessGeneralCommunicationError(cause: Throwable) : MemoryAccessCommunicationError(cause)

public class MemoryAccessHpError(cause: Throwable) : MemoryAccessCommunicationError(cause)

/**
 * The writes went through, but the device did not store its NVM cache.
 */
public class MemoryAccessFlushNVMCacheError(cause: Throwable) : MemoryAccessError("NVM cache flush failed: ${cause.message}", cause)

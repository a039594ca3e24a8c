package com.galvemex.mobilecore.device.file

import kotlinx.coroutines.flow.StateFlow

/**
 * Reads and writes the files of the device's file system, by file id.
 */
public interface FileAccess {
    /**
     * The files the info database names for this device, by file name.
     */
    val fileSystemInformation: StateFlow<Map<String, FileInformation>>

    suspend fun read(fileId: UInt): Result<UByteArray>

    suspend fun readPartial(fileId: UInt, start: UInt, length: UInt): Result<UByteArray>

    suspend fun write(fileId: UInt, data: UByteArray): Result<Unit>

    /**
     * Writes [length] bytes from [start] of [fullFileData], the whole new content of the file.
     */
    suspend fun writePartial(fileId: UInt, fullFileData: UByteArray, start: UInt, length: UInt): Result<Unit>
}

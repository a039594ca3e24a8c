package com.galvemex.mobilecore.device.transactional

import com.galvemex.mobilecore.device.sam.SamWriteRequest

/**
 * Write failures come back inside the Result. Only a call made after the transaction has finished
 * throws, as TransactionAlreadyFinished.
 */
interface TransactionScope {

    /**
     * Writes multiple objects to SAM
     *
     * @throws [TransactionAlreadyFinished]
     */
    @Throws(TransactionAlreadyFinished::class)
    suspend fun writeSamObjects(requests: List<SamWriteRequest>): Result<Unit>

    /**
     * Writes a file
     *
     * @throws [TransactionAlreadyFinished]
     */
    @Throws(TransactionAlreadyFinished::class)
    suspend fun writeFile(fileId: Int, data: ByteArray): Result<Unit>

    /**
     * Writes partial file
     *
     * @throws [TransactionAlreadyFinished]
     */
    @Throws(TransactionAlreadyFinished::class)
    suspend fun writePartialFile(fileId: Int, fullFileData: ByteArray, start: Int, length: Int): Result<Unit>
}

package com.galvemex.mobileapps.userinterface.analytics

/**
 * Storage wrapper which encodes inputs via an encoder before storing them and decodes outputs when
 * retrieving them from the base storage
 */
class EncodedFileStorage<IN, OUT>(
    /**
     * The storage implementation which stores the encoded content
     */
    private val storage: FileStorage<OUT>,
    /**
     * The encoder performing the translation between IN and OUT
     */
    private val encoder: FileEncoder<IN, OUT>,
) : FileStorage<IN> {
    /**
     * Encodes and stores a named entry in the file storage
     *
     * @param fileName The name of the file to add to storage
     * @param content The unencoded content to be stored in the file
     * @return Failure if encoding failed, otherwise success (the result of the base storage is not checked)
     */
    override fun storeEntry(fileName: String,  content: IN): Result<Unit> =
        runCatching {
            // runCatching catches any throwable from the encoder, not only
            // GeneralSecurityException.
            encoder.encode(content)
        }.fold(
            onSuccess = {
                storage.storeEntry(fileName, it)
                Result.success(Unit)
            },
            onFailure = {
                Result.failure(it)
            }
        )

    /**
     * Retrieve and decode a content previously stored to the file storage
     *
     * @param fileName The fileName of the file in the storage for which the content is requested
     * @return Result<T> with the retrieved unencoded content (E.g. at the point of time when (or shortly
     * after) the storage system becomes available), or failure if either the file storage failed
     * or the decoder failed for some reason
     */
    override  fun getEntry(fileName: String): Result<IN> =
        storage.getEntry(fileName).fold(
            onSuccess = {
                runCatching {
                    // A decoder exception becomes a failure here, while a failure from the base
                    // storage is passed through unchanged.
                    encoder.decode(it)
                }
            },
            onFailure = {
                Result.failure(it)
            }
        )

    /**
     * Delegate to storage
     */
    override fun getEntryList(): List<String> {
        // Only content is encoded and names are not, so listing, deleting and clearing work on the
        // base storage's names directly.
        return storage.getEntryList()
    }

    /**
     * Delegate to storage
     */
    override fun deleteEntry(fileName: String): Result<Unit> {
        return storage.deleteEntry(fileName)
    }

    /**
     * Delegate to storage
     */
    override fun clearFileStorage(): Boolean {
        return storage.clearFileStorage()
    }
}

package com.galvemex.mobileapps.userinterface.analytics

/**
 * Dummy implementation for a persistent file storage which may not be immediately available
 */
class DummyFileStorage<T>: FileStorage<T> {
    /**
     * Dummy implementation to store a named entry in the file storage
     *
     * @param fileName The name of the file to add to storage
     * @param content The content to be stored in the file
     * @return Always a successful result
     */
    override fun storeEntry(fileName: String, content: T): Result<Unit> {
        // The content is discarded, so later reads of this name still fail and the list stays
        // empty.
        return Result.success(Unit)
    }

    /**
     * Dummy implementation to retrieve content by file name
     *
     * @param fileName The fileName of the file in the storage for which the content is requested
     * @return Always a failure, since the dummy storage contains no files
     */
    override fun getEntry(fileName: String): Result<T> {
        // Every name fails, which matches the always-empty entry list.
        return Result.failure(IllegalArgumentException("DummyFileStorage contains no files"))
    }

    /**
     * Dummy implementation to list all files (by their file names) in the storage
     *
     * @return Always an empty list
     */
    override fun getEntryList(): List<String> {
        return listOf()
    }

    /**
     * Dummy implementation to delete a file from storage
     *
     * @param fileName The fileName of the file in the storage which should be deleted
     * @return Always a failure, since the dummy storage contains no files
     */
    override fun deleteEntry(fileName: String): Result<Unit> {
        // This fails even for a name that was just "stored", since nothing is kept.
        return Result.failure(IllegalArgumentException("DummyFileStorage contains no files"))
    }

    /**
     * Dummy implementation to clear all the contents of the file storage
     *
     * @return Boolean result of operation
     */
    override fun clearFileStorage(): Boolean {
        // Reports success because there is never anything to clear.
        return true
    }
}

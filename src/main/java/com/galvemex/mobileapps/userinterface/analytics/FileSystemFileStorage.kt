package com.galvemex.mobileapps.userinterface.analytics

import java.io.File
import java.io.IOException

/**
 * Simple [FileStorage] implementation which uses the plain unencrypted file system, especially suited for binaries
 * like compressed data
 */
class FileSystemFileStorage(directoryPath: String) :
    FileStorage<ByteArray> {
    /**
     * Base directory in the file system
     */
    private val directory: File = File(directoryPath)

    /**
     * Store some binary data in a file in the given directory
     *
     * @param fileName The name of the file to add to storage
     * @param content The content to be stored in the file
     * @return Result of the operation
     */
    override fun storeEntry(fileName: String, content: ByteArray): Result<Unit> = runCatching {
        // A name containing separators lands in a subdirectory, which mkdirs creates.
        fileFromName(fileName).apply {
            parentFile?.mkdirs()
            // An existing file with the same name is overwritten.
            writeBytes(content)
        }
    }

    /**
     * Retrieve binary data from given file in the directory by (file)name
     *
     * @param fileName The filename of the file to be retrieved
     * @return Content of the file on success, or failure if the file could not be retrieved
     */
    override fun getEntry(fileName: String): Result<ByteArray> =
        runCatching {
            fileFromName(fileName).readBytes()
        }

    /**
     * List all (binary) files by name in the directory
     *
     * @return List of file names in the directory
     */
    override fun getEntryList(): List<String> {
        return files().map {
            it.name
        }
    }

    /**
     * Delete a file from storage
     *
     * @param fileName The fileName of the file in the storage which should be deleted
     * @return Result of the operation
     */
    override fun deleteEntry(fileName: String): Result<Unit> {
        fileFromName(fileName).apply {
            // delete() also returns false for a file that does not exist, so removing a missing
            // entry is a failure.
            return if (delete()) {
                Result.success(Unit)
            } else {
                Result.failure(IOException("Failed to delete file $this"))
            }
        }
    }

    /**
     * Delete all files from the directory
     *
     * @return Boolean result of operation
     */
    override fun clearFileStorage(): Boolean =
        files().map {
            // map runs before all, so every file gets a delete attempt even after one fails. An
            // empty directory yields true.
            it.delete()
        }.all { it }

    private fun fileFromName(filename: String): File {
        return File(directory, filename)
    }

    private fun files(): List<File> {
        // listFiles() returns null when the directory is missing or is not a directory, and
        // orEmpty turns that into an empty list. Subdirectories are excluded, so nested entries
        // are neither listed nor cleared.
        return directory.listFiles().orEmpty().filter {
            it.isFile
        }
    }
}

package com.galvemex.mobileapps.userinterface.analytics

import android.content.res.Resources
import androidx.security.crypto.EncryptedSharedPreferences

/**
 * Base for a persistent file storage which is implemented using Android Keystore, i.e. an [EncryptedSharedPreferences]
 *
 * @param prefix A prefix string used to map between [FileStorage]-style filenames and [EncryptedSharedPreferences] keys
 */
open class EncryptedSharedPreferencesFileStorage(
        private val prefs: EncryptedSharedPreferences,
        private val prefix: String
) : FileStorage<String> {

    /**
     * Encrypt and store a named entry in the file storage
     *
     * @param fileName The name of the file to add to storage
     * @param content The (unencrypted) content to be stored in the file
     * @return Result of the operation
     */
    override fun storeEntry(fileName: String, content: String): Result<Unit> = runCatching {
        // Empty content is rejected as well as an empty name, so an empty string can never be
        // stored.
        if (fileName.isEmpty() || content.isEmpty()) {
            throw IllegalArgumentException(
                "Saving is not allowed if any of the following are empty::" +
                        " fileName: $fileName," +
                        " content: $content"
            )
        }
        // The prefix lets several storages share one preferences file. For example, prefix
        // "OPTIMA_LOGS-" and name "a" give the key "OPTIMA_LOGS-a".
        val keyName = createItemKey(fileName)
        prefs.edit().run {
            putString(keyName, content)
            // commit() writes synchronously, so on success the entry is persisted before this returns.
            if (!commit()) {
                throw IllegalStateException("entry could not be written: $fileName")
            }
        }
    }

    /**
     * Retrieve (and decrypt) a content previously stored to the file storage
     *
     * @param fileName The fileName of the file in the storage for which the content is requested
     * @return Result<String> with the retrieved (unencrypted) content
     */
    override fun getEntry(fileName: String): Result<String> = runCatching {
        validateNotEmpty(fileName)
        val keyName = createItemKey(fileName)
        // A missing key becomes a failure carrying NotFoundException rather than a null.
        prefs.getString(keyName, null) ?: throw Resources.NotFoundException("entry does not exist: $fileName")
    }

    /**
     * List all files (by their file names) in the storage
     *
     * @return List of file names in the file storage
     */
    override fun getEntryList(): List<String> {
        val fileNames = mutableListOf<String>()
        prefs.all.keys.forEach {
            // Keys without this prefix belong to other storages and are skipped. Returned names
            // have the prefix stripped, so they can be passed back to the other methods.
            val storageKey = if (it.startsWith(prefix)) it.removePrefix(prefix) else null
            storageKey?.let { key ->
                fileNames.add(key)
            }
        }
        return fileNames
    }

    /**
     * Delete a file from storage
     *
     * @param fileName The fileName of the file in the storage which should be deleted
     * @return Result of the operation
     */
    override fun deleteEntry(fileName: String): Result<Unit> = runCatching {
        validateNotEmpty(fileName)
        val keyName = createItemKey(fileName)
        prefs.edit().run {
            remove(keyName)
            if (!commit()) {
                throw IllegalStateException("entry could not be removed: $fileName")
            }
        }
    }

    /**
     * Clear all the contents of the file storage
     *
     * @return Boolean result of operation
     */
    override fun clearFileStorage(): Boolean {
        // Only this prefix's keys are removed, with one commit per entry. The result is false if
        // any delete failed, and true when there are no entries, because all() of an empty list is
        // true.
        return getEntryList().map {
            deleteEntry(it)
        }.all {
            it.isSuccess
        }
    }

    private fun createItemKey(fileName: String) = "$prefix$fileName"

    private fun validateNotEmpty(fileName: String) {
        if (fileName.isEmpty()) {
            throw IllegalArgumentException("File name is empty")
        }
    }

}

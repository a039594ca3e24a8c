package com.galvemex.mobileapps.userinterface.analytics

/**
 * Migration wrapper which loads the entries of old storages only upon first use
 */
class MigratingFileStorage<T>(
    /**
     * List of storages to be read from upon first use and to be cleared
     */
    old: Collection<FileStorage<T>>,
    /**
     * The actual storage
     */
    new: FileStorage<T>
) : FileStorage<T> {
    /**
     * The storage used for any of the operations. The migration of the old storage(s) into the
     * actual storage is deferred until the first operation is performed.
     */
    private val storageDelegate: Lazy<FileStorage<T>> = lazy {
        // This runs once, on the first call to any method. Kotlin's default lazy is synchronized,
        // so concurrent first calls migrate only once.
        old.forEach {
            it.migrate(new)
        }
        new
    }

    private val storage: FileStorage<T>
        get() = storageDelegate.value

    /**
     * Delegate to storage
     */
    override fun storeEntry(fileName: String, content: T): Result<Unit> {
        return storage.storeEntry(fileName, content)
    }

    /**
     * Delegate to storage
     */
    override fun getEntry(fileName: String): Result<T> {
        return storage.getEntry(fileName)
    }

    /**
     * Delegate to storage
     */
    override fun getEntryList(): List<String> {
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

    companion object {
        /**
         * Old storages are migrated in iteration order, so a later one overwrites same-named
         * entries from an earlier one.
         */
        private fun <T> FileStorage<T>.migrate(dest: FileStorage<T>) {
            this.getEntryList().forEach {
                this.copy(dest, it)
            }
            // The source is cleared after all copies, whether or not each read or store succeeded.
            this.clearFileStorage()
        }

        private fun <T> FileStorage<T>.copy(dest: FileStorage<T>, filename: String) {
            // Newlines in names become underscores, so "a\nb" is stored as "a_b". Names that
            // differ only there collide, and the last one copied wins.
            filename.replaceNewlineWithUnderscore().let { newName ->
                        getEntry(filename).onSuccess {
                            dest.storeEntry(newName, it)
                        }
                    }
        }

        private fun String.replaceNewlineWithUnderscore(): String {
            return replace('\n', '_')
        }
    }
}

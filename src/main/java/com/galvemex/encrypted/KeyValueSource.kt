package com.galvemex.encrypted

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.galvemex.encrypted.internal.KeyValueSourceImpl
import com.galvemex.encrypted.internal.encryption.EncryptionHandlerImpl
import com.galvemex.encrypted.internal.storage.EncryptedDataStore
import com.galvemex.encrypted.internal.storage.InMemoryKeyValueStorage
import com.galvemex.encrypted.internal.storage.TestStore
import kotlinx.coroutines.CoroutineScope

/**
 * An interface representing a simple key-value data store.
 *
 * This interface provides methods to access explicitly-typed [KeyValueAccessor] instances. This approach
 * makes requesting a value for a specific type obvious at the call site (`keyValues.getStringKeyValueAccessor(...)`).
 *
 * - **Write Return Type:** Write methods like [KeyValueAccessor.set] return a [Result].
 *
 * ## Configuration and Builder
 *
 * To create an instance of `KeyValueSource`, use the `KeyValueSource.Builder(context, keyValueStoreName, scope)`.
 * This builder offers a way to configure the data store, such as setting up logging, data migrations, or
 * defining how empty values are treated.
 *
 * Values are held in an in-memory storage that is backed by an encrypted Preferences DataStore.
 */
public interface KeyValueSource {
    /** @returns The accessor of string values. */
    public fun getStringKeyValueAccessor(key: String): KeyValueAccessor<String>

    /** @returns The accessor of integer values. */
    public fun getIntKeyValueAccessor(key: String): KeyValueAccessor<Int>

    /** @returns The accessor of double values. */
    public fun getDoubleKeyValueAccessor(key: String): KeyValueAccessor<Double>

    /** @returns The accessor of float values. */
    public fun getFloatKeyValueAccessor(key: String): KeyValueAccessor<Float>

    /** @returns The accessor of boolean values. */
    public fun getBooleanKeyValueAccessor(key: String): KeyValueAccessor<Boolean>

    /** @returns The accessor of string set values. */
    public fun getStringSetKeyValueAccessor(key: String): KeyValueAccessor<Set<String>>

    /**
     * Factories for the full store and for an in-memory test store.
     */
    public companion object {
        /**
         * Creates an instance of the `KeyValueSource` interface.
         *
         * @param context The application context.
         * @param preferencesName The base name of the store; the DataStore is named `<preferencesName>_datastore`.
         * @param coroutineScope A [CoroutineScope] used to launch background operations of the data store.
         * @param logger A callback for logging errors.
         * @param migrations An optional list of [Migration]s applied to the data store.
         */
        @Deprecated(
            "Use KeyValueSource.Builder instead of getInstance for more flexible configuration.",
            ReplaceWith(
                "KeyValueSource.Builder(context, preferencesName, coroutineScope)" +
                    ".logger(logger)" +
                    ".migrations(migrations)" +
                    ".treatEmptyValuesAsNull(false)" +
                    ".build()",
            ),
        )
        // Same as the Builder chain in ReplaceWith. The flag is passed explicitly as false, so
        // empty strings stay values and are not read as null.
        public fun getInstance(
            context: Context,
            preferencesName: String,
            coroutineScope: CoroutineScope,
            logger: Logger,
            migrations: List<Migration> = listOf(),
        ): KeyValueSource =
            Builder(context, preferencesName, coroutineScope)
                .logger(logger)
                .migrations(migrations)
                .treatEmptyValuesAsNull(false)
                .build()

        /**
         * Creates a test instance of the `KeyValueSource` interface. Data is stored in-memory.
         *
         * @param scope A [CoroutineScope] used to launch background operations of the storage.
         * @param treatEmptyValuesAsNull Flag that sets if an empty string will be treated as null.
         */
        public fun getTestInstance(
            scope: CoroutineScope,
            treatEmptyValuesAsNull: Boolean = false,
        ): KeyValueSource {
            // Backed by TestStore instead of the encrypted DataStore, so no encryption handler,
            // logger or migrations are involved.
            val memoryStorage = InMemoryKeyValueStorage(TestStore(), treatEmptyValuesAsNull, scope)
            return KeyValueSourceImpl(memoryStorage)
        }
    }

    /**
     * Defaults when a setter is not called: errors go to the Android log, no migrations run, and
     * empty strings are kept as values.
     */
    public class Builder(
        private val context: Context,
        private val keyValueStoreName: String,
        private val scope: CoroutineScope,
    ) {
        /**
         * Logs at error level under the tag "KeyValueSource", with the throwable attached.
         */
        private var logger: Logger = Logger { msg, throwable -> Log.e("KeyValueSource", "Log: $msg", throwable) }
        private var migrationsList: List<Migration> = emptyList()
        private var treatEmptyValuesAsNullFlag: Boolean = false

        public fun logger(logger: Logger): Builder =
            apply { this.logger = logger }

        /**
         * Replaces any earlier list instead of appending to it, so only the last call counts.
         */
        public fun migrations(migrations: List<Migration>): Builder =
            apply { this.migrationsList = migrations }

        /**
         * Sets whether empty string values are treated as null.
         */
        public fun treatEmptyValuesAsNull(flag: Boolean): Builder =
            apply { this.treatEmptyValuesAsNullFlag = flag }

        /**
         * Each call builds a new stack. The DataStore is created first because the in-memory
         * storage wraps it and reads from it.
         */
        public fun build(): KeyValueSource {
            // 1. Initialize DataStore layer directly
            val dataStore = createEncryptedDataStore()

            // 2. Create InMemoryKeyValueStorage
            val memoryStorage =
                InMemoryKeyValueStorage(dataStore, treatEmptyValuesAsNullFlag, scope)

            // 3. Wrap in KeyValueSourceImpl
            return KeyValueSourceImpl(memoryStorage)
        }

        /**
         * Migrations are turned into DataStore migrations here, during build(). Their values are
         * encrypted right away, even if a migration later turns out not to be needed.
         */
        private fun createEncryptedDataStore(): EncryptedDataStore {
            // One handler encrypts both the migrated values and later writes, so both are read
            // back by the same store.
            val encryptionHandler = EncryptionHandlerImpl(logger)
            val dataMigrations: List<DataMigration<Preferences>> =
                migrationsList.map { migration -> migration.toDataMigration(encryptionHandler::encrypt) }

            return EncryptedDataStore(
                context = context,
                preferenceDataStoreName = "${keyValueStoreName}_datastore",
                logger = logger,
                encryptionHandler = encryptionHandler,
                migrations = dataMigrations,
                outerScope = scope,
            )
        }
    }
}

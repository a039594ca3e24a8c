package com.galvemex.encrypted

import android.content.SharedPreferences
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import com.galvemex.encrypted.internal.migration.DataStoreMigration
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Custom migration definition.
 *
 * @see Migration.FromSharedPreferences
 * @see Migration.Manual
 */
public class Migration private constructor(
    private val isMigrationNeeded: Boolean,
    private val keyValues: Map<String, String>,
    private val cleanUpAfterMigration: () -> Unit,
) {
    /**
     * An entry whose encryption fails is dropped and reports no error. The result holds only keys
     * with a successfully encrypted value.
     */
    private fun encryptKeyValues(encryption: (String) -> Result<String>): Map<String, String> =
        keyValues.mapNotNull { (key, value) -> encryption(value).getOrNull()?.let { encrypted -> key to encrypted } }.toMap()

    /**
     * A migration with no entries is reported as not needed, whatever the flag says. The check
     * looks at the entries before encryption. If every entry fails to encrypt, the migration still
     * counts as needed, with an empty map.
     */
    internal fun toDataMigration(encryption: (String) -> Result<String>): DataMigration<Preferences> =
        DataStoreMigration(
            keyValues = encryptKeyValues(encryption),
            isEnabled = isMigrationNeeded && keyValues.isNotEmpty(),
            cleanUpAfterMigration = cleanUpAfterMigration,
        )

    /**
     * Creates a [Migration] object to migrate from [SharedPreferences].
     *
     * @see Migration
     */
    public class FromSharedPreferences(
        private val sharedPreferences: SharedPreferences,
    ) {
        // By default the data is migrated, no cleanup runs, and empty strings are migrated as
        // values.
        private var isMigrationNeeded = true
        private var cleanUpAfterMigration: () -> Unit = {}
        private var treatEmptyValuesAsNull: Boolean = false

        /**
         * Sets an optional callback to clean up the migrated [SharedPreferences].
         */
        public fun setCleanUpAfterMigration(cleanUp: () -> Unit): FromSharedPreferences = this.apply {
            this.cleanUpAfterMigration = cleanUp
        }

        /**
         * Sets an optional flag to identify if the migration is needed. When set to false, it will not perform data migration.
         */
        public fun setIsMigrationNeeded(isNeeded: Boolean): FromSharedPreferences = this.apply {
            isMigrationNeeded = isNeeded
        }

        /**
         * Flag that sets if entries with an empty string value are left out of the migration.
         */
        public fun setTreatEmptyValuesAsNull(treatEmptyValuesAsNull: Boolean): FromSharedPreferences = this.apply {
            this.treatEmptyValuesAsNull = treatEmptyValuesAsNull
        }

        /**
         * Migration object instantiation.
         */
        public fun build(): Migration =
            Migration(
                isMigrationNeeded = isMigrationNeeded,
                keyValues = sharedPreferences.all.mapNotNull { (key, value) -> value?.let { key to serialize(value) } }
                    .filter {
                        // This filter runs after serialization, so only an empty String value is
                        // dropped. An empty string set serializes to "[]" and is kept. Null values
                        // are always dropped by the mapNotNull above.
                        if (treatEmptyValuesAsNull) {
                            it.second.isNotEmpty()
                        } else {
                            true
                        }
                    }.toMap(),
                cleanUpAfterMigration = cleanUpAfterMigration,
            )

        // The unchecked cast relies on SharedPreferences holding sets only as Set<String>. Other
        // types throw UnsupportedTypeException, a Long entry included, which makes build() fail.
        // Examples: 3 → "3", true → "true", setOf("a", "b") → ["a","b"].
        @Suppress("UNCHECKED_CAST")
        private fun serialize(value: Any): String =
            when (value) {
                is Set<*> ->
                    Json.encodeToString(
                        SetSerializer(String.serializer()),
                        value as Set<String>,
                    )
                is Int, is Double, is String, is Boolean, is Float -> value.toString()
                else -> throw UnsupportedTypeException(kClass = value::class)
            }
    }

    /**
     * Creates a [Migration] object to migrate from manually given key-value pairs.
     *
     * @see Migration
     */
    public class Manual(
        private val isMigrationNeeded: Boolean,
    ) {
        /**
         * A later put with the same key overwrites the earlier value, even when the type differs.
         */
        private val keyValues: MutableMap<String, String> = mutableMapOf()
        private var cleanUpAfterMigration: () -> Unit = {}

        /**
         * Sets an optional callback to clean up the migrated source.
         */
        public fun setCleanUpAfterMigration(cleanUp: () -> Unit): Manual = this.apply {
            this.cleanUpAfterMigration = cleanUp
        }

        /**
         * Adds an individual Integer for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value Integer value related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putInt(key: String, value: Int): Manual = this.apply {
            keyValues[key] = serialize<Int>(value)
        }

        /**
         * Adds an individual Double for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value Double value related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putDouble(key: String, value: Double): Manual = this.apply {
            keyValues[key] = serialize<Double>(value)
        }

        /**
         * Adds an individual String for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value String value related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putString(key: String, value: String): Manual = this.apply {
            keyValues[key] = serialize<String>(value)
        }

        /**
         * Adds an individual Boolean for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value Boolean value related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putBoolean(key: String, value: Boolean): Manual = this.apply {
            keyValues[key] = serialize<Boolean>(value)
        }

        /**
         * Adds an individual Float for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value Float value related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putFloat(key: String, value: Float): Manual = this.apply {
            keyValues[key] = serialize<Float>(value)
        }

        /**
         * Adds an individual Set of String for migration.
         * @param key Key as retrieved from old datastore (SharedPreferences)
         * @param value Set of String values related to this key
         */
        @Throws(UnsupportedTypeException::class)
        public fun putStringSet(key: String, value: Set<String>): Manual = this.apply {
            keyValues[key] = serialize<Set<String>>(value)
        }

        /**
         * Migration object instantiation.
         */
        public fun build(): Migration =
            Migration(
                isMigrationNeeded = isMigrationNeeded,
                keyValues = keyValues,
                cleanUpAfterMigration = cleanUpAfterMigration,
            )

        /**
         * The branch follows the reified type T, not the runtime class. Each putX fixes T to a
         * supported type, so those callers never reach the throwing branch.
         */
        internal inline fun <reified T : Any> serialize(
            value: T,
        ): String =
            when (T::class) {
                Int::class, Double::class, String::class, Boolean::class, Float::class -> value.toString()
                // Uses the serializer of T, which gives the same JSON array form as
                // FromSharedPreferences: setOf("a") → ["a"].
                Set::class -> Json.encodeToString(value)
                else -> throw UnsupportedTypeException(kClass = T::class)
            }
    }
}

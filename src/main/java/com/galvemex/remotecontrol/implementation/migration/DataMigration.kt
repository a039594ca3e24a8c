package com.galvemex.remotecontrol.implementation.migration

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeyPair
import com.galvemex.remotecontrol.StorageType
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

/**
 * Utility that migrates data from [DataStore], a possible [DataStore.getSubStore] and storage key,
 * to a [DataStore], a possible [DataStore.getSubStore] and storage key.
 *
 * It provides a mapper to map from the input type [ST] to the output type [STNew].
 */
class DataMigration<ST, STNew> private constructor(
    private val fromKey: String,
    private val fromType: StorageType,
    private val fromPrefix: String?,
    private val toKey: String,
    private val toType: StorageType,
    private val toPrefix: String?,
    private val fromToMapper: (ST) -> STNew
) {
    /**
     * Migrates data from [from], [fromPrefix] and [fromKey] to
     * [to], [toPrefix] and [toKey].
     *
     * Does nothing if the key is blank or [from] does not contain the key.
     * Logs and returns in the defined given cases.
     */
    fun migrate(
        from: DataStore,
        to: DataStore = from,
        deviceSerial: BinauralOptionalDeviceSerial,
        privacyLogger: PrivacyAppLoggerAccess
    ) {
        val nonNullFrom: DataStore = if (fromPrefix != null) {
            from.getSubStore(fromPrefix)
        } else {
            from
        }

        val nonNullTo: DataStore = if (toPrefix != null) {
            to.getSubStore(toPrefix)
        } else {
            to
        }

        // Only fromKey is checked here, and the sub-stores above are already resolved before this
        // returns.
        if (fromKey.isBlank()) {
            privacyLogger.logMessage(MessageSeverity.INFO, "Migrations", Public("Key was blank"))
            return
        }

        // A missing source value ends the migration without writing or clearing anything. A
        // migration that already ran has cleared its source, so running it again only logs.
        if (!hasFromValue(nonNullFrom)) {
            privacyLogger.logMessage(
                MessageSeverity.INFO,
                "Migrations",
                Public(getDescription(fromType) + " key ["),
                logKey(fromKey, deviceSerial),
                Public("] not found in "),
                Public(nonNullFrom.toString().redact(deviceSerial)),
                *getSerialLogs(deviceSerial).toTypedArray()
            )
            return
        }

        privacyLogger.logMessage(
            MessageSeverity.INFO,
            "Migrations",
            Public("Moves storage from ${getDescription(fromType)} using ${from.toString().redact(deviceSerial)}/"),
            logKey(fromKey, deviceSerial),
            Public("to ${getDescription(toType)} using ${from.toString().redact(deviceSerial)}/"),
            logKey(toKey, deviceSerial),
            *getSerialLogs(deviceSerial).toTypedArray()
        )

        // Writes the new value before clearing the old one, so if reading, mapping or storing
        // throws, the source key stays in place and a later run can retry.
        val value: ST = readValueFrom(nonNullFrom, privacyLogger)
        storeValueTo(value, to)
        removeOld(nonNullFrom)
    }

    /**
     * Decide whether to log the key as a public asset key or a private deviceSerial.
     */
    private fun logKey(key: String, deviceSerial: BinauralOptionalDeviceSerial): LogMessage =
        if (key == deviceSerial.leftValue || key == deviceSerial.rightValue) SerialNumber(key) else Public(key)

    /**
     * Step 1.
     *
     * Returns true if and only if [dataStore] contains [fromKey] and [fromType].
     */
    fun hasFromValue(dataStore: DataStore): Boolean {
        return dataStore.hasValueFor(StorageKeyPair(fromKey, fromType))
    }

    /**
     * Step 2.
     *
     * Reads the type [ST] value stored with [fromKey] and [fromType] from [dataStore].
     */
    fun readValueFrom(dataStore: DataStore, privacyLogger: PrivacyAppLoggerAccess): ST {
        // This method is public and may be called without hasFromValue. A missing key is only
        // logged, and the read then returns the default: false, "", 0 or an empty array.
        if (!dataStore.hasValueFor(StorageKeyPair(fromKey, fromType))) {
            privacyLogger.logMessage(MessageSeverity.INFO, "Migrations", Public("Key ["), Private(fromKey), Public("] not found"))
        }

        // This cast is unchecked at runtime because of erasure. It holds because each fromX entry
        // point pairs its storage type with the matching T (BOOLEAN with Boolean, BINARY and
        // LARGE_BINARY with ByteArray).
        @Suppress("UNCHECKED_CAST")
        return when (fromType) {
            StorageType.BOOLEAN -> {
                dataStore.getBoolean(fromKey, false)
            }
            StorageType.STRING -> {
                dataStore.getString(fromKey, "")
            }
            StorageType.INT -> {
                dataStore.getInt(fromKey, 0)
            }
            StorageType.BINARY -> {
                dataStore.getBinary(fromKey, ByteArray(0))
            }
            StorageType.LARGE_BINARY -> {
                dataStore.getLargeBinary(fromKey, ByteArray(0))
            }
        } as ST
    }

    /**
     * Step 3.
     *
     * Converts the type [ST] [value] using the configured mapper and stores the converted value
     * with [toKey] and [toType] in [dataStore].
     */
    fun storeValueTo(value: ST, dataStore: DataStore) {
        val nonNull = if (toPrefix != null) {
            dataStore.getSubStore(toPrefix)
        } else {
            dataStore
        }

        // Each `as` is a checked cast. It succeeds because every toX builder fixes the mapper's
        // return type to match toType, and toSameType returns the value read for the same type.
        return when (toType) {
            StorageType.BOOLEAN -> {
                nonNull.setBoolean(toKey, fromToMapper(value) as Boolean)
            }
            StorageType.STRING -> {
                nonNull.setString(toKey, fromToMapper(value) as String)
            }
            StorageType.INT -> {
                nonNull.setInt(toKey, fromToMapper(value) as Int)
            }
            StorageType.BINARY -> {
                nonNull.setBinary(toKey, fromToMapper(value) as ByteArray)
            }
            StorageType.LARGE_BINARY -> {
                nonNull.setLargeBinary(toKey, fromToMapper(value) as ByteArray)
            }
        }
    }

    /**
     * Step 4.
     *
     * Removes the type [ST] value with [fromKey] and [fromType] from [from].
     */
    private fun removeOld(from: DataStore) {
        // Clears by the key and type pair, matching the lookup in hasFromValue.
        from.clearKey(StorageKeyPair(fromKey, fromType))
    }

    companion object {
        /**
         * Builds the serial suffix for log lines. With left L and right R it yields "(SN: [", L,
         * ",", R, "])". With only one serial present the comma is omitted, and with none the list
         * is empty, so spreading it adds nothing.
         */
        private fun getSerialLogs(deviceSerial: BinauralOptionalDeviceSerial) =
            listOfNotNull(deviceSerial.leftValue, deviceSerial.rightValue).let {
                when {
                    it.isEmpty() -> emptyList()
                    else -> {
                        mutableListOf<LogMessage>(Public("(SN: [")).apply {
                            it.forEachIndexed { i, serial ->
                                if (i > 0) add(Public(","))
                                add(SerialNumber(serial))
                            }
                            add(Public("])"))
                        }
                    }
                }
            }

        /**
         * Masks every known device serial in this text with "***".
         */
        private fun String.redact(deviceSerial: BinauralOptionalDeviceSerial): String =
            listOfNotNull(deviceSerial.leftValue, deviceSerial.rightValue).fold(this) { text, serial ->
                text.replace(serial, "***")
            }

        /**
         * Decodes as UTF-8. Malformed byte sequences become replacement characters instead of
         * throwing.
         */
        fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

        /**
         * Entry point for constructing a [DataMigration].
         *
         * @param key the storage key to use
         *
         * @param prefix the [DataStore.getSubStore] for [key] to use
         */
        fun fromBoolean(
            key: String,
            prefix: String? = null
        ): DataMigrationStep<Boolean> {
            // T is fixed to Boolean here. readValueFrom and storeValueTo rely on this pairing for
            // their casts.
            return DataMigrationStep(key, prefix, StorageType.BOOLEAN)
        }

        /**
         * Entry point for constructing a [DataMigration].
         *
         * @param key the storage key to use
         *
         * @param prefix the [DataStore.getSubStore] for [key] to use
         */
        fun fromInt(
            key: String,
            prefix: String? = null
        ): DataMigrationStep<Int> {
            return DataMigrationStep(key, prefix, StorageType.INT)
        }

        /**
         * Entry point for constructing a [DataMigration].
         *
         * @param key the storage key to use
         *
         * @param prefix the [DataStore.getSubStore] for [key] to use
         */
        fun fromString(
            key: String,
            prefix: String? = null
        ): DataMigrationStep<String> {
            return DataMigrationStep(key, prefix, StorageType.STRING)
        }

        /**
         * Entry point for constructing a [DataMigration].
         *
         * @param key the storage key to use
         *
         * @param prefix the [DataStore.getSubStore] for [key] to use
         */
        fun fromBinary(
            key: String,
            prefix: String? = null
        ): DataMigrationStep<ByteArray> {
            // BINARY and LARGE_BINARY both read as ByteArray but are accessed through different
            // DataStore getters.
            return DataMigrationStep(key, prefix, StorageType.BINARY)
        }

        /**
         * Entry point for constructing a [DataMigration].
         *
         * @param key the storage key to use
         *
         * @param prefix the [DataStore.getSubStore] for [key] to use
         */
        fun fromLargeBinary(
            key: String,
            prefix: String? = null
        ): DataMigrationStep<ByteArray> {
            return DataMigrationStep(key, prefix, StorageType.LARGE_BINARY)
        }

        /**
         * The internal constructor means steps come only from the fromX entry points, which keep T
         * consistent with type.
         */
        class DataMigrationStep<T> internal constructor(
            private val key: String,
            private val prefix: String?,
            private val type: StorageType
        ) {
            /**
             * Specifies that the storage type of this [DataMigration] is [StorageType.BOOLEAN] using [key] and
             * [prefix].
             *
             * Needs the logic to convert the initial type [T] instance to a [Boolean].
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the newly configured storage type [StorageType.BOOLEAN].
             */
            fun toBoolean(
                newKey: String = key,
                newPrefix: String? = prefix,
                mapper: (T) -> Boolean
            ): DataMigration<T, Boolean> {
                // newKey and newPrefix default to the source location, so only the storage type
                // changes unless they are given.
                return DataMigration(key, type, prefix, newKey, StorageType.BOOLEAN, newPrefix, mapper)
            }

            /**
             * Specifies that the storage type of this [DataMigration] is [StorageType.INT] using [key] and
             * [prefix].
             *
             * Needs the logic to convert the initial type [T] instance to a [Int].
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the newly configured storage type [StorageType.INT].
             */
            fun toInt(
                newKey: String = key,
                newPrefix: String? = prefix,
                mapper: (T) -> Int
            ): DataMigration<T, Int> {
                return DataMigration(key, type, prefix, newKey, StorageType.INT, newPrefix, mapper)
            }

            /**
             * Specifies that the storage type of this [DataMigration] is [StorageType.STRING] using [key] and
             * [prefix].
             *
             * Needs the logic to convert the initial type [T] instance to a [String].
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the newly configured storage type [StorageType.STRING].
             */
            fun toString(
                newKey: String = key,
                newPrefix: String? = prefix,
                mapper: (T) -> String
            ): DataMigration<T, String> {
                return DataMigration(key, type, prefix, newKey, StorageType.STRING, newPrefix, mapper)
            }

            /**
             * Specifies that the storage type of this [DataMigration] is [StorageType.BINARY] using [key] and
             * [prefix].
             *
             * Needs the logic to convert the initial type [T] instance to a [ByteArray].
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the newly configured storage type [StorageType.BINARY].
             */
            fun toBinary(
                newKey: String = key,
                newPrefix: String? = prefix,
                mapper: (T) -> ByteArray
            ): DataMigration<T, ByteArray> {
                return DataMigration(key, type, prefix, newKey, StorageType.BINARY, newPrefix, mapper)
            }

            /**
             * Specifies that the storage type of this [DataMigration] is [StorageType.LARGE_BINARY] using [key] and
             * [prefix].
             *
             * Needs the logic to convert the initial type [T] instance to a [ByteArray].
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the newly configured storage type [StorageType.LARGE_BINARY].
             */
            fun toLargeBinary(
                newKey: String = key,
                newPrefix: String? = prefix,
                mapper: (T) -> ByteArray
            ): DataMigration<T, ByteArray> {
                return DataMigration(key, type, prefix, newKey, StorageType.LARGE_BINARY, newPrefix, mapper)
            }

            /**
             * Specifies that the storage type of this [DataMigration] is same as from [T] type using [key] and
             * [prefix].
             *
             * The value is stored unchanged.
             *
             * Returns the [DataMigration] that can migrate from the initial storage type [key] and [prefix],
             * to the same storage type.
             */
            fun toSameType(
                newKey: String = key,
                toPrefix: String? = prefix
            ): DataMigration<T, T> {
                // Uses the same storage type on both sides with an identity mapper, so the value
                // is written back unchanged.
                return DataMigration(key, type, prefix, newKey, type, toPrefix) { it }
            }
        }

        /**
         * These are labels for log lines only. LARGE_BINARY is described as a file rather than a
         * preference.
         */
        private fun getDescription(type: StorageType): String {
            return when (type) {
                StorageType.BOOLEAN -> "boolean preference"
                StorageType.STRING -> "string preference"
                StorageType.INT -> "int preference"
                StorageType.BINARY -> "binary preference"
                StorageType.LARGE_BINARY -> "file"
            }
        }
    }
}

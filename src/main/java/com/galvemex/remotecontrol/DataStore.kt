package com.galvemex.remotecontrol

/**
 * Storage the core persists its data in, implemented by the platform. A store is configured for a
 * device pair, and sub stores share that configuration under their own prefix. Blank keys are
 * ignored. Kotlin, not Java, because its implementation overrides [prefix] as a property.
 */
interface DataStore {
    val prefix: String?

    fun getConfiguredFor(): BinauralOptionalDeviceSerial?

    fun configureFor(devices: BinauralOptionalDeviceSerial)

    fun getSubStore(prefix: String): DataStore

    fun clearAll()

    fun clearKey(key: StorageKeyPair)

    fun clearKeys(keys: BinauralStorageKeyPair)

    fun hasValueFor(key: StorageKeyPair): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun setInt(key: String, value: Int)

    fun getInt(key: String, defaultValue: Int): Int

    fun setString(key: String, value: String)

    fun getString(key: String, defaultValue: String): String

    fun setBinary(key: String, value: ByteArray)

    fun getBinary(key: String, defaultValue: ByteArray): ByteArray

    fun setLargeBinary(key: String, value: ByteArray)

    fun getLargeBinary(key: String, defaultValue: ByteArray): ByteArray
}

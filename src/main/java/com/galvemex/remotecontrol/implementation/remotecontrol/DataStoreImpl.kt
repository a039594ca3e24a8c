package com.galvemex.remotecontrol.implementation.remotecontrol

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import com.galvemex.remotecontrol.BinauralStorageKeyPair
import com.galvemex.remotecontrol.DataStore
import com.galvemex.remotecontrol.StorageKeyPair
import com.galvemex.remotecontrol.StorageType
import com.galvemex.remotecontrol.implementation.StorageHandler
import com.galvemex.remotecontrol.implementation.common.appendIfNonBlank
import com.galvemex.remotecontrol.implementation.common.div
import com.galvemex.remotecontrol.implementation.common.doOnChange
import com.galvemex.remotecontrol.implementation.common.plus
import com.galvemex.remotecontrol.implementation.common.prependIfNonBlank

import java.io.File

/**
 * Implementation of the datastore interface for the Android platform. Data is persisted into shared preferences, where
 * certain keys can be configured to be stored as files.
 *
 * @param context An Android context object to be able to work with preferences and files.
 */
internal class DataStoreImpl private constructor(private val context: Context, override val prefix: String?) : DataStore {

    /**
     * The public constructor creates the root store without a prefix; prefixed stores are only
     * created through getSubStore.
     */
    constructor(context: Context) : this(context, null)

    companion object {
        private const val DEFAULT_SHARED_PREF_NAME = "com.galvemex.remotecontrol_unconfigured"
    }

    ///
    /// Properties which work with the currently set prefix for substores
    ///

    /**
     * Shared preferences that match the stored device pair.
     */
    internal var configuredPreferences: SharedPreferences = context.getSharedPreferences(DEFAULT_SHARED_PREF_NAME, Context.MODE_PRIVATE)
        /**
         * Stays on the unconfigured default preferences until a device pair is set, so values
         * written before configureFor land there.
         */
        private set

    /**
     * Directory that matches the stored device pair for large binary types.
     */
    private var configuredFileDirectory: File = context.filesDir

    /**
     * Toggle for storing directories with updated device pair. Defaults to true.
     *
     * Set this flag before updating the backing device pair of the data store.
     */
    var createSubdirectoriesForPrefixes: Boolean = true

    /**
     * Prefix used for `SharedPreferences`.
     *
     * Set this value before updating the backing device pair of the DataStore.
     */
    var prefStorePrefix: String by doOnChange("com.galvemex.remotecontrol") { _, _ ->
        // Only the preferences are re-resolved here, not the file directory, which is why the
        // prefix must be set before the device pair.
        updateConfiguredPreferences()
    }

    /**
     * Substores created using [getSubStore], mapped by the individual prefix.
     */
    internal val subStores: MutableMap<String, DataStoreImpl> = mutableMapOf()

    /**
     * Devices this data store is configured for.
     *
     * Callback updates the [configuredPreferences] on this data store to the qualified shared preference specified
     * through [prefStorePrefix] for this set of devices and the file directory to the qualified directory.
     */
    private var devices: BinauralOptionalDeviceSerial? by doOnChange(null) { _, _ ->
        // While devices is null, both updates keep the current preferences and directory.
        updateConfiguredPreferences()
        updateConfiguredFileDir()
    }

    override fun getConfiguredFor(): BinauralOptionalDeviceSerial? = devices

    override fun configureFor(devices: BinauralOptionalDeviceSerial) {
        this.devices = devices
    }

    ///
    /// Private utilities
    ///

    internal val prefixedFileDirectory: File
        get() = if (createSubdirectoriesForPrefixes) {
            // The flag is read on every access, so changing it later changes where existing files
            // are looked up.
            configuredFileDirectory / prefix
        } else {
            configuredFileDirectory + prefix
        }

    ///
    /// DataStore IF Methods
    ///

    /**
     * Derive a substore from this data store with the given prefix as identifier.
     *
     * @param prefix The prefix to be used for the subs tore. The new store will be active for the same backing
     * preferences and directory if this store is already configured.
     * @return A data store for the given prefix whereas this store is used as parent.
     */
    override fun getSubStore(prefix: String): DataStore = subStores.getOrPut(prefix) {
        // Settings are copied once, when the substore is first created, and the store is cached
        // per prefix. The flag and prefStorePrefix are set before devices, so the devices change
        // resolves preferences and directory with the copied values.
        DataStoreImpl(context, prefix).apply {
            createSubdirectoriesForPrefixes = this@DataStoreImpl.createSubdirectoriesForPrefixes
            prefStorePrefix = this@DataStoreImpl.prefStorePrefix
            devices = this@DataStoreImpl.devices
        }
    }

    /**
     * Substores are cleared first, then this store's own keys and files.
     */
    override fun clearAll() {
        // Clear all substores
        subStores.values.forEach { it.clearAll() }

        // If there is a prefix, remove only keys matching the prefix
        if (prefix != null) {
            val editor = configuredPreferences.edit()
            // The separator is part of the match, so prefix "a" removes "a/x" but not "ab/x".
            val map = configuredPreferences.all
            map?.filter { entry ->
                entry.key.startsWith(prefix + File.separator)
            }?.forEach { entry ->
                editor.remove(entry.key)
            }
            // All removals go through one editor and are committed once, asynchronously.
            editor.apply()
        } else { // Wipe the store if there is no prefix
            // Without a prefix, the whole backing preference file is cleared.
            with(configuredPreferences.edit()) {
                clear()
                apply()
            }
        }

        // Delete all files in the file directory of this store
        prefixedFileDirectory.listFiles()?.forEach { file ->
            file.delete()
        }
    }

    override fun clearKey(key: StorageKeyPair) {
        // Blank keys are ignored throughout: setters do nothing, getters return the default and
        // hasValueFor returns false.
        if (key.key.isBlank()) {
            return
        }

        // If the type is small, store in shared prefs. Large types are stored as files.
        if (key.type != StorageType.LARGE_BINARY) {
            with(configuredPreferences.edit()) {
                remove(getPrefixed(key.key))
                apply()
            }
        } else {
            // For large binary types, erase the file
            val file = prefixedFileDirectory / key.key
            if (file.exists()) {
                file.delete()
            }
        }
    }

    override fun clearKeys(keys: BinauralStorageKeyPair) {
        clearKey(StorageKeyPair(keys.leftKey, keys.type))
        clearKey(StorageKeyPair(keys.rightKey, keys.type))
    }

    override fun hasValueFor(key: StorageKeyPair): Boolean {
        if (key.key.isBlank()) {
            return false
        }

        // If the type is large binary, a file has to exist for that key
        if (key.type == StorageType.LARGE_BINARY) {
            val file = File(prefixedFileDirectory, key.key)
            // isFile excludes a directory that happens to have the key's name.
            return file.exists() && file.isFile
        } else {
            // For any other type, check shared preferences
            return configuredPreferences.contains(getPrefixed(key.key))
        }
    }

    ///
    /// Boolean/Number/String primitives
    ///

    override fun setBoolean(key: String, value: Boolean) {
        if (key.isBlank()) return
        with(configuredPreferences.edit()) {
            putBoolean(getPrefixed(key), value)
            apply()
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = if (key.isBlank()) defaultValue else configuredPreferences.getBoolean(getPrefixed(key), defaultValue)

    override fun setInt(key: String, value: Int) {
        if (key.isBlank()) return
        with(configuredPreferences.edit()) {
            putInt(getPrefixed(key), value)
            apply()
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int = if (key.isBlank()) defaultValue else configuredPreferences.getInt(getPrefixed(key), defaultValue)

    override fun setString(key: String, value: String) {
        if (key.isBlank()) return
        with(configuredPreferences.edit()) {
            putString(getPrefixed(key), value)
            apply()
        }
    }

    override fun getString(key: String, defaultValue: String): String = if (key.isBlank()) defaultValue else configuredPreferences.getString(getPrefixed(key), null) ?: defaultValue

    ///
    /// Small binaries
    ///

    override fun setBinary(key: String, value: ByteArray) {
        if (key.isBlank()) return
        with(configuredPreferences.edit()) {
            // NO_WRAP keeps the value on one line, e.g. bytes 1, 2, 3 become "AQID". getBinary
            // decodes with the same flag.
            putString(getPrefixed(key), Base64.encodeToString(value, Base64.NO_WRAP))
            apply()
        }
    }

    override fun getBinary(key: String, defaultValue: ByteArray): ByteArray {
        if (key.isBlank()) return defaultValue
        // Any string stored under the key is decoded, so it must have been written by setBinary.
        val encodedStr = configuredPreferences.getString(getPrefixed(key), null) ?: return defaultValue
        return Base64.decode(encodedStr, Base64.NO_WRAP) ?: defaultValue
    }

    ///
    /// Large binaries
    ///

    override fun setLargeBinary(key: String, value: ByteArray) {
        if (key.isBlank()) return
        if (!prefixedFileDirectory.exists()) {
            // Creates the prefixed directory and its parents on the first large write. An existing
            // file for the key is overwritten.
            prefixedFileDirectory.mkdirs()
        }
        File(prefixedFileDirectory, key).writeBytes(value)
    }

    override fun getLargeBinary(key: String, defaultValue: ByteArray): ByteArray {
        if (key.isBlank()) return defaultValue
        val file = File(prefixedFileDirectory, key)
        return if (!file.isFile || !file.exists()) defaultValue else file.readBytes()
    }

    ///
    /// Utilities
    ///

    /**
     * Update [configuredPreferences] for the current [devices].
     */
    internal fun updateConfiguredPreferences() {
        devices?.let { devices ->
            configuredPreferences = StorageHandler.getQualifiedPreferenceStore(devices, context, prefStorePrefix)
        }
    }

    /**
     * Update [configuredFileDirectory] for the current [devices].
     */
    internal fun updateConfiguredFileDir() {
        devices?.let { devices ->
            configuredFileDirectory = StorageHandler.getQualifiedFileStoreDirectory(devices, context, prefStorePrefix)
        }
    }

    ///
    /// Private utilities
    ///

    private fun getPrefixed(key: String) = prefix.appendIfNonBlank(File.separator) + key

    ///
    /// Overrides
    ///

    override fun toString(): String {
        val prefQualifier = devices?.let { devices ->
            StorageHandler.prefQualification(devices, prefStorePrefix)
        }
        // An unconfigured store prints "DataStore-DEFAULT". A configured one prints its
        // qualification, followed by the prefix when it is non-blank.
        val storageQualifier = prefQualifier?.appendIfNonBlank(prefix.prependIfNonBlank(File.separator)) ?: "DEFAULT"
        return "DataStore-$storageQualifier"
    }
}

package com.galvemex.logandevicesupport.services.internal.programService

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorage
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorageProvider

/**
 * Repository class for managing custom program names.
 * Provides caching and persistence functionality through SharedStorage.
 *
 * @property devices The set of LDS devices to interact with
 * @property sharedStorage The storage interface for persistent data
 */
internal class CustomProgramNameRepository(
    val devices: Set<LDSDevice>,
    internal val sharedStorage: SharedStorage? = SharedStorageProvider.sharedStorage
) {
    private val nameCache = mutableMapOf<String, String>()
    private val cacheLock = Any()
    private var cacheVersion = 0L

    /**
     * Saves a custom name for a program instance.
     *
     * @param keyName The key identifier for the program
     * @param customName The new custom name to set
     * @param completion Called with the result of the save operation
     */
    fun setCustomName(keyName: String, customName: String, completion: (LDSResult<Unit>) -> Unit) {
        // Blank covers empty and whitespace-only keys; the failure is reported through completion
        // before returning.
        if (keyName.isBlank()) {
            completion(LDSResult.Failure(LDSError.GeneralError("Key name cannot be empty")))
            return
        }

        synchronized(cacheLock) {
            // The cache is written before the storage save, so the new name is returned by
            // getCustomName even if the save later fails.
            nameCache[keyName] = customName
            cacheVersion++
        }

        deviceIoInstance.privacyLogger.debug(
            "CustomProgramNameRepository: ", "Save $keyName - $customName to SharedStorage".toPublic())

        // When sharedStorage is null, nothing is saved and completion gets a failure; only the
        // in-memory cache holds the name.
        sharedStorage?.save(devices, customName, keyName, completion)
            ?: completion(LDSResult.Failure(LDSError.GeneralError("Shared storage not available")))
    }

    /**
     * Retrieves the custom name for a program instance.
     *
     * @param keyName The key identifier for the program
     * @return The custom name if found, null otherwise
     */
    fun getCustomName(keyName: String): String? {
        if (keyName.isBlank()) return null

        /// Check cache first
        val version = synchronized(cacheLock) {
            // A cache hit returns without reading storage. The storage read below runs outside the
            // lock, so concurrent misses may both load it.
            if (nameCache.containsKey(keyName)) {
                return nameCache[keyName]
            }
            cacheVersion
        }

        /// If not in cache, try SharedStorage
        return sharedStorage?.loadValue(devices, keyName)?.also { value ->
            synchronized(cacheLock) { if (cacheVersion == version) nameCache[keyName] = value }
        }
    }

    /**
     * Removes a custom name for a program instance.
     *
     * @param keyName The key identifier for the program
     * @param completion Called with the result of the remove operation
     */
    fun resetCustomName(keyName: String, completion: (LDSResult<Unit>) -> Unit) {
        if (keyName.isBlank()) {
            completion(LDSResult.Failure(LDSError.GeneralError("Key name cannot be empty")))
            return
        }

        synchronized(cacheLock) {
            nameCache.remove(keyName)
            cacheVersion++
        }

        sharedStorage?.remove(keyName, devices, completion)
            ?: completion(LDSResult.Failure(LDSError.GeneralError("Shared storage not available")))
    }

    /**
     * Clears all cached program names.
     */
    fun clearCache() {
        synchronized(cacheLock) {
            // Only the memory cache is cleared; stored names remain and are reloaded on the next
            // getCustomName.
            nameCache.clear()
        }
    }

}

/*
 * Keeps custom names grouped per device set in memory and mirrors them to one DataStore string
 * preference as JSON. loadRepository reads that string and replaces the in-memory storage. save
 * and remove change it under storageLock and then call saveRepository, which encodes a snapshot
 * under the lock and writes it on the coroutine scope. loadValue answers synchronously from memory
 * only. Completions run on the scope's coroutine, not on the caller's thread.
 */
package com.galvemex.logandevicesupport.utilities.sharedStorage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SharedStorage(
    val userPreferences: DataStore<Preferences>,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    private val TAG = "SharedStorage:"

    /**
     * Starts empty, so until loadRepository finishes, loadValue returns "" and any save or remove
     * writes only this session's entries over the stored JSON.
     */
    private var customNameStorage = CustomNameStorage(mutableListOf())
    private val storageLock = Any() // Synchronize access to customNameStorage

    private val deviceKey = stringPreferencesKey("device_map")

    fun saveRepository(completion: (LDSResult<Unit>) -> Unit) {
        // Encoding happens inside the lock so the string is a fixed snapshot before the
        // asynchronous write starts.
        val json = synchronized(storageLock) {
            Json.encodeToString(customNameStorage)
        }

        scope.launch {
            try {
                deviceIoInstance.privacyLogger.debug(TAG, "Json String of Saved Preferences: $json".toPublic())

                userPreferences.edit { preferences ->
                    preferences[deviceKey] = json
                }

                // With the default scope this callback runs on a Dispatchers.IO thread.
                completion(LDSResult.Success(Unit))
            }
            catch (e: Exception) {
                deviceIoInstance.privacyLogger.error(TAG, "Unable to save preferences: ${e.message}".toPublic())
                // The caller gets a fixed message; the exception text goes only to the log.
                completion(LDSResult.Failure(LDSError.GeneralError("Unable to save preferences")))
            }
        }
    }

    fun loadRepository(completion: (LDSResult<CustomNameStorage>) -> Unit) {
        scope.launch {
            try {
                val preferences = userPreferences.data.first()

                // A missing key becomes "", which takes the blank branch below and yields empty
                // storage.
                val json : String = preferences[deviceKey] ?: ""

                synchronized(storageLock) {
                    if(json.isNotBlank()) {
                        val decodedData = Json.decodeFromString<CustomNameStorage>(json)
                        // The decoded entries are copied into a new mutable list that this
                        // instance owns for later add and update calls.
                        customNameStorage = CustomNameStorage(decodedData.getAll().toMutableList())  // Mutating state safely
                    } else {
                        customNameStorage = CustomNameStorage(mutableListOf())
                    }
                }


                completion(LDSResult.Success(customNameStorage))
            }
            catch (e: Exception) {
                // Any read or decode failure leaves the storage empty rather than partly loaded.
                synchronized(storageLock) {
                    customNameStorage = CustomNameStorage(mutableListOf())
                }

                deviceIoInstance.privacyLogger.error(TAG, "Unable to load customNameRepo: ${e.message}".toPublic())
                completion(LDSResult.Failure(LDSError.GeneralError("${e.message}")))
            }
        }
    }

    /**
     * The save result is discarded, so failures here show only in the log.
     */
    fun savePreferences() {
        saveRepository{}
    }

    /**
     * Example: LEFT serial "A" and RIGHT serial "B" give key "A_B". If no entry has that key, a
     * new one holding just this name is added. Otherwise the old name for forKey is removed before
     * the new one is applied. The whole set is then persisted.
     */
    fun save(devices: Set<LDSDevice>, value: String, forKey: String, completion: (LDSResult<Unit>) -> Unit) {
        val customName = CustomName(forKey, value)
        val key = createKey(devices)

        synchronized(storageLock) {
            val customNames = customNameStorage.getAll().firstOrNull {
                it.key == key
            }

            if (customNames == null) {
                customNameStorage.add(CustomNames(devices, listOf(customName)))
            } else {
                customNames.remove(forKey)
                customNames.update(customName)
                customNameStorage.update(customNames)
            }
        }

        saveRepository(completion)
    }

    /**
     * Returns "" both when nothing is stored and when the stored name is itself empty.
     */
    fun loadValue(devices: Set<LDSDevice>, programInstanceKeyName: String): String {
        val key = createKey(devices)

        synchronized(storageLock) {
            return customNameStorage.getAll().firstOrNull {
                it.key == key
            }?.customNameList?.firstOrNull {
                it.programInstanceKeyName == programInstanceKeyName
            }?.programInstanceCustomName ?: ""
        }
    }

    /**
     * Even when no entry matches the devices, saveRepository still runs, so completion reports the
     * write result.
     */
    fun remove(programInstanceKeyName: String, devices: Set<LDSDevice>, completion: (LDSResult<Unit>) -> Unit) {
        val key = createKey(devices)
        synchronized(storageLock) {
            val customNames = customNameStorage.getAll().firstOrNull {
                it.key == key
            }
            if (customNames != null) {
                customNames.remove(programInstanceKeyName)
                customNameStorage.update(customNames)
            }
        }
        saveRepository(completion)
    }
}

package com.galvemex.encrypted.internal.storage

import androidx.datastore.preferences.core.Preferences
import com.galvemex.encrypted.internal.encryption.EncryptionHandler
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * In-memory implementation of [KeyValueStore] designed for testing purposes.
 *
 * This class simulates a key-value store without persisting data to disk,
 * making it ideal for unit testing scenarios where data persistence is not needed.
 * It supports optional encryption through the provided [EncryptionHandler].
 *
 * Example usage:
 * ```
 * val testStore = TestStore()
 *
 * // Store data
 * testStore.putKeyValue(SECRET_KEY, "test-secret")
 *
 * // Observe changes
 * testStore.geKeyValueAsFlow(SECRET_KEY).collect { value ->
 *     // Handle decrypted value
 * }
 * ```
 *
 * @property encryptionHandler The handler responsible for encryption/decryption operations.
 *                           Defaults to [NoEncryptionHandler] which stores values in plaintext.
 */
internal class TestStore(
    private val encryptionHandler: EncryptionHandler = NoEncryptionHandler
) : KeyValueStore {

    /** Map storing MutableStateFlows for each key-value pair. */
    private val flows = ConcurrentHashMap<Preferences.Key<String>, MutableStateFlow<String?>>()

    /**
     * Returns a Flow that emits the decrypted value for the given key whenever it changes.
     *
     * @param key The preferences key to observe.
     * @return A Flow that emits the decrypted string value, or null if no value exists.
     */
    override fun geKeyValueAsFlow(key: Preferences.Key<String>): Flow<String?> {
        // StateFlow emits its current value first and skips values equal to the last one. Each
        // emission is decrypted, and a decrypt failure is thrown into the collector.
        return getMutableStateFlowForKey(key).map { encryptedValue ->
            encryptedValue?.let { encryptionHandler.decrypt(it).getOrThrow() }
        }
    }

    /**
     * Returns the current value for the given key, or null if no value exists.
     *
     * @param key The preferences key to look up.
     * @return The decrypted string value, or null if no value exists.
     */
    override suspend fun getFirstKeyValue(key: Preferences.Key<String>): String? {
        // Reading an absent key still creates an entry holding null, so later puts reach flows
        // obtained now.
        return getMutableStateFlowForKey(key).value?.let { encryptedValue ->
            encryptionHandler.decrypt(encryptedValue).getOrThrow()
        }
    }

    /**
     * Returns a Flow that emits whether the given key has a value stored.
     *
     * @param key The preferences key to observe.
     * @return A Flow that emits true if a value exists, false otherwise.
     */
    override fun isKeyValueSet(key: Preferences.Key<String>): Flow<Boolean> {
        // Emits false for an unset key; this flow never emits null.
        return getMutableStateFlowForKey(key).map { it != null }
    }

    /**
     * Stores a value for the given key and notifies observers.
     *
     * @param key The preferences key to store the value under.
     * @param value The string value to store.
     */
    override suspend fun putKeyValue(
        key: Preferences.Key<String>,
        value: String
    ): Result<Unit> {
        // The entry is created before encryption, so a failed encrypt still leaves a null entry
        // behind.
        val stateFlow = getMutableStateFlowForKey(key)
        // An encrypt failure throws here rather than returning a failed Result, and the stored
        // value stays unchanged.
        val encryptedValue = encryptionHandler.encrypt(value).getOrThrow()
        // Equal values are not re-emitted. With the pass-through handler, storing the same string
        // twice notifies observers once.
        stateFlow.value = encryptedValue
        return Result.success(Unit)
    }

    /**
     * Clears the value held for the given key and notifies observers.
     *
     * @param key The preferences key whose value should be removed.
     */
    override suspend fun removeKeyValue(key: Preferences.Key<String>) {
        // The existing flow for this key is kept and set to null, so current collectors see it.
        flows[key]?.value = null
    }

    /**
     * Gets or creates a MutableStateFlow for the given key.
     */
    private fun getMutableStateFlowForKey(key: Preferences.Key<String>): MutableStateFlow<String?> =
        flows.getOrPut(key) { MutableStateFlow(null) }

    /**
     * Default implementation of [EncryptionHandler] that doesn't perform any encryption.
     * Simply passes through the input string without modification.
     */
    private object NoEncryptionHandler : EncryptionHandler {
        override fun encrypt(plainText: String): Result<String> = Result.success(plainText)

        override fun decrypt(encryptedText: String): Result<String> = Result.success(encryptedText)

        override fun deleteKeyStoreEntry() {
            // No-op
        }
    }
}

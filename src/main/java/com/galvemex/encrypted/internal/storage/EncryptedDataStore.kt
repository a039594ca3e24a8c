/*
 * Stores string values encrypted in a Preferences DataStore behind KeyValueStore. Writes encrypt
 * first and then edit; reads decrypt each emission and turn any failure into null through the
 * private catch extension. Failures go to handleException, which on IOException or
 * UnrecoverableDataException wipes every preference and deletes the key store entry. DataStore
 * work runs in its own scope, a child of the outer scope's job.
 */
package com.galvemex.encrypted.internal.storage

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.galvemex.encrypted.Logger
import com.galvemex.encrypted.UnrecoverableDataException
import com.galvemex.encrypted.internal.encryption.EncryptionHandler
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlin.properties.ReadOnlyProperty

internal class EncryptedDataStore(
    context: Context,
    preferenceDataStoreName: String,
    private val logger: Logger,
    internal val encryptionHandler: EncryptionHandler,
    migrations: List<DataMigration<Preferences>>,
    outerScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KeyValueStore {

    /**
     * The SupervisorJob is a child of the outer job, so cancelling the outer scope stops DataStore
     * work, while a failing child does not cancel its siblings.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob(outerScope.coroutineContext.job))

    private val dataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(
        name = preferenceDataStoreName,
        corruptionHandler = ReplaceFileCorruptionHandler {
            // An unreadable file is replaced by empty preferences rather than failing every read.
            logger.logError("Data is corrupted. Preferences will be regenerated", it)
            emptyPreferences()
        },
        produceMigrations = { migrations },
        scope = scope
    )

    /**
     * This must stay below dataStoreDelegate, because property initializers run in declaration
     * order and getDataStore reads the delegate.
     */
    private val dataStore: DataStore<Preferences> = getDataStore(context)

    private fun getDataStore(context: Context) = dataStoreDelegate.getValue(context, ::dataStore)

    override fun geKeyValueAsFlow(key: Preferences.Key<String>): Flow<String?> {
        return getFlowForKey(key)
    }

    override suspend fun getFirstKeyValue(key: Preferences.Key<String>): String? {
        return getFlowForKey(key).firstOrNull()
    }

    /**
     * If encryption fails, nothing is written, the store may be reset, and the failure is
     * returned. Errors thrown by edit are not caught and propagate to the caller.
     */
    override suspend fun putKeyValue(key: Preferences.Key<String>, value: String): Result<Unit> = encryptionHandler.encrypt(value).fold(
        onSuccess = { data ->
            dataStore.edit { it[key] = data }
            Result.success(Unit)
        },
        onFailure = {
            handleException(it)
            Result.failure(it)
        }
    )

    /**
     * An upstream error becomes a null emission, which maps to false.
     */
    override fun isKeyValueSet(key: Preferences.Key<String>): Flow<Boolean> = dataStore.data.catch()
        .map { preferences -> preferences?.contains(key) == true }

    override suspend fun removeKeyValue(key: Preferences.Key<String>) {
        dataStore.edit {
            it.remove(key)
        }
    }

    /**
     * getOrThrow rethrows a decryption failure inside map, so catch handles it: the store may be
     * reset, one null is emitted and the flow then ends.
     */
    private fun getFlowForKey(key: Preferences.Key<String>): Flow<String?> = dataStore.data
        .map { preferences ->
            preferences[key]?.let { encryptedValue ->
                encryptionHandler.decrypt(encryptedValue).getOrThrow()
            }
        }
        .catch()

    /**
     * runCatching absorbs a failed clear, so handleException still goes on to delete the key store
     * entry.
     */
    private suspend fun clearPreferences() = runCatching {
        dataStore.edit { it.clear() }
    }

    /**
     * Handles an upstream failure and emits null in place of the failed value.
     */
    private fun <T> Flow<T?>.catch(): Flow<T?> = this.catch {
        handleException(it)
        emit(null)
    }

    private suspend fun handleException(exception: Throwable) {
        when (exception) {
            is IOException, is UnrecoverableDataException -> {
                logger.logError("Resetting preferences", exception)
                clearPreferences()
                encryptionHandler.deleteKeyStoreEntry()
            }

            else -> {
                // Other exceptions are only logged and leave the stored data and key untouched.
                logger.logError("Error while accessing preferences", exception)
            }
        }
    }
}

/*
 * Persists one UpdateState per device serial number in SharedPreferences, storing the state's
 * toString text, and reads it back by matching enum names. Text that is absent or matches no name
 * falls back to IDLE. observe wraps a preference change listener in a callbackFlow. It first emits
 * the current map for the given serials, then emits again whenever one of their keys changes, and
 * drops repeated equal maps.
 */
package com.galvemex.firmwareupdate.update

import android.content.SharedPreferences
import androidx.core.content.edit
import com.galvemex.firmwareupdate.model.UpdateState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class UpdateStateStorage(private val sharedPref: SharedPreferences) {

    companion object {
        private const val KEY_SUFFIX = "update_state"
    }

    fun saveState(serialNumber: String, updateState: UpdateState) {
        sharedPref.edit {
            putString(createItemKey(serialNumber), updateState.toString())
        }
    }

    fun getState(serialNumber: String): UpdateState {
        return sharedPref.getString(createItemKey(serialNumber), null).toState()
    }

    fun observe(deviceSerialNumbers: Collection<String>): Flow<Map<String, UpdateState>> {
        val relevantKeys = deviceSerialNumbers.map { createItemKey(it) }
        return callbackFlow<Map<String, UpdateState>> {
            // The listener rereads every requested serial, not only the changed key, so each
            // emission is a complete map.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key != null && relevantKeys.contains(key)) {
                    trySendBlocking(getLatestStates(deviceSerialNumbers))
                }
            }
            // Emitting before registering gives a collector the current states at once.
            // distinctUntilChanged drops the repeat if a later change leaves the map equal.
            trySendBlocking(getLatestStates(deviceSerialNumbers))
            sharedPref.registerOnSharedPreferenceChangeListener(listener)
            // Unregistering when the flow closes keeps the listener from outliving its collector.
            awaitClose { sharedPref.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()
    }

    private fun getLatestStates(
        collection: Collection<String>,
    ): Map<String, UpdateState> {
        return collection.associateWith {
            sharedPref.getString(createItemKey(it), null).toState()
        }
    }

    /**
     * Example: serial "A1" gives the key "A1;update_state".
     */
    private fun createItemKey(serialNumber: String) =
        "${serialNumber};${KEY_SUFFIX}"

    private fun String?.toState(): UpdateState {
        return UpdateState.entries
            .firstOrNull { it.name == this }
            ?: UpdateState.IDLE
    }
}

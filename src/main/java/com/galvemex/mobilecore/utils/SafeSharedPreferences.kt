/*
 * Wraps an encrypted SharedPreferences so that reads and listener registration pass straight
 * through, while every write must go through safeEdit. safeEdit takes a coroutine Mutex and hands
 * the block an editor whose commit and apply throw. It then commits or applies that editor once
 * itself, so edits from concurrent coroutines are serialized. The underlying instance is fetched
 * from the dagger.Lazy only on first use.
 */
package com.galvemex.mobilecore.utils

import android.content.SharedPreferences
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SafeSharedPreferences(
    encryptedSharedPreferencesLazy: dagger.Lazy<SharedPreferences>,
) :
    SharedPreferences {
    /**
     * Resolved on the first read or edit, so constructing this wrapper does not build the
     * encrypted store.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        encryptedSharedPreferencesLazy.get()
    }
    private val mutex = Mutex()

    override fun getAll(): MutableMap<String, *> {
        return sharedPreferences.all
    }

    override fun getString(key: String, defValue: String?): String? {
        return sharedPreferences.getString(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return sharedPreferences.getStringSet(key, defValues)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    /**
     * Direct editing is refused so that no write can bypass the mutex held in safeEdit.
     */
    override fun edit(): SharedPreferences.Editor {
        throw UnsafeApiException()
    }

    suspend fun safeEdit(
        commit: Boolean = false,
        transactionBlock: (SharedPreferences.Editor) -> Unit,
    ) {
        // The lock spans both the block and the write-out, so edits from two coroutines never
        // interleave in one editor.
        mutex.withLock {
            val editor = sharedPreferences.edit()
            transactionBlock(
                SafeSharedPreferencesEditor(editor)
            )
            // commit writes synchronously and its success result is discarded here; apply queues
            // the write in the background.
            if (commit) {
                editor.commit()
            } else {
                editor.apply()
            }
        }
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

/**
 * The editor handed to a safeEdit block. Writing out is left to safeEdit, so the block cannot
 * commit or apply on its own.
 */
internal class SafeSharedPreferencesEditor(
    editor: SharedPreferences.Editor,
) : SharedPreferences.Editor by editor {
    override fun commit(): Boolean = throw UnsafeApiException()

    override fun apply(): Unit = throw UnsafeApiException()
}

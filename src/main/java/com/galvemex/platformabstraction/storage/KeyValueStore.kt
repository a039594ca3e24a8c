package com.galvemex.platformabstraction.storage

import android.content.SharedPreferences
import android.util.Base64
import java.util.Date

/**
 * Typed access to SharedPreferences. Store methods commit synchronously and return whether the
 * write succeeded. removeKey and clear apply asynchronously and report nothing.
 */
open class KeyValueStore(private val preferences: SharedPreferences) {

    /**
     * Tests whether a key is set
     *
     * @param key the key name
     */
    fun hasKey(key: String): Boolean = preferences.contains(key)

    /**
     * Removes a key
     *
     * @param key the key name
     */
    fun removeKey(key: String) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Clears all keys in a store
     */
    fun clear() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Retrieves a Boolean from a store
     *
     * @param key the key name
     * @param defaultValue the default value if there was no different value set
     *
     * @return true or false
     */
    fun retrieveBool(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    /**
     * Stores a Boolean under a specified key.
     *
     * @param key the key name
     * @param value the Boolean to store
     *
     * @return result of synchronous commit
     */
    fun storeBool(key: String, value: Boolean): Boolean {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        return editor.commit()
    }

    /**
     * Retrieves a String from a store
     *
     * @param key the key name
     * @param defaultValue the default value if there was no different value set
     *
     * @return String containing the retrieved value
     */
    fun retrieveString(key: String, defaultValue: String): String {
        // getString is declared nullable, so the elvis keeps the result non-null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Stores a String under a specified key
     *
     * @param key the key name
     * @param value the String to store
     *
     * @return result of synchronous commit
     */
    fun storeString(key: String, value: String): Boolean {
        val editor = preferences.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Retrieves binary from a store in a ByteArray representation of binary as String format.
     *
     * @param key the key name
     * @param defaultValue the default value
     *
     * @return ByteArray containing the retrieved value
     */
    fun retrieveBinaryFromString(key: String, defaultValue: ByteArray): ByteArray {
        // The default is Base64-encoded, so a missing key and a stored value go through the same
        // decode. The NO_WRAP flag must match storeBinaryAsString.
        val string = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_WRAP))

        // A stored string that is not valid Base64 makes decode throw IllegalArgumentException.
        return Base64.decode(string, Base64.NO_WRAP)
    }

    /**
     * Stores a ByteArray to a store in a ByteArray representation of binary as String format.
     *
     * @param key the key name
     * @param value the ByteArray to store
     *
     * @return result of synchronous commit
     */
    fun storeBinaryAsString(key: String?, value: ByteArray?): Boolean {
        val editor = preferences.edit()
        val string = Base64.encodeToString(value, Base64.NO_WRAP)
        editor.putString(key, string)
        return editor.commit()
    }

    /**
     * Retrieves a Date from a store
     *
     * @param key the key name
     * @param defaultValue the default value if there was no different value set
     *
     * @return Date containing the retrieved value
     */
    fun retrieveDate(key: String, defaultValue: Date): Date {
        // Dates are stored as epoch milliseconds, as written by storeDate.
        return Date(preferences.getLong(key, defaultValue.time))
    }

    /**
     * Stores a Date under a specified key
     *
     * @param key the key name
     * @param date the Date to store
     *
     * @return result of synchronous commit
     */
    fun storeDate(key: String, date: Date): Boolean {
        val editor = preferences.edit()
        editor.putLong(key, date.time)
        return editor.commit()
    }

    /**
     * Retrieves a Double from a store
     *
     * @param key the key name
     * @param defaultValue the default value if there was no different value set
     *
     * @return Double containing the retrieved value
     */
    fun retrieveDouble(key: String, defaultValue: Double): Double {
        // SharedPreferences has no double type, so the raw IEEE 754 bits are kept in a long. For
        // example, 1.0 is stored as 0x3FF0000000000000. Reading a key written by another typed
        // method throws ClassCastException.
        return java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(defaultValue)))
    }

    /**
     * Stores a Double under specified key
     *
     * @param key the key name
     * @param value the Double to store
     *
     * @return result of synchronous commit
     */
    fun storeDouble(key: String, value: Double): Boolean {
        val editor = preferences.edit()
        // Raw bits keep the exact value, including NaN payloads, which a float would lose.
        editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
        return editor.commit()
    }

    /**
     * Returns all keys
     */
    fun getAllKeys(): ArrayList<String> {
        val all = preferences.all
        val keys = ArrayList<String>()
        // Copies the keys into a new list that the caller may modify. The order is not specified.
        keys.addAll(all.keys)
        return keys
    }
}

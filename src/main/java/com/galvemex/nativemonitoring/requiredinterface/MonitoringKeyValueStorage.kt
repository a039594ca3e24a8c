package com.galvemex.nativemonitoring.requiredinterface

/**
 *  Interface used to persistently store values. The interface resembles the platform's full capabilities necessary to
 *  store values persistently locally
 */
public interface MonitoringKeyValueStorage {
    /**
     * Put an integer value in the storage.
     *
     * @param key the name of the preference to modify
     * @param value the new value for the preference
     */
    public fun putInt(
        key: String,
        value: Int?,
    )

    /**
     * Retrieve an int value from the storage.
     *
     * @param key The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if a value exists for the given key, the value. Otherwise, the default value
     */
    public fun getIntOrDefault(
        key: String,
        defaultValue: Int? = null,
    ): Int?

    /**
     * Stores a string value in the storage.
     *
     * @param key The name of the preference to modify
     * @param value The new value for the preference
     */
    public fun putString(
        key: String,
        value: String?,
    )

    /**
     * Retrieve a string value from the storage.
     *
     * @param key The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return if a value exists for the given key, the value. Otherwise, the default value
     */
    public fun getStringOrDefault(
        key: String,
        defaultValue: String? = null,
    ): String?
}

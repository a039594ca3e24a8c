/*
 * Forwards every key-value operation unchanged to the wrapped SDK store, so the keys, defaults and
 * Boolean success results are exactly the SDK's. The constructor is internal, so only this module
 * can bind an SDK store, while the class stays open for subclassing.
 */
package com.galvemex.mobileapps.platformabstraction.storage.impl

import java.util.Date
import com.galvemex.mobileapps.platformabstraction.KeyValueStore as CommonKeyValueStore
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

open class KeyValueStore internal constructor(
    private val keyValueStore: KeyValueStoreSdk
) : CommonKeyValueStore() {

    override fun hasKey(key: String): Boolean = keyValueStore.hasKey(key)

    override fun removeKey(key: String) = keyValueStore.removeKey(key)

    override fun clear() = keyValueStore.clear()

    /**
     * The default is handed to the SDK as is, and this class adds no fallback of its own.
     */
    override fun retrieveBool(key: String, defaultValue: Boolean): Boolean =
        keyValueStore.retrieveBool(key, defaultValue)

    override fun storeBool(key: String, value: Boolean): Boolean =
        keyValueStore.storeBool(key, value)

    override fun retrieveString(key: String, defaultValue: String): String =
        keyValueStore.retrieveString(key, defaultValue)

    override fun storeString(key: String, value: String): Boolean =
        keyValueStore.storeString(key, value)

    override fun retrieveDate(key: String, defaultValue: Date): Date =
        keyValueStore.retrieveDate(key, defaultValue)

    override fun storeDate(key: String, date: Date): Boolean =
        keyValueStore.storeDate(key, date)

    override fun retrieveDouble(key: String, defaultValue: Double): Double =
        keyValueStore.retrieveDouble(key, defaultValue)

    override fun storeDouble(key: String, value: Double): Boolean =
        keyValueStore.storeDouble(key, value)

    /**
     * No copy is made here, unlike the exclude filter in PlatformLogger.
     */
    override fun getAllKeys(): ArrayList<String> =
        keyValueStore.getAllKeys()

}

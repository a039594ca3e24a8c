package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.util.parse
import com.galvemex.mobileapps.application.util.toJson
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Receives a [key] for its underlying [List]<[String]> storage.
 */
class IdStore @AssistedInject constructor(
    @Assisted private val key: String,
    private val keyValueStore: KeyValueStore
) {

    /**
     * Built once per instance, on first read or write.
     */
    private val jsonAdapter: JsonAdapter<List<String>> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Types.newParameterizedType(List::class.java, String::class.java))!!
    }

    /**
     * Add [id] to the stored [List]
     * @return true the [id] was added, false when it already existed
     */
    @Synchronized
    fun addId(id: String): Boolean {
        // addId and removeId are synchronized, so their read-modify-write of the stored list does
        // not interleave on this instance.
        val ids = getIds()
        if (!ids.contains(id)) {
            // Appends at the end, so stored order is insertion order and never holds duplicates.
            val updatedIds = ids + id
            keyValueStore.storeString(key, updatedIds.toJson(jsonAdapter))
            return true
        }
        return false
    }

    /**
     * Remove [id] from the stored [List]
     * @return true the [id] was removed, false when it was not in the [List]
     */
    @Synchronized
    fun removeId(id: String): Boolean {
        val ids = getIds()
        if (ids.contains(id)) {
            val updatedIds = ids - id
            keyValueStore.storeString(key, updatedIds.toJson(jsonAdapter))
            return true
        }
        return false
    }


    fun getIds(): List<String> {
        // A missing key reads as "", so it yields an empty list. The !! throws if the store
        // returns null.
        val store = keyValueStore.retrieveString(key, "")!!
        if (store.isNotBlank()) {
            // Unparsable JSON also yields an empty list.
            return store.parse(jsonAdapter) ?: emptyList()
        }
        return emptyList()
    }

    @AssistedFactory
    interface Factory {
        fun create(key: String): IdStore
    }
}

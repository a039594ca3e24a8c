/*
 * Moshi helpers for parsing, serializing and lenient enum decoding.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

fun <T : Any> String?.parse(adapter: JsonAdapter<T>): T {
    // A null receiver throws NullPointerException. JSON null makes the adapter return null, which
    // checkNotNull turns into IllegalStateException.
    return checkNotNull(adapter.fromJson(this!!))
}

fun <T> T.toJson(
    adapter: JsonAdapter<T>
): String {
    return adapter.toJson(this)
}

inline fun <reified T : Enum<T>> Moshi.Builder.nullForUnknownEnum(): Moshi.Builder {
    // Enum names this adapter does not know decode to null instead of failing.
    return add(
        T::class.java,
        EnumJsonAdapter
            .create(T::class.java)
            .withUnknownFallback(null)
    )
}

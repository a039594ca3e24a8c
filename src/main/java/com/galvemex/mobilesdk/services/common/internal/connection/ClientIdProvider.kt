/*
 * Supplies a client id that is drawn at random on first use and persisted in shared preferences,
 * so later instances read back the same value.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.content.SharedPreferences
import kotlin.random.Random
import kotlin.random.nextUInt

internal class ClientIdProvider(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val CLIENT_ID_KEY = "ClientId"
        /**
         * The lower bound keeps generated ids at 65536 or above.
         */
        private val CLIENT_ID_RANGE = 0x10000u..UInt.MAX_VALUE
    }

    val clientId: UInt by lazy {
        sharedPreferences
            .getString(CLIENT_ID_KEY, null)
            ?.toUInt() ?: generateAndStore()
    }

    private fun generateAndStore(): UInt {
        val generatedClientId = Random.nextUInt(CLIENT_ID_RANGE)
        sharedPreferences.edit()
            .putString(CLIENT_ID_KEY, generatedClientId.toString())
            .apply()
        return generatedClientId
    }
}

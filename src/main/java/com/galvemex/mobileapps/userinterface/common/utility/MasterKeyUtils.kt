/*
 * Builds AES256-GCM master keys under a given alias, and deletes an alias's entry from the Android
 * keystore.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context
import androidx.security.crypto.MasterKey
import java.security.KeyStore

const val appMasterKeyAlias = "Un1tr0nMkEy"

fun Context.getMasterKey(alias: String): MasterKey =
    MasterKey.Builder(this, alias)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

fun deleteMasterKey(alias: String) {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    keyStore.deleteEntry(alias)
}

package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Helpers for creating and accessing an [EncryptedSharedPreferences] to securely store
 * their key-value pairs.
 */

/**
 * Creates the [EncryptedSharedPreferences]; if that fails, deletes the master key and the
 * preferences file and creates them again.
 */
@Throws(IOException::class, GeneralSecurityException::class)
fun createEncryptedSharedPreferencesWithReset(
    context: Context,
    filename: String,
    masterKeyAlias: String,
): EncryptedSharedPreferences {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun doCreate(): EncryptedSharedPreferences = context.getEncryptedSharedPreferences(filename, masterKeyAlias)

    // Any exception on the first attempt, not only crypto or IO failures, wipes every stored
    // value. An exception on the second attempt is passed on to the caller.
    return try {
        doCreate()
    } catch (e: Exception) {
        // The key and the file are removed together, because values encrypted under the old key
        // could not be decrypted with a newly generated key.
        deleteMasterKey(masterKeyAlias)
        context.deleteSharedPreferences(filename)

        // Create clean EncryptedSharedPreferences after the reset.
        doCreate()
    }
}

/**
 * Returns the [EncryptedSharedPreferences] stored in [filename], encrypted with the master key [masterKeyAlias].
 */
@Throws(IOException::class, GeneralSecurityException::class)
fun Context.getEncryptedSharedPreferences(filename: String, masterKeyAlias: String): EncryptedSharedPreferences {
    // Get or create the symmetric key from the Keystore to use with EncryptedSharedPreferences
    val masterKey = getMasterKey(alias = masterKeyAlias)

    // Get or create a file with an instance of EncryptedSharedPreferences
    return EncryptedSharedPreferences.create(
        this,
        filename,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ) as EncryptedSharedPreferences
}

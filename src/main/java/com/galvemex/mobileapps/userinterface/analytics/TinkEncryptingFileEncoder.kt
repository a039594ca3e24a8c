package com.galvemex.mobileapps.userinterface.analytics

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient
import com.galvemex.mobileapps.userinterface.common.utility.deleteMasterKey

/**
 * A FileEncoder which encrypts a ByteArray (file contents) and decrypts it again.
 * Technically it is a Wrapper-Encoder of Aead
 *
 * AEAD (Authenticated Encryption with Associated Data)
 */
internal class TinkEncryptingFileEncoder private constructor(context: Context, config: Config) : FileEncoder<ByteArray, ByteArray> {

    private val tinkEncryptor = AndroidKeysetManager.Builder()
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withSharedPref(context, config.keysetName, config.prefsName)
            .withMasterKeyUri("${AndroidKeystoreKmsClient.PREFIX}${config.masterKeyAlias}")
            .build()
            .keysetHandle
            .getPrimitive(RegistryConfiguration.get(), Aead::class.java)

    /**
     * Associated data is always empty, so decrypt must also pass an empty array or authentication
     * fails.
     */
    override fun encode(original: ByteArray): ByteArray = tinkEncryptor.encrypt(original, ByteArray(0))
    override fun decode(encoded: ByteArray): ByteArray = tinkEncryptor.decrypt(encoded, ByteArray(0))

    companion object {
        /**
         * Creates an TinkEncryptingFileEncoder. That may fail, when things are not compatible. Then it will clear the keys and retry after that.
         * For that the reset-operation is needed.
         */
        fun create(context: Context, name: String, onReset: () -> Unit): TinkEncryptingFileEncoder {
            val config = Config(name)
            return try {
                doCreate(context, config)
            }
            catch (e: Exception) {
                // Both the master key and the stored keyset are dropped, because the keyset is
                // wrapped by the master key. commit() writes synchronously so the retry cannot
                // read the old keyset.
                deleteMasterKey(config.masterKeyAlias)
                context.getSharedPreferences(config.prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .remove(config.keysetName)
                    .commit()
                // Data encrypted under the old keyset becomes unreadable, so the caller clears it
                // before the new key is made. A second failure propagates.
                onReset()
                doCreate(context, config)
            }
        }

        private fun doCreate(context: Context, config: Config): TinkEncryptingFileEncoder = TinkEncryptingFileEncoder(context, config)
    }

    private data class Config(
        val masterKeyAlias: String, // alias in the Android keystore, independent from the shared preferences
        val prefsName: String,
        val keysetName: String,
    ) {
        /**
         * For example, "data_lake_logs" gives "data_lake_logs_master_key",
         * "data_lake_logs_file_encryption_keys" and "data_lake_logs_keyset".
         */
        constructor(name: String) : this(
            masterKeyAlias = "${name}_master_key",
            prefsName = "${name}_file_encryption_keys",
            keysetName = "${name}_keyset"
        )
    }
}

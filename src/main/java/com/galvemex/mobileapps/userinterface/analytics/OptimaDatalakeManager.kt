package com.galvemex.mobileapps.userinterface.analytics

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import com.galvemex.mobileapps.userinterface.common.utility.getEncryptedSharedPreferences
import java.io.File
import kotlin.reflect.full.primaryConstructor

class OptimaDatalakeManager(context: Context, oldSharedPrefs: EncryptedSharedPreferences) : DatalakeManager(
    // legacy storages (old shared prefs and separate encrypted shared prefs) are migrated into the new storages
    fileStorage = MigratingFileStorage(
        old = listOfNotNull(LogFileStorage(oldSharedPrefs), getSeparateLogFileStorage(context)),
        new = createEncryptedFileStorage(context, "data_lake_logs")
    ),
    metaDataStorage = MigratingFileStorage(
        old = listOfNotNull(LogMetaDataStorage(oldSharedPrefs), getSeparateLogMetaDataStorage(context)),
        new = DummyFileStorage()
    ),
) {
    companion object {
        private fun createEncryptedFileStorage(context: Context, name: String): EncodedFileStorage<String, ByteArray> {
            val fileStorage = FileSystemFileStorage(File(context.filesDir, name).path)
            // Called when the key is reset. Files written under the discarded key can no longer be
            // decrypted.
            val encoder = TinkEncryptingFileEncoder.create(context, name) {
                fileStorage.clearFileStorage()
            }

            // Utf8FileEncoder is outermost: on write, strings become UTF-8 bytes and are then
            // encrypted. On read, bytes are decrypted first and then decoded.
            return EncodedFileStorage(
                storage = EncodedFileStorage(
                    storage = fileStorage,
                    encoder = encoder,
                ),
                encoder = Utf8FileEncoder
            )
        }

        private fun getSeparateLogFileStorage(context: Context): LogFileStorage? = getSeparateEncryptedSharedPreferencesStorage(context, "data_lake_logs")
        private fun getSeparateLogMetaDataStorage(context: Context): LogMetaDataStorage? = getSeparateEncryptedSharedPreferencesStorage(context, "data_lake_meta")

        private inline fun <reified T : Any> getSeparateEncryptedSharedPreferencesStorage(context: Context, filename: String): T? = try {
            // T needs a primary constructor that takes the encrypted preferences.
            T::class.primaryConstructor!!.call(context.getEncryptedSharedPreferences(filename, "Un1tr0nMkEy"))
        }
        catch (e: Exception) {
            // Any failure deletes that preferences file and yields null, so listOfNotNull drops it
            // and migration continues with the remaining storages.
            context.deleteSharedPreferences(filename)
            null
        }
    }
}

/*
 * Keeps the SQLCipher health database file in the encryption state the caller asks for.
 * getDatabaseState probes whether the file opens with the stored key, without a key, or not at
 * all; the conversion methods rebuild the file into a temporary copy with sqlcipher_export and
 * handleDatabaseFiles swaps it in by renaming through a backup name. The key is generated once and
 * kept in private preferences. ensureDatabaseHasProperEncryptionState is the entry point: it logs
 * conversion errors instead of throwing, probes again, and deletes a file that no longer opens
 * either way.
 */
package com.galvemex.health.db

import android.content.Context
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import android.util.Base64
import java.io.File
import java.security.SecureRandom
import net.zetetic.database.sqlcipher.SQLiteDatabase

internal object DBUtils {
    private const val TAG = "DBUtils"
    /**
     * Name the original file is moved to during a swap; it exists only between the two renames in
     * handleDatabaseFiles.
     */
    const val DB_NAME_BACKUP = "db_health_backup"
    /**
     * Name of the file each converted copy is built in before it replaces the original.
     */
    const val DB_NAME_TEMP = "db_health_temp"
    private const val KEY_PREFERENCES = "health_db_key"
    private const val KEY_PASSWORD = "password"
    /**
     * 32 random bytes, which Base64 with NO_WRAP turns into 44 characters: ten full 3-byte groups
     * give 40, the last two bytes give three more plus one padding sign.
     */
    private const val PASSWORD_BYTES = 32

    /**
     * The database key of this installation: random bytes made on first use and kept in the app's
     * private preferences, so the same key opens the file on every start.
     */
    @Synchronized
    fun getDbPassword(context: Context): String {
        val preferences = context.getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)
        // A stored key is returned as is, so every later call and every later start gets the same
        // value.
        preferences.getString(KEY_PASSWORD, null)?.let { return it }
        val bytes = ByteArray(PASSWORD_BYTES).also { SecureRandom().nextBytes(it) }
        val password = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // commit writes synchronously, so the key is stored before any file is encrypted with it;
        // @Synchronized keeps two first calls from generating and storing different keys.
        preferences.edit().putString(KEY_PASSWORD, password).commit()
        return password
    }

    /**
     * Ensures that database has encryption state corresponding to the current code.
     * Database is encrypted if [useEncryption] is true. Otherwise database will be decrypted.
     */
    fun ensureDatabaseHasProperEncryptionState(
        context: Context,
        useEncryption: Boolean,
    ) {
        val dbState = getDatabaseState(context)
        try {
            if (useEncryption) {
                ensureDatabaseEncrypted(dbState, context)
            } else {
                ensureDatabaseDecrypted(dbState, context)
            }
        } catch (e: Exception) {
            logE(
                tag = TAG,
                message = DebugMessage.publicMessage("An error occurred during database encryption/decryption: ${useEncryption.describe()}"),
            )
        }

        // If database is in unknown state we delete it
        val newDbState = getDatabaseState(context)
        // A file in this state opens neither with the stored key nor without one, so it cannot be
        // used in either mode.
        if (newDbState == DBState.UNKNOWN) {
            deleteDatabase(context)
        }
    }

    private fun Boolean.describe(): String {
        return if (this) "encryption" else "decryption"
    }

    private fun ensureDatabaseEncrypted(
        dbState: DBState,
        context: Context,
    ) {
        // Only a readable plain file is converted; NOT_EXISTS and UNKNOWN are skipped here, and
        // UNKNOWN is dealt with by the caller's second probe.
        if (dbState == DBState.OK_NOT_ENCRYPTED) {
            logD(TAG, DebugMessage.publicMessage("Start database encryption"))
            val dbPass = getDbPassword(context)
            encryptDatabase(context, dbPass)
            logD(TAG, DebugMessage.publicMessage("Finish database encryption"))
        } else {
            logD(TAG, DebugMessage.publicMessage("Skipping database encryption, as it's already encrypted or doesn't exist yet"))
        }
    }

    private fun ensureDatabaseDecrypted(
        dbState: DBState,
        context: Context,
    ) {
        // Mirror of ensureDatabaseEncrypted: only OK_ENCRYPTED leads to a rebuild.
        if (dbState == DBState.OK_ENCRYPTED) {
            logD(TAG, DebugMessage.publicMessage("Start database decryption"))
            val dbPass = getDbPassword(context)
            decryptDatabase(context, dbPass)
            logD(TAG, DebugMessage.publicMessage("Finish database decryption"))
        } else {
            logD(TAG, DebugMessage.publicMessage("Skipping database decryption, as it's already decrypted or doesn't exist yet"))
        }
    }

    fun getDatabaseState(context: Context): DBState {
        // The native library must be loaded before any SQLiteDatabase call; loading it again in
        // the same process has no effect.
        System.loadLibrary("sqlcipher")
        val dbfile = context.getDatabasePath(HealthDatabase.HEALTH_DB_NAME)
        return when {
            !dbfile.exists() -> DBState.NOT_EXISTS
            // The stored key is tried first; getDbPassword creates and stores a key here if none
            // exists yet, even when the file turns out to be plain.
            tryAccess { openDatabaseReadOnly(dbfile, getDbPassword(context)) } -> DBState.OK_ENCRYPTED
            // Only if the key fails is the file opened with no key; a file that fails both, for
            // example one keyed with another password or a damaged one, is UNKNOWN.
            tryAccess { openDatabaseReadOnly(dbfile) } -> DBState.OK_NOT_ENCRYPTED
            else -> DBState.UNKNOWN
        }
    }

    private fun tryAccess(dbProvider: () -> SQLiteDatabase): Boolean {
        // Reading the version makes the connection read the file, so a wrong key shows up as a
        // failure here; use closes an opened connection, and any exception just makes the result
        // false.
        return runCatching {
            dbProvider().use {
                it.version
            }
        }.isSuccess
    }

    fun deleteDatabase(context: Context) {
        context.getDatabasePath(HealthDatabase.HEALTH_DB_NAME).delete()
    }

    /**
     * Recreates db, which is encrypted in the same place.
     *
     * Db version is copied.
     */
    fun encryptDatabase(
        context: Context,
        password: String,
    ) {
        System.loadLibrary("sqlcipher")

        val dbFile = context.getDatabasePath(HealthDatabase.HEALTH_DB_NAME)
        // The plain source is opened only to read its version, which is set on the copy explicitly
        // below.
        val sourceVersion =
            openDatabaseReadWrite(dbFile).use {
                it.version
            }
        val dbTempFile = context.getDatabasePath(DB_NAME_TEMP)
        // A temp file left by an earlier failed run is removed so the export starts from an empty
        // file.
        dbTempFile.delete()

        val db: SQLiteDatabase = openOrCreateDatabase(dbTempFile, password)
        try {
            // The plain original is attached to the new keyed connection under the schema name
            // plaintext, its path bound as a parameter.
            val attachStatement = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            try {
                attachStatement.bindString(1, dbFile.absolutePath)
                attachStatement.execute()
                // Copies every table and row from plaintext into main, which is the new keyed temp
                // file.
                db.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
                db.rawExecSQL("DETACH DATABASE plaintext")
                // With the same version, Room does not see the swapped-in file as a different
                // schema version.
                db.version = sourceVersion
            } finally {
                attachStatement.close()
            }
        } finally {
            db.close()
        }

        // Reached only after the keyed connection has closed without error, so the temp file is
        // complete before the swap.
        handleDatabaseFiles(context, dbFile, dbTempFile)
    }

    /**
     * Recreates db, which is decrypted in the same place.
     *
     * Db version is copied.
     */
    fun decryptDatabase(
        context: Context,
        password: String,
    ) {
        System.loadLibrary("sqlcipher")

        val dbFile = context.getDatabasePath(HealthDatabase.HEALTH_DB_NAME)
        val db: SQLiteDatabase = openDatabaseReadWrite(dbFile, password)
        val dbTempFile = context.getDatabasePath(DB_NAME_TEMP)
        val (sourceVersion, dbTemp) = db.use {
            val sourceVersion = db.version
            dbTempFile.delete()
            // This connection to the plain temp file stays open past db.use only so the version
            // can be set afterwards; on an export error it is closed before rethrowing.
            val dbTemp: SQLiteDatabase = openOrCreateDatabase(dbTempFile, null)
            try {
                // Roles are reversed here: the keyed original is main and the plain temp file is
                // attached as plaintext.
                val attachStatement = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
                try {
                    attachStatement.bindString(1, dbTempFile.absolutePath)
                    attachStatement.execute()
                    // With one argument the export copies main, the keyed original, into
                    // plaintext, the temp file.
                    db.rawExecSQL("SELECT sqlcipher_export('plaintext')")
                    db.rawExecSQL("DETACH DATABASE plaintext")
                } finally {
                    attachStatement.close()
                }
            } catch (e: Exception) {
                dbTemp.close()
                throw e
            }
            sourceVersion to dbTemp
        }
        // The version is written through the temp file's own connection once the keyed connection
        // is closed; use then closes it too.
        dbTemp.use { it.version = sourceVersion }

        handleDatabaseFiles(context, dbFile, dbTempFile)
    }

    /**
     * Swaps the temp file in place of the original through the backup name; on a failed rename the
     * temp file is removed, and if the original was already moved it is renamed back, before an
     * IllegalStateException is thrown.
     */
    private fun handleDatabaseFiles(
        context: Context,
        dbFile: File,
        dbTempFile: File,
    ) {
        val dbBackup = context.getDatabasePath(DB_NAME_BACKUP)
        // An older backup is removed first so the backup name holds only this run's original.
        dbBackup.delete()

        // Rename original db to backup file
        if (!dbFile.renameTo(dbBackup)) {
            dbTempFile.delete()
            throw IllegalStateException("Could not rename $dbFile to $dbBackup")
        }

        // Rename temp db with original db extension
        if (!dbTempFile.renameTo(dbFile)) {
            dbTempFile.delete()

            // Restore original db from backup
            dbBackup.renameTo(dbFile)

            throw IllegalStateException("Could not rename $dbTempFile to $dbFile")
        }

        // Reached only when both renames succeeded, so the moved original is no longer needed.
        dbBackup.delete()
    }

    /**
     * The openers all take the absolute path and pass the password as the bytes of its Base64
     * text, not the decoded random bytes; with no password a null key is passed.
     */
    private fun openDatabaseReadOnly(
        path: File,
        password: String? = null,
    ): SQLiteDatabase {
        return SQLiteDatabase.openDatabase(
            path.absolutePath,
            password?.toByteArray(),
            null,
            SQLiteDatabase.OPEN_READONLY,
            null,
        )
    }

    private fun openDatabaseReadWrite(
        path: File,
        password: String? = null,
    ): SQLiteDatabase {
        return SQLiteDatabase.openDatabase(
            path.absolutePath,
            password?.toByteArray(),
            null,
            SQLiteDatabase.OPEN_READWRITE,
            null,
        )
    }

    /**
     * Creates the file when it is missing, which is how each conversion gets a fresh temp file
     * after deleting the old one.
     */
    private fun openOrCreateDatabase(
        path: File,
        password: String?,
    ): SQLiteDatabase {
        return SQLiteDatabase.openOrCreateDatabase(
            path.absolutePath,
            password?.toByteArray(),
            null,
            null,
        )
    }
}

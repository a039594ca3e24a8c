package com.galvemex.health.db

import android.content.Context
import androidx.room.RoomDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * With encryption the database is opened through SQLCipher with the key of this installation;
 * otherwise Room's default SQLite helper is used.
 */
internal fun <T : RoomDatabase> RoomDatabase.Builder<T>.resolveOpenHelperFactory(
    context: Context,
    useEncryption: Boolean,
): RoomDatabase.Builder<T> =
    if (useEncryption) openHelperFactory(SupportOpenHelperFactory(DBUtils.getDbPassword(context).toByteArray())) else this

/*
 * Stand-in for the maker's library sqliteinfodbprovider (the reader of the product info database
 * "MobileInfoData.sqlite3" that ships with the app), which cannot be had. It reads a plain SQLite
 * file of the app's databases folder, copied there from the app's assets when the app ships one:
 * table InfoItems(ProductKey, ProductVersion, ItemKey, Value). Without the file there are no
 * products: no versions, and every item lookup fails.
 */
package com.galvemex.sqliteinfodbprovider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.FileNotFoundException
import java.io.IOException

class SqLiteInfoDbProvider(private val appContext: Context, private val infoDbFileName: String) {

    private fun <T> read(query: (SQLiteDatabase) -> T): T? {
        val file = appContext.getDatabasePath(infoDbFileName)
        if (!file.exists()) {
            try {
                appContext.assets.open(infoDbFileName).use { input ->
                    file.parentFile?.mkdirs()
                    file.outputStream().use { input.copyTo(it) }
                }
            } catch (e: FileNotFoundException) {
                return null
            }
        }
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use(query)
    }

    fun getProductVersions(productKey: String): ArrayList<String> = read { db ->
        db.rawQuery("SELECT DISTINCT ProductVersion FROM InfoItems WHERE ProductKey = ?", arrayOf(productKey)).use { cursor ->
            ArrayList<String>().apply { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
    } ?: ArrayList()

    @Throws(IOException::class)
    fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): String = read { db ->
        db.rawQuery(
            "SELECT Value FROM InfoItems WHERE ProductKey = ? AND ProductVersion = ? AND ItemKey = ?",
            arrayOf(productKey, productVersion, itemKey),
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    } ?: throw IOException("no info item $itemKey for $productKey $productVersion in $infoDbFileName")
}

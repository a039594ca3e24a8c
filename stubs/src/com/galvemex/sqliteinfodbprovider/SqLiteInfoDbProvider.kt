// Stand-in for the maker's product-information database library (com.galvemex.sqliteinfodbprovider),
// which is not available. It reads an SQLite file of that name bundled in the app's assets, table
// info_items(product_key, product_version, item_key, value); without the bundled file each read
// fails with an IOException, as a missing database does.
package com.galvemex.sqliteinfodbprovider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.IOException

class SqLiteInfoDbProvider(private val appContext: Context, private val infoDbFileName: String) {

    private val database: SQLiteDatabase by lazy {
        val file = File(appContext.cacheDir, infoDbFileName)
        if (!file.exists()) {
            try {
                appContext.assets.open(infoDbFileName).use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (e: IOException) {
                throw IOException("Info database $infoDbFileName is not bundled", e)
            }
        }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
    }

    @Throws(IOException::class)
    fun getInfoItemString(productKey: String, productVersion: String, itemKey: String): String? =
        database.rawQuery(
            "SELECT value FROM info_items WHERE product_key = ? AND product_version = ? AND item_key = ?",
            arrayOf(productKey, productVersion, itemKey)
        ).use { if (it.moveToFirst()) it.getString(0) else null }

    @Throws(IOException::class)
    fun getProductVersions(productKey: String?): ArrayList<String> =
        database.rawQuery(
            "SELECT DISTINCT product_version FROM info_items WHERE ? IS NULL OR product_key = ?",
            arrayOf(productKey, productKey)
        ).use { cursor -> ArrayList<String>().apply { while (cursor.moveToNext()) add(cursor.getString(0)) } }
}

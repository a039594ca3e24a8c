/*
 * Reads product versions and info strings from a local SQLite database through
 * SqLiteInfoDbProvider. Null inputs give an empty list or an error result, and string lookup
 * failures come back in StringResultOrError rather than being thrown.
 */
package com.galvemex.mobileapps.application.impl

import android.content.Context
import com.galvemex.mobileapps.application.InfoAccessPoint
import com.galvemex.mobileapps.application.StringResultOrError
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider

class DefaultInfoAccessPoint(context: Context): InfoAccessPoint() {
    private val filename = "MobileInfoData"
    private val fileExtension = "sqlite3"

    /**
     * The database file name resolves to MobileInfoData.sqlite3.
     */
    private val infoDbProvider = SqLiteInfoDbProvider(context, "$filename.$fileExtension")

    override fun getProductVersions(optionalProductKey: String?): ArrayList<String> {
        if (optionalProductKey == null) {
            return ArrayList()
        }
        return infoDbProvider.getProductVersions(optionalProductKey)
    }

    override fun getInfoItemString(optionalProductKey: String?, optionalProductVersion: String?, optionalItemKey: String?): StringResultOrError {
        try {
            // Nulls are checked in key, version, item order, so only the first null argument is
            // reported.
            val productKey = optionalProductKey ?: return StringResultOrError(null, "product key is null")
            val productVersion = optionalProductVersion ?: return StringResultOrError(null, "product version is null")
            val itemKey = optionalItemKey ?: return StringResultOrError(null, "itemKey is null")
            val string = infoDbProvider.getInfoItemString(productKey, productVersion, itemKey)
            return StringResultOrError(string, null)
        } catch (e: Exception) {
            return StringResultOrError(null, e.message)
        }
    }
}

/*
 * Answers InfoRepository lookups from a local SQLite database opened through SqLiteInfoDbProvider,
 * passing each call straight to the provider.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.content.Context
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider
import java.io.IOException

public class DefaultInfoRepository(
    applicationContext: Context
) : InfoRepository {

    companion object {
        private const val INFO_DB_NAME = "MobileInfoData.sqlite3"
    }

    /**
     * One provider is created with the repository under a fixed database name, and both lookups
     * share it.
     */
    private val infoDbProvider = SqLiteInfoDbProvider(applicationContext, INFO_DB_NAME)

    @Throws(IOException::class)
    override fun getInfoItem(productKey: String, productVersion: String, itemKey: String): String? =
        infoDbProvider.getInfoItemString(productKey, productVersion, itemKey)

    override fun getProductVersions(productKey: String): ArrayList<String> =
        infoDbProvider.getProductVersions(productKey)
}

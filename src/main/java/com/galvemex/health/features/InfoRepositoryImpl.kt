/*
 * Reads product data from an info database through HealthInfoAccess, building each query from the
 * product key.
 */
package com.galvemex.health.features

import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.utils.Version

internal class InfoRepositoryImpl(private val infoAccess: HealthInfoAccess) : InfoRepository {

    override fun getDeviceProductVersions(productKey: String): List<String> {
        val infoItem = "InfoType=HiProductMobile | HiType=$productKey"
        return infoAccess
            .getProductVersions(infoItem)
            .map { Version(it) }
            .sorted()
            .map { it.number }
    }

    override fun getDeviceSupportedObjectsXml(
        productKey: String,
        productVersion: String,
        baseProductVersion: String?
    ): String? {
        return try {
            infoAccess.getInfoItemXml(
                infoItem = "InfoType=HiProductMobile | HiType=$productKey",
                productVersion = productVersion,
                baseProductVersion = baseProductVersion,
                elementName = "InfoType=HiSupportedObjectsMobile"
            )
        } catch (ex: Throwable) {
            // Any Throwable from the read is logged and turned into null, so callers must treat
            // null as a failed read.
            logE(
                "InfoRepositoryImpl",
                DebugMessage.publicMessage("Info DB data read Failed. Reason: "),
                *ex.asDebugMessages(),
            )
            null
        }
    }
}

/*
 * Adapts the SDK logger to the common logger, converting levels in both directions on every call.
 */
package com.galvemex.mobileapps.platformabstraction.logging.impl

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger as CommonPlatformLogger
import com.galvemex.platformabstraction.logging.PlatformLogger as LoggingSdk

open class PlatformLogger(
    private val platformLogger: LoggingSdk
) : CommonPlatformLogger() {

    override fun setExcludeFilter(filter: ArrayList<LogLevel>) {
        // Stores a freshly converted copy with duplicates kept, so later edits to the caller's
        // list do not reach the SDK filter.
        platformLogger.excludeFilter = ArrayList(filter.map { it.toLogLevelSdk() })
    }

    /**
     * Returns a new list on each call, so changing it alters nothing until it is passed back
     * through setExcludeFilter.
     */
    override fun getExcludeFilter(): ArrayList<LogLevel> =
        ArrayList(platformLogger.excludeFilter.map { it.toLogLevel() })

    override fun log(level: LogLevel, message: String) = platformLogger.log(level.toLogLevelSdk(), message)

}

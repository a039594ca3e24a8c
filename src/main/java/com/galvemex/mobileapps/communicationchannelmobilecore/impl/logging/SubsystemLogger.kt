/*
 * Pairs two loggers for one category under different prefixes: log writes only to the native one,
 * and the common one is exposed for callers to use directly.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel

class SubsystemLogger(category: Category) {

    private val nativeCategoryPrefix = "native-bridge"
    private val commonCategoryPrefix = "common-bridge"

    private val nativeLogger = Logger(nativeCategoryPrefix, category)
    val common = Logger(commonCategoryPrefix, category)

    fun log(level: BridgeLogLevel, message: String) = nativeLogger.log(level, message)
}

package com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging

import android.util.Log
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger

/**
 * The parts of the bridge that log under their own name.
 */
enum class Category { GENERAL, BLUETOOTH_ADAPTER, CONNECTION, DISCOVERY, PAIRING }

/**
 * Writes to the Android log under the tag "prefix-category". The bridges hand the common-bridge
 * instances to the native core, which logs through them.
 */
class Logger(prefix: String, category: Category) : BridgeLogger() {
    private val tag = "$prefix-${category.name.lowercase()}"

    override fun log(level: BridgeLogLevel, message: String) {
        when (level) {
            BridgeLogLevel.ERROR -> Log.e(tag, message)
            BridgeLogLevel.DEBUG -> Log.d(tag, message)
        }
    }

    companion object {
        val general = SubsystemLogger(Category.GENERAL)
        val bluetoothAdapter = SubsystemLogger(Category.BLUETOOTH_ADAPTER)
        val connection = SubsystemLogger(Category.CONNECTION)
        val discovery = SubsystemLogger(Category.DISCOVERY)
        val pairing = SubsystemLogger(Category.PAIRING)
    }
}

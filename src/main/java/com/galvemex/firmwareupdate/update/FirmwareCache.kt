/*
 * Stores FirmwareItem objects as Gson JSON strings in SharedPreferences and reads them back. Every
 * key is built by createItemKey from a serial number and a new product id, so getItem finds
 * exactly what add wrote and remove deletes it; hasFirmware instead scans all stored keys for the
 * serial prefix.
 */
package com.galvemex.firmwareupdate.update

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvemex.firmwareupdate.update.model.FirmwareItem

internal class FirmwareCache(private val sharedPref: SharedPreferences) {
    private companion object {
        const val PREFIX = "FW_CACHE-"
    }

    fun getItem(
        serialNumber: String,
        newProductId: String,
    ): FirmwareItem? {
        val key = createItemKey(serialNumber, newProductId)
        // An absent key returns null before any JSON parsing happens.
        val json = sharedPref.getString(key, null) ?: return null

        val type = object : TypeToken<FirmwareItem>() {}.type
        return Gson().fromJson(json, type)
    }

    fun add(item: FirmwareItem) {
        val editor = sharedPref.edit()
        val gson = Gson().toJson(item)
        editor.putString(item.createKey(), gson)
        // commit writes the change synchronously on the calling thread.
        editor.commit()
    }

    fun remove(items: List<FirmwareItem>) {
        val editor = sharedPref.edit()

        items.forEach { item ->
            editor.remove(item.createKey())
        }

        editor.commit()
    }

    /**
     * Matches any cached item for this serial, whatever its product id.
     */
    fun hasFirmware(deviceSerialNumber: String): Boolean = sharedPref.all.keys.any { it.startsWith("$PREFIX$deviceSerialNumber") }

    private fun FirmwareItem.createKey() = createItemKey(this.serialNumber, this.newProductId)

    /**
     * For example, serial A1 and product P2 give the key FW_CACHE-A1;P2.
     */
    private fun createItemKey(
        serialNumber: String,
        newProductId: String,
    ) = "$PREFIX$serialNumber;$newProductId"
}

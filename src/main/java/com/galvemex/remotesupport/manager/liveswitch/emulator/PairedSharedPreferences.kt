/*
 * Keeps the serial numbers of the left and right sides under fixed keys in one private preferences
 * file. The file is opened again from the given context on each call. The remove methods drop one
 * side, and clear drops both.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.content.Context
import androidx.core.content.edit

/**
 * The serial numbers of the emulated devices paired on each side, kept in the app's preferences.
 */
object PairedSharedPreferences {
    private const val NAME = "remotesupport_paired_emulator"
    private const val LEFT = "left_serial_number"
    private const val RIGHT = "right_serial_number"

    private fun preferences(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Returns null when no serial number is stored for that side.
     */
    fun getLeftSerialNumber(context: Context): String? = preferences(context).getString(LEFT, null)

    fun getRightSerialNumber(context: Context): String? = preferences(context).getString(RIGHT, null)

    /**
     * edit applies the change asynchronously, so it shows in memory at once and reaches disk
     * later; setting a side again overwrites its value.
     */
    fun setLeftSerialNumber(context: Context, serialNumber: String) = preferences(context).edit { putString(LEFT, serialNumber) }

    fun setRightSerialNumber(context: Context, serialNumber: String) = preferences(context).edit { putString(RIGHT, serialNumber) }

    fun removeLeft(context: Context) = preferences(context).edit { remove(LEFT) }

    fun removeRight(context: Context) = preferences(context).edit { remove(RIGHT) }

    fun clear(context: Context) = preferences(context).edit { clear() }
}

package com.galvemex.remotecontrol.implementation

import android.content.Context
import android.content.SharedPreferences
import com.galvemex.remotecontrol.BinauralOptionalDeviceSerial
import java.io.File

/**
 * Where the data of a device pair is stored: preferences and a file directory named after the
 * prefix and the serial numbers of the pair.
 */
internal object StorageHandler {

    fun atLeastOneSideSet(serials: BinauralOptionalDeviceSerial): Boolean =
        !serials.leftValue.isNullOrBlank() || !serials.rightValue.isNullOrBlank()

    /**
     * For example "remotecontrol_L123_R456"; a side without a serial stays empty.
     */
    fun prefQualification(devices: BinauralOptionalDeviceSerial, prefix: String): String =
        "${prefix}_L${devices.leftValue.orEmpty()}_R${devices.rightValue.orEmpty()}"

    fun getQualifiedPreferenceStore(devices: BinauralOptionalDeviceSerial, context: Context, prefix: String): SharedPreferences =
        context.getSharedPreferences(prefQualification(devices, prefix), Context.MODE_PRIVATE)

    fun getQualifiedFileStoreDirectory(devices: BinauralOptionalDeviceSerial, context: Context, prefix: String): File =
        File(context.filesDir, prefQualification(devices, prefix))
}

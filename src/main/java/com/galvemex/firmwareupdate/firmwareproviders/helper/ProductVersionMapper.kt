package com.galvemex.firmwareupdate.firmwareproviders.helper

import com.galvemex.firmwareupdate.InfoAccess
import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.version

/**
 * Finds the highest firmware version the info database knows for a device's type; versions compare
 * part by part as numbers ("1.10" is above "1.9").
 */
class ProductVersionMapper(private val infoAccess: InfoAccess) {

    /**
     * The device's own version when the database lists none for its type.
     */
    fun getLatestTargetVersionForDevice(descriptor: Descriptor): String =
        infoAccess.getProductVersions("InfoType=HiProductMobile | HiType=${descriptor.deviceType}")
            .maxWithOrNull(VERSION_ORDER)
            ?: descriptor.version.orEmpty()

    private companion object {
        val VERSION_ORDER = Comparator<String> { a, b ->
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }
                .firstOrNull { it != 0 } ?: 0
        }
    }
}

package com.galvemex.firmwareupdate.firmwaredevice

/**
 * productId is read as "type;version", so "A;1.4" gives "1.4"; null when there is no ';'.
 */
internal val Descriptor.version: String?
    get() = productId.split(";").takeIf { it.size >= 2 }?.get(1)

/**
 * split always returns at least one element, so "" gives "".
 */
internal val Descriptor.deviceType: String?
    get() = productId.split(";").takeIf { it.isNotEmpty() }?.first()

/*
 * Maps the SDK main brand onto the bridge brand, mostly by identical name, though one constant
 * loses its underscore. UNDEFINED maps to UNDEFINED, while any value not listed falls through else
 * to UNKNOWN, so the two stay distinct.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceBrandBridge
import com.galvemex.mobilesdk.services.common.MainBrand

internal fun MainBrand.toDeviceBrandBridge() : DeviceBrandBridge = when(this) {
    MainBrand.PHONAK -> DeviceBrandBridge.PHONAK
    MainBrand.UNITRON -> DeviceBrandBridge.UNITRON
    MainBrand.ADVANCED_BIONICS -> DeviceBrandBridge.ADVANCEDBIONICS
    MainBrand.HANSATON -> DeviceBrandBridge.HANSATON
    MainBrand.VISTA -> DeviceBrandBridge.VISTA
    MainBrand.SENNHEISER -> DeviceBrandBridge.SENNHEISER
    MainBrand.UNDEFINED -> DeviceBrandBridge.UNDEFINED
    else -> DeviceBrandBridge.UNKNOWN
}

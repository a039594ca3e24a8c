/*
 * Maps the SDK fitting type onto the bridge fitting type one to one, with DEFAULT and CUSTOMER
 * gaining a _FITTING suffix. There is no else branch, so every FittingType value must be listed.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingTypeBridge
import com.galvemex.mobilesdk.services.common.FittingType

internal fun FittingType.toDeviceFittingTypeBridge() : DeviceFittingTypeBridge =
    when(this) {
    FittingType.UNKNOWN -> DeviceFittingTypeBridge.UNKNOWN
    FittingType.DEFAULT -> DeviceFittingTypeBridge.DEFAULT_FITTING
    FittingType.CUSTOMER -> DeviceFittingTypeBridge.CUSTOMER_FITTING
    FittingType.LOCKED -> DeviceFittingTypeBridge.LOCKED
}

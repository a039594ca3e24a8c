/*
 * Maps the SDK fitting side onto the bridge side, LEFT to LEFT and RIGHT to RIGHT; with no else,
 * any new Side value must be added here.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingSideBridge
import com.galvemex.mobilesdk.common.Side

internal fun Side.toDeviceFittingSideBridge() : DeviceFittingSideBridge = when(this) {
    Side.LEFT -> DeviceFittingSideBridge.LEFT
    Side.RIGHT -> DeviceFittingSideBridge.RIGHT
}

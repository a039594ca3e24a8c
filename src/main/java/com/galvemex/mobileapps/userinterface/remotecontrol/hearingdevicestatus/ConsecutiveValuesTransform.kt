/*
 * Scan step that shifts a pair: accumulator (a, b) with new value c yields (b, c).
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import com.galvemex.mobilesdk.services.common.DeviceState

internal val consecutiveValuesTransform: suspend (Pair<DeviceState?, DeviceState?>, DeviceState) -> Pair<DeviceState?, DeviceState> =
    { pair, value -> pair.second to value }

/*
 * Returns the value of the first entry whose device key has the given side, or null if there is
 * none. Works on a map or on each map a flow emits.
 */
package com.galvemex.mobileapps.application.util

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.Side
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T> Map<DeviceKey, T>.getSideRelatedValue(side: Side) = entries.find { it.key.side == side }?.value

fun <T> Flow<Map<DeviceKey, T>>.getSideRelatedFlow(side: Side) = map { it.getSideRelatedValue(side) }

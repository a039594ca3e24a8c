/*
 * Looks up the paired DeviceKey for a given Side and throws SMException with DeviceNotPaired when
 * none matches.
 */
@file:JvmName("PairingManagerKt")

package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side

suspend fun PairingManager.getDeviceForSide(side: Side): DeviceKey =
    getPairedDevices().firstOrNull {
        // If several keys share a side, set iteration order decides which one is returned.
        it.side == side
    } ?: throw SMException(
        SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired("No paired device found for side $side"))
    )

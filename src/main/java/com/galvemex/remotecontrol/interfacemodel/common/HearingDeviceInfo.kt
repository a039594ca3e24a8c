/*
 * Holds, as plain values, what is known of one initialized device, built from a DeviceInfo by
 * copying its fields, with the private label turned into HiPrivateLabel through deglued.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel

/**
 * What the remote control knows of one initialized hearing device.
 */
data class HearingDeviceInfo(
    val privateLabel: HiPrivateLabel,
    val isPaired: Boolean,
    val isBinaurallyFitted: Boolean,
    val supportsPersistency: Boolean,
    val persistableCustomPresetsLimit: Int?,
    val persistableCustomPresetsPerBaseLimit: Int?,
) {
    /**
     * Arguments go by position, so the three Booleans and the two Int? limits must keep the order
     * of the primary constructor.
     */
    constructor(deviceInfo: DeviceInfo) : this(
        deviceInfo.privateLabel.deglued,
        deviceInfo.isPaired,
        deviceInfo.isBinaurallyFitted,
        deviceInfo.supportsPersistency,
        deviceInfo.persistableCustomPresetsLimit,
        deviceInfo.persistableCustomPresetsPerBaseLimit,
    )
}

/*
 * Lists the two device objects, boot Unix time and time since reboot, that the boot timestamp
 * feature declares as its requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object BootTimestampRequirements : FeatureRequirements {

    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.UNIX_TIME_OF_BOOT,
        DeviceObjectId.TIME_SINCE_REBOOT,
    )

    override val requireAllDeviceObjects: Boolean = true
}

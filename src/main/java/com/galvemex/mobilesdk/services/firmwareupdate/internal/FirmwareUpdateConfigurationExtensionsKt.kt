/*
 * Wraps the configuration's network type provider in a lambda that converts each fresh result to
 * the firmware update library's NetworkType and passes null through unchanged.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.mobilesdk.common.internal.network.toFirmwareUpdateNetworkType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration

internal fun FirmwareUpdateConfiguration.firmwareUpdateNetworkTypeProvider(): () -> NetworkType? {
    return {
        networkTypeProvider.invoke()?.toFirmwareUpdateNetworkType()
    }
}

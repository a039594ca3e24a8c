/*
 * Declares that the digital listening check mode feature needs exactly one device object, which
 * `SideDependentFeatureImpl` receives as its requirements.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object DigitalListeningCheckModeFeatureRequirements: FeatureRequirements {

    override val deviceObjectIds = listOf(
        DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION,
    )
}

/*
 * Lists the three device objects the license feature depends on, used as the default requirements
 * in RogerLicenseInfoFeatureImpl and matching the objects read chooses among.
 */
package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object RogerLicenseInfoRequirements : FeatureRequirements {
  override val deviceObjectIds = listOf(
    DeviceObjectId.ROGER_LICENSES,
    DeviceObjectId.STREAMING_TYPE_TABLE,
    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
  )
}

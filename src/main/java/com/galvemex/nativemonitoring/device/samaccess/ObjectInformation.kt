package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError

/**
 * Object information that gives basic information about an object's module.
 *
 * @property deviceObjectId The related device object id.
 * @property isNotifiable True if the passed device object id is notifiable.
 * @property supportedObjectCount High level information about the quantity of the requested objects.
 */
data class ObjectInformation(
    val deviceObjectId: DeviceObjectId,
    val isNotifiable: Boolean,
    val supportedObjectCount: SupportedObjectCount,
) {
    /**
     * Evaluates high level information about the quantity of the requested objects.
     * @return Result that simplifies further processing based on the fact if information could be read or not.
     */
    val count: Result<Int>
        get() = when (supportedObjectCount) {
            // Only Fixed and Reference yield a count, so callers can branch on success instead of
            // matching every case. NotApplicable maps to NotSupported, which keeps it apart from
            // the Internal failure below.
            SupportedObjectCount.NotApplicable -> Result.failure(MonitoringError.NotSupported())
            is SupportedObjectCount.Fixed -> Result.success(supportedObjectCount.count)
            is SupportedObjectCount.Reference -> Result.success(supportedObjectCount.count)
            // Dynamic and Unknown carry no count to return, so both share one Internal failure.
            SupportedObjectCount.Dynamic,
            SupportedObjectCount.Unknown,
            -> Result.failure(MonitoringError.Internal("Count cannot be statically queried"))
        }
}

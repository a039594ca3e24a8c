/*
 * Stores, per device object, the boot cycle ids read from it with the sequence number of the first
 * id, so an analytics type can fetch that keeper through its boot cycle source id.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.validateBootCycleIdSequence
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Public

internal class BootCycleIdRegistry(private val logger: PrivacyLogger) {

    companion object {
        const val TAG = "BootCycleIdRegistry"
    }

    private val _bootCycleMap = mutableMapOf<DeviceObjectId, BootCycleWithSeqNumbersKeeper>()

    val bootCycleMap: Map<DeviceObjectId, BootCycleWithSeqNumbersKeeper>
        get() = _bootCycleMap

    fun setBootCycleIds(deviceObjectId: DeviceObjectId, initSeqNumber: Int, bootCycleIds: List<Long>) {
        // An empty list leaves any earlier entry for this device in place.
        if (bootCycleIds.isEmpty()) {
            return
        }
        // A failed sequence check is only logged; the ids are stored anyway.
        if(!validateBootCycleIdSequence(bootCycleIds)) {
            logger.error(TAG, Public("bootCycleIds must be grouped without repetition"))
        }

        _bootCycleMap[deviceObjectId] = BootCycleWithSeqNumbersKeeper(initSeqNumber, bootCycleIds.toLongArray())
    }

    fun getBootCycleWithSeqNumbersKeeper(analyticsType: AnalyticsObjectType): BootCycleWithSeqNumbersKeeper? {
        // Gives null when the type has no source id or that device has no entry.
        return analyticsType.bootCycleSourceId?.let {
            _bootCycleMap[it]
        }
    }
}

/*
 * Reads a device's charging-period sequence numbers and, for a given read pointer, its
 * charging-period time table. Each read builds a request with the creator, runs it in the
 * background and rethrows failures as device communication exceptions.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.exception.toDeviceCommunicationException

internal class ChargingPeriodsServiceImpl(
    private val device: HCHealthDevice,
    private val requestCreator: SamReadRequestCreator,
) : ChargingPeriodsService {
    override suspend fun readSeqNumbers(): ChargingPeriods {
        val request = requestCreator.chargingPeriodsSeqNumbers()

        // The response is expected to be a single object whose content is ChargingPeriods; both
        // are cast directly.
        return device.samAccess.readObjectInBackground(request)
            .getOrElse { throw it.toDeviceCommunicationException(device) }
            .let { it as SingularDeviceObject }
            .content as ChargingPeriods
    }

    override suspend fun readChargingPeriods(
        context: SamReadRequestPointer,
    ): List<ChargingPeriodsTime> {
        val request = requestCreator.chargingPeriodsTimeTable(context)

        return device.samAccess.readObjectInBackground(request)
            .getOrElse { throw it.toDeviceCommunicationException(device) }
            .let { it as ArrayDeviceObject<*> }
            .content
            .filterIsInstance<ChargingPeriodsTime>()
    }
}

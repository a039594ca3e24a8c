/*
 * Reads a device's heart-rate logs and turns its live heart-rate stream on and off through the
 * device's sam access. Each read builds a request with readRequestCreator, runs it with
 * readObjectInBackground and unwraps the result with the private getOrThrow helper. The live flow
 * maps subscription notifications into DeviceLiveValue.HeartRate values. Start and stop writes
 * come from writeRequestCreator, log their outcome with the device serial number, and return the
 * write Result instead of throwing.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTable
import com.galvemex.communicationtypes.generated.HeartRateMeasurementsTemperatureTable
import com.galvemex.communicationtypes.generated.HeartRateStreamDataDeviceObject
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.suspendWrite
import com.galvemex.health.logger.debugging.DebugMessage.Companion.privateMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.publicMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.serialNumberMessage
import com.galvemex.health.logger.logD
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal class HeartRateLoggingServiceImpl(
    private val device: HCHealthDevice,
    private val readRequestCreator: SamReadRequestCreator,
    private val writeRequestCreator: SamWriteRequestCreator,
) : HeartRateLoggingService {
    private val tag = "HeartRateLoggingService"
    /**
     * Read once when the object is built and reused in every start and stop log line.
     */
    private val serialNumber = device.serialNumber

    /**
     * Rethrows a failed read as a device communication exception, otherwise casts the read object to [T].
     */
    private inline fun <reified T : DeviceObject> Result<DeviceObject?>.getOrThrow(): T {
        // A failed read is rethrown wrapped with this device, so callers see a device
        // communication exception rather than the raw cause.
        exceptionOrNull()?.let { throw it.toDeviceCommunicationException(device) }
        // T is reified, so this cast is checked at runtime: a successful result holding null or
        // another object type throws here and is not wrapped.
        return getOrNull() as T
    }

    override suspend fun readSeqNumbers(): RollingLogStatus {
        val readRequest = readRequestCreator.heartRateLoggingSeqNumbers()
        // The generic object is first narrowed to SingularDeviceObject and its content then to
        // RollingLogStatus; a mismatch at either step throws a cast exception.
        return device.samAccess.readObjectInBackground(readRequest).getOrThrow<SingularDeviceObject>().content as RollingLogStatus
    }

    override suspend fun readHeartRateLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTable> {
        val readRequest = readRequestCreator.heartRateMeasurementsTable(context)
        // filterIsInstance silently drops elements of any other type, so an array of other tables
        // yields an empty list, not an error.
        return device.samAccess.readObjectInBackground(readRequest).getOrThrow<ArrayDeviceObject<*>>().content.filterIsInstance<HeartRateMeasurementsTable>()
    }

    override suspend fun readTemperatureLogging(context: SamReadRequestPointer): List<HeartRateMeasurementsTemperatureTable> {
        val readRequest = readRequestCreator.heartRateMeasurementsTemperatureTable(context)
        // Same path as readHeartRateLogging, but the request targets the temperature table and
        // only elements of that table type are kept.
        return device.samAccess.readObjectInBackground(readRequest).getOrThrow<ArrayDeviceObject<*>>().content.filterIsInstance<HeartRateMeasurementsTemperatureTable>()
    }

    /**
     * Only maps notifications for HEART_RATE_STREAM_DATA; producing is started separately by
     * startHeartRateLiveValueProducing. A notification of another type fails the cast and ends the
     * flow with an exception.
     */
    override fun getSAMHeartRateFlow(): Flow<DeviceLiveValue.HeartRate> =
        device.samAccess.subscribeToObject(DeviceObjectId.HEART_RATE_STREAM_DATA)
            .map { deviceObject ->
                deviceObject as HeartRateStreamDataDeviceObject
            }.map { heartRateStreamDataDeviceObject: HeartRateStreamDataDeviceObject ->
                logD(tag, publicMessage("[HeartRate] notification received: "), privateMessage(heartRateStreamDataDeviceObject.content))
                DeviceLiveValue.HeartRate(heartRateStreamDataDeviceObject.content)
            }

    /**
     * runBlocking blocks the calling thread until the write finishes, and the block's last
     * expression, the write Result, becomes the return value.
     */
    override fun startHeartRateLiveValueProducing(timeout: Int) = runBlocking {
        logD(
            tag,
            publicMessage("[HeartRate] Starting HR live value producing for device: "),
            serialNumberMessage(serialNumber),
            publicMessage("..."),
        )


        val startAction = writeRequestCreator.heartRateStreamStartAction(timeout)
        // The write outcome is held as a Result, so a failure is logged and returned, not thrown.
        val result = device.suspendWrite(startAction)


        logD(
            tag,
            if (result.isSuccess) {
                publicMessage("[HeartRate] HR live value is STARTED for device: ")
            } else {
                publicMessage("[HeartRate] HR live value START failed for device: ")
            },
            serialNumberMessage(serialNumber),
        )

        result
    }

    /**
     * Suspending counterpart of the start call; it takes no timeout and does not block a thread.
     */
    override suspend fun stopHeartRateLiveValueProducing(): Result<Unit> {
        logD(
            tag,
            publicMessage("[HeartRate] Stopping HR live value producing for device: "),
            serialNumberMessage(serialNumber),
            publicMessage("..."),
        )

        val stopAction = writeRequestCreator.heartRateStreamStopAction()
        val result = device.suspendWrite(stopAction)

        logD(
            tag,
            if (result.isSuccess) {
                publicMessage("[HeartRate] HR live value is STOPPED for device: ")
            } else {
                publicMessage("[HeartRate] HR live value STOP failed for device: ")
            },
            serialNumberMessage(serialNumber),
        )

        return result
    }
}

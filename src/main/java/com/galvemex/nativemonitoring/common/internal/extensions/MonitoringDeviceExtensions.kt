/*
 * Extension helpers for MonitoringDevice that answer questions about side, CROS role, connection
 * state and identifiers, and that wrap high-priority SAM reads and writes in Result values. The
 * read wrappers share one pattern: build a request, read, pass the device object through a caller
 * transform, log the outcome with the method name and serial number, and return success or the
 * original failure. Array reads first look up the element count in supportedDeviceObjects. Data
 * logging and consent checks build on these reads, and withTransaction brackets a block between
 * open and close transaction writes.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingEnableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.UsageDataDisplayingState
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.SerialNumber
import java.util.UUID

internal fun Set<MonitoringDevice>.containsAllBinauralDevices(): Boolean {
    // True when no device is binaural or the set has exactly two devices. A single binaural device
    // gives false, three devices with one binaural give false, and an empty set gives true because
    // all on an empty list is true.
    return map { it.descriptor.hearingSystemType }
        .all { it != HearingSystemType.BINAURAL || size == 2 }
}

fun MonitoringDevice.isCrosRx(): Boolean =
    this.descriptor.crosIdentification.value == CrosIdentification.CROS_RX

fun MonitoringDevice.isCrosTx(): Boolean =
    this.descriptor.crosIdentification.value == CrosIdentification.CROS_TX

val MonitoringDevice.isLeftSide: Boolean
    get() = this.descriptor.side == Side.LEFT

val MonitoringDevice.isRightSide: Boolean
    get() = this.descriptor.side == Side.RIGHT

/**
 * Returns the value of the left side monitoring device, only when the map holds exactly 2 devices
 * and both a left and a right side device are present; null otherwise.
 */
internal fun <T> Map<MonitoringDevice, T>.resolveToLeftValueOrNull(): T? {
    // With exactly two keys that are not missing a side, one key is LEFT and the other RIGHT, so
    // the find below locates the left device. Two LEFT devices fail here because no RIGHT is
    // present.
    if (size != 2 || keys.isMissingSide()) return null
    val leftSideMonitoringDevice = keys.find { it.isLeftSide }
    return if (leftSideMonitoringDevice != null) this[leftSideMonitoringDevice] else null
}

// True unless the set contains both a left and a right side monitoring device.
private fun Set<MonitoringDevice>.isMissingSide(): Boolean {
    // An empty set cannot hold either side, so it counts as missing one.
    if (isEmpty()) return true

    val containsLeftSide = any { it.isLeftSide }
    if (!containsLeftSide) return true

    // a LEFT side is present, so only a RIGHT side is still needed for both sides.
    return !any { it.isRightSide }
}

val MonitoringDevice.isConnected: Boolean
    get() = this.connectionState.value == DeviceConnectionState.CONNECTED

val MonitoringDevice.hdContextId
    get() = this.contextId.value as UUID

val MonitoringDevice.serialNumber
    get() = this.descriptor.serialNumber

fun MonitoringDevice.toSerialNumber(): SerialNumber =
    this.serialNumber.toSerialNumber()

fun MonitoringDevice.toPrivateContextId(): Private =
    (this.contextId.value as UUID).toString().toPrivate()

internal suspend fun MonitoringDevice.readRemoteDeviceId(): Result<Array<Short>> =
    read(SingularSamReadRequest(DeviceObjectId.MY_REMOTE_DEVICE_ID), ObjectAccessPriority.HIGH_PRIORITY)
        .map { it.toRemoteDeviceId() }

internal suspend fun MonitoringDevice.readBootCycleId(): Result<Long> =
    read(SingularSamReadRequest(DeviceObjectId.BOOT_CYCLE_ID), ObjectAccessPriority.HIGH_PRIORITY)
        .map { it.toBootCycleId() }

internal suspend fun <T> MonitoringDevice.readSingularDeviceObjectId(
    deviceObjectId: DeviceObjectId,
    logger: PrivacyLogger,
    tag: String,
    methodName: String,
    transform: (DeviceObject) -> T
): Result<T> {
    // These two messages lead both the success and the error log line, and the spread operator
    // passes them as varargs.
    val commonMessages = arrayOf<LogMessage>(methodName.toPublic(), this.toSerialNumber())
    return this.read(
        samRequest = SingularSamReadRequest(deviceObjectId),
        priority = ObjectAccessPriority.HIGH_PRIORITY
    )
        .fold(
            onSuccess = {
                val transformResult = transform(it)
                logger.info(tag, *commonMessages, transformResult?.toLogSuccess().toString().toPrivate())
                Result.success(transformResult)
            },
            onFailure = { error ->
                logger.error(tag, *commonMessages, error.toLogError().toPublic())
                Result.failure(error)
            }
        )
}

internal suspend fun <T> MonitoringDevice.readArrayDeviceObjectId(
    deviceObjectId: DeviceObjectId,
    logger: PrivacyLogger,
    tag: String,
    methodName: String,
    transform: (DeviceObject) -> T
): Result<T> {
    val commonMessages = arrayOf<LogMessage>(methodName.toPublic(), this.toSerialNumber())
    // An id absent from supportedDeviceObjects fails with NotSupported before any read. A failed
    // count is returned as is, so getOrThrow only sees a success. A count of 12 reads elements 0
    // through 11.
    val noOfElements = (supportedDeviceObjects.value[deviceObjectId]
        ?: return Result.failure(MonitoringError.NotSupported()))
        .count.onFailure { return Result.failure(it) }
        .getOrThrow()
    return this.read(
        samRequest = ArraySamReadRequest(
            id = deviceObjectId,
            startingAt = 0u,
            numberOfElementsToRead = noOfElements.toUShort()
        ),
        priority = ObjectAccessPriority.HIGH_PRIORITY
    )
        .fold(
            onSuccess = {
                val transformResult = transform(it)
                logger.info(tag, *commonMessages, transformResult?.toLogSuccess().toString().toPrivate())
                Result.success(transformResult)
            },
            onFailure = { error ->
                logger.error(tag, *commonMessages, error.toLogError().toPublic())
                Result.failure(error)
            }
        )
}

internal suspend fun MonitoringDevice.writeSingularDeviceObject(deviceObject: SingularDeviceObject) =
    write(SamWriteRequestCreator.addTransactionToRequest(SingularSamWriteRequest(deviceObject)))

internal fun MonitoringDevice.supports(deviceObjectId: DeviceObjectId): Boolean =
    this.supportedDeviceObjects.value.containsKey(deviceObjectId)

internal suspend fun MonitoringDevice.isDataLoggingSupportedAndEnabled(): Boolean {
    // The support check comes first, so an unsupported device returns false without issuing a
    // read.
    if (this.supports(DeviceObjectId.DATA_LOGGING_ENABLE)) {
        return this.isDataLoggingEnabled()
    }

    return false
}

private suspend fun MonitoringDevice.isDataLoggingEnabled(): Boolean {
    this.read(
        samRequest = SingularSamReadRequest(DeviceObjectId.DATA_LOGGING_ENABLE),
        priority = ObjectAccessPriority.HIGH_PRIORITY
    )
        .onSuccess { return (it as DataLoggingEnableDeviceObject).content.loggingEnabled }
        .onFailure { return false }

    // Kotlin needs this return because it cannot tell that the early returns inside the lambdas
    // cover every path.
    return false
}

internal suspend fun MonitoringDevice.isDataLoggingConsentEnabledFromSharedClientData(
    sharedClientDataContainer: SharedClientDataContainer
): Result<Boolean> {
    val readResult = this.readSharedClientData()
    val sharedClientDataBuffer = readResult.getOrNull()
    // The original read error is dropped and replaced by an Internal error with a fixed message.
    if (sharedClientDataBuffer == null) {
        return Result.failure(MonitoringError.Internal("Failed to read SharedClientData"))
    }

    return sharedClientDataContainer.readUsageDataDisplayingState(sharedClientDataBuffer, this)
        .fold(
            onSuccess = { Result.success(it.value == UsageDataDisplayingState.ENABLED.value) },
            onFailure = { Result.failure(it) }
        )
}

internal suspend fun <T : Any?> MonitoringDevice.withTransaction(block: suspend (MonitoringDevice) -> T): Result<T> {
    // If opening fails, getOrThrow throws and the block never runs. If the block throws, the close
    // write is skipped. If closing fails, the block's result is discarded. Every such exception
    // becomes a failed Result.
    return try {
        write(SamWriteRequestCreator.openTransaction()).getOrThrow()
        val result = block(this)
        write(SamWriteRequestCreator.closeTransaction()).getOrThrow()
        Result.success(result)
    } catch (exception: Exception) {
        Result.failure(exception)
    }
}

package com.galvemex.health.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.LiveStreamingUsage
import com.galvemex.communicationtypes.generated.LiveStreamingUsageV2
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.utils.SAMLiveStreamingTime

/**
 * Convenience function to map from a communication library [DeviceObject] with
 * singular content to the respective value object and handle any error thrown
 * from the underlying dependency adequately to the SDK scope.
 *
 * @param device device from which the object has been requested.
 *
 * @param T communication library data type, expected content type of the [DeviceObject]
 *
 * @return communication library data container for the content.
 *
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal inline fun <reified T : StructureType> Result<DeviceObject>.extractContent(
    device: HCHealthDevice
): T =
    (getOrElse { throw it.toDeviceCommunicationException(device) } as SingularDeviceObject).content as T

/**
 * Convenience function to extract content of the device object whose type matches the type of
 * of the reified object.
 *
 * @param device device from which the object has been requested.
 * @param objectId device object ID of the object that shall be returned.
 *
 * @param T communication library data type, expected content type of the [DeviceObject]
 *
 * @return communication library data container for the content.
 *
 * @throws NoSuchElementException if object cannot be found or has a different type
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal inline fun <reified T : StructureType> Result<List<DeviceObject>>.extractContentByObjectId(
    device: HCHealthDevice,
    objectId: DeviceObjectId
): T =
    getOrElse { throw it.toDeviceCommunicationException(device) }.extractContentByObjectId(objectId)

/**
 * Convenience function to extract content of the device object whose type matches the type of
 * of the reified object.
 *
 * @param objectId device object ID of the object that shall be returned.
 *
 * @param T communication library data type, expected content type of the [DeviceObject]
 *
 * @return communication library data container for the content.
 *
 * @throws NoSuchElementException if object cannot be found or has a different type
 */
internal inline fun <reified T : StructureType> List<DeviceObject>.extractContentByObjectId(
    objectId: DeviceObjectId
): T = (find { it.id == objectId } as? SingularDeviceObject)?.content as? T
    ?: throw NoSuchElementException("Cannot find object '${objectId.name}' in the objects list. Available objects: ${describe()}")


/**
 * Convenience function to extract content of the device object whose type matches the type of
 * of the reified object, if present in the list of device objects.
 *
 * @param objectId device object ID of the object that shall be returned.
 *
 * @param T communication library data type, expected content type of the [DeviceObject]
 *
 * @return communication library data container for the content, if present. `null` otherwise
 */
internal inline fun <reified T : StructureType> List<DeviceObject>.extractContentByObjectIdOrNull(
    objectId: DeviceObjectId
): T? = (find { it.id == objectId } as? SingularDeviceObject)?.content as? T

/**
 * Convenience function to extract the charging state from a result object
 * containing the charging state and the charging state version.
 *
 * @param device device from which the object has been requested.
 *
 * @return the charging state.
 *
 * @throws NoSuchElementException if object cannot be found.
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal fun Result<List<DeviceObject>>.extractChargingState(device: HCHealthDevice): ChargingState =
    extractChargingStateBox(device).chargingState

/**
 * Convenience function to extract the charging state box from a result object
 * containing the charging state and the charging state version.
 *
 * @param device device from which the object has been requested.
 *
 * @return the charging state box.
 *
 * @throws NoSuchElementException if object cannot be found.
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal fun Result<List<DeviceObject>>.extractChargingStateBox(device: HCHealthDevice): ChargingStateBox =
    extractContentByObjectId<ChargingStateBox>(device, DeviceObjectId.BATTERY_CHARGING_STATE)

/**
 * Convenience function to extract the time since last reboot from a result object.
 *
 * @param device device from which the object has been requested.
 *
 * @return the time since last reboot.
 *
 * @throws NoSuchElementException if object cannot be found.
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal fun Result<List<DeviceObject>>.extractTimeSinceBoot(device: HCHealthDevice): TimeInSeconds =
    extractContentByObjectId<TimeInSeconds>(device, DeviceObjectId.TIME_SINCE_REBOOT)

/**
 * Convenience function to extract the live streaming time from a result object containing the live
 * streaming time and the live streaming time version. If the live streaming time v2 is supported it will
 * extract it otherwise it will try to extract live streaming time v1 from the result object.
 * If the expected live streaming time object is not present in the result object throws [NoSuchElementException].
 *
 * @param device device from which the object has been requested.
 *
 * @return the live streaming time.
 *
 * @throws NoSuchElementException if object cannot be found.
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal fun Result<List<DeviceObject>>.extractLiveStreamingTime(device: HCHealthDevice): SAMLiveStreamingTime =
    if (device.isObjectSupported(DeviceObjectId.LIVE_STREAMING_USAGE_V2))
        /**
         * The version read depends on what the device reports as supported, not on which objects
         * the list holds. If V2 is supported but missing from the result, NoSuchElementException
         * is thrown and V1 is never tried, even when it is present. The same happens if the V2
         * entry holds some other content type. A failed Result throws DeviceCommunicationException
         * before either lookup runs.
         */
        extractContentByObjectId<LiveStreamingUsageV2>(device, DeviceObjectId.LIVE_STREAMING_USAGE_V2).toSAMLiveStreamingTime()
    else
        extractContentByObjectId<LiveStreamingUsage>(device, DeviceObjectId.LIVE_STREAMING_USAGE).toSAMLiveStreamingTime()

/**
 * Convenience function to map from a communication library [DeviceObject] with
 * array content to the respective list of value objects and handle any error thrown
 * from the underlying dependency adequately to the SDK scope.
 * Elements that are not of type [T] are skipped.
 *
 * @param device device from which the object has been requested.
 *
 * @param T communication library data type, expected element type of the [DeviceObject]
 *
 * @return communication library data container for device objects implementing [StructureType].
 *
 * @throws DeviceCommunicationException if the underlying dependency throws an exception.
 */
@Throws(DeviceCommunicationException::class)
internal inline fun <reified T : StructureType> Result<DeviceObject>.extractArrayContent(device: HCHealthDevice): List<T> =
    (getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>).content.mapNotNull { it as? T }

/**
 * The two branches of extractLiveStreamingTime produce different usage types. Each has its own
 * overload so both end up as the same SAMLiveStreamingTime return type.
 */
private fun LiveStreamingUsage.toSAMLiveStreamingTime() = SAMLiveStreamingTime(this)

/**
 * This is the V2 counterpart of the overload above. It is only reached when the device reports
 * LIVE_STREAMING_USAGE_V2 as supported.
 */
private fun LiveStreamingUsageV2.toSAMLiveStreamingTime() = SAMLiveStreamingTime(this)

/**
 * This builds the listing of ids shown in the NoSuchElementException message of
 * extractContentByObjectId, so a failure shows which objects did come back. Ids keep list order,
 * are separated by ", " and repeat as often as they occur. Only names are included, never content,
 * so an entry with the right id but the wrong content type still appears here.
 */
internal fun List<DeviceObject>.describe() = joinToString(", ") { it.id.name }

/*
 * Wraps a mobile core device so the native monitoring layer can use it. Connection state,
 * supported file names, supported objects and the context id are exposed as StateFlows that start
 * eagerly in the given scope, so each has a current value from construction on. The Bluetooth name
 * and descriptor are read once, at construction. Reads and writes log the request through the
 * privacy logger, forward it to the device's SAM or file access, and pass the outcome through
 * toMonitoringResult, which turns any failure into MonitoringError.Internal.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.file.FileInformation
import com.galvemex.mobilecore.device.sam.ObjectInformation as ObjectInformation2
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState as DeviceConnectionState1
import com.galvemex.mobilesdk.services.mobilecore.DeviceFile
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.DeviceDescriptor
import com.galvemex.nativemonitoring.device.MonitoringDevice as NativeMonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

// Adapts a mobile core device to the native monitoring device interface.
class MonitoringDevice(
  private val device: Device,
  connectionStateFlow: Flow<Map<PairedDevice, DeviceConnectionState1>>,
  private val scope: CoroutineScope,
  observableContextId: Observable<UUID?>
) : NativeMonitoringDevice {
  /**
   * Human-readable name of the Bluetooth device.
   */
  override val bluetoothName: String = device.bluetoothName.value ?: ""

  /**
   * Indicates if the Bluetooth device is connected, disconnected, etc.
   */
  override val connectionState: StateFlow<DeviceConnectionState> =
    mapConnectionState(connectionStateFlow).stateIn(
      scope,
      SharingStarted.Eagerly,
      DeviceConnectionState.DISCONNECTED
    )

  /**
   * Seeded with the observable's current value, so contextId has a value before any callback
   * arrives.
   */
  private val contextIdStateFlow = MutableStateFlow(observableContextId.value)
  /**
   * Every value the observable reports is pushed into the state flow. tryEmit on a
   * MutableStateFlow does not suspend, and collectors see only the latest id.
   */
  private var contextIdToken = observableContextId.register({ contextIdStateFlow.tryEmit(it) })

  /**
   * Descriptor of the physical device.
   */
  override val descriptor: DeviceDescriptor =
    device.deviceDescriptor.value.toMonitoringDeviceDescriptor()

  /**
   * Contains the supported file names.
   */
  override val supportedDeviceFiles: StateFlow<List<FileName>> =
    toMonitoringFileNamesFlow(device.fileAccess.fileSystemInformation)

  /**
   * Contains the supported device objects.
   */
  override val supportedDeviceObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>> =
    toMonitoringSupportedObjectsFlow(device.samAccess.supportedObjects)

  /**
   * A `MobileMonitoringSession` context this component is bound to.
   */
  override val contextId: StateFlow<UUID?>
    get() = contextIdStateFlow.asStateFlow()

  /**
   * Read a single device object.
   */
  override suspend fun read(
    samReadRequest: SamReadRequest,
    objectAccessPriority: ObjectAccessPriority
  ): Result<DeviceObject> {
    // Request contents are wrapped as Private and the serial as SerialNumber, so the logger can
    // treat them apart from the Public wording.
    PrivacyLoggerImpl.info(TAG, Public("read"), Private(samReadRequest.toString()), Public("from"), SerialNumber(device.serial))
    // The request is converted to the mobile core form before the SAM read, and any failure is
    // rewrapped.
    return toMonitoringResult(
      device.samAccess.read(samReadRequest.toNativeSamReadRequest()),
      "read error"
    )
  }

  /**
   * Read a list of device objects.
   */
  override suspend fun read(
    samReadRequests: List<SamReadRequest>,
    objectAccessPriority: ObjectAccessPriority
  ): Result<List<DeviceObject>> {
    // The spread makes each request its own Private argument, so three requests give three Private
    // entries between "read" and "from".
    PrivacyLoggerImpl.info(TAG, Public("read"), *samReadRequests.map { Private(it.toString()) }.toTypedArray(), Public("from"), SerialNumber(device.serial))
    // The whole list goes to the device in one call, so a single failure fails the result for the
    // entire list.
    return toMonitoringResult(
      device.samAccess.read(samReadRequests.toNativeSamReadRequests()),
      "read error"
    )
  }

  /**
   * Read shared client data from the device.
   */
  override suspend fun readSharedClientData(): Result<ByteArray> {
    // Only the serial is logged here; nothing about the data itself.
    PrivacyLoggerImpl.info(TAG, Public("readSharedClientData from"), SerialNumber(device.serial))
    // The file id is resolved against the file system snapshot current at call time. mapCatching
    // turns an exception from the lookup block, including getOrThrow on a failed file read, into a
    // failed Result.
    val result = DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
      .mapCatching { fileId -> device.fileAccess.read(fileId).getOrThrow().toByteArray() }

    // Both lookup and read failures arrive here as one failure and share this label.
    return toMonitoringResult(
      result,
      "readSharedClientData error"
    )
  }

  /**
   * Subscribe to a list of device objects.
   */
  override suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> = device.samAccess.subscribe(deviceObjectIds)

  /**
   * Write a single device object.
   */
  override suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit> {
    // Logged in the same layout as reads, with "to" in place of "from".
    PrivacyLoggerImpl.info(TAG, Public("write"), Private(samWriteRequest.toString()), Public("to"), SerialNumber(device.serial))
    // The converted write request goes to SAM access, and failures are rewrapped.
    return toMonitoringResult(
      device.samAccess.write(
        samWriteRequest.toNativeSamWriteRequest()
      ), "write error"
    )
  }

  /**
   * Write a list of device object.
   */
  override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> {
    // As with batch reads, each write request becomes its own Private log argument.
    PrivacyLoggerImpl.info(TAG, Public("write"), *samWriteRequests.map { Private(it.toString()) }.toTypedArray(), Public("to"), SerialNumber(device.serial))
    // All requests go to the device in one call, with one Result for the batch.
    return toMonitoringResult(
      device.samAccess.write(
        samWriteRequests.toNativeSamWriteRequests()
      ), "write error"
    )
  }

  /**
   * Write shared client data to the device.
   */
  override suspend fun writeSharedClientData(data: ByteArray): Result<Unit> {
    // The payload is not logged, only the serial.
    PrivacyLoggerImpl.info(TAG, Public("writeSharedClientData to"), SerialNumber(device.serial))
    // This uses the same file lookup as readSharedClientData. The bytes are converted to unsigned
    // form for the file write, and getOrThrow lets mapCatching capture a write failure.
    val result = DeviceFile.SHARED_CLIENT_DATA.toFileId(device.fileAccess.fileSystemInformation.value)
      .mapCatching { fileId -> device.fileAccess.write(fileId, data.toUByteArray()).getOrThrow() }

    // Lookup and write failures both leave under this label.
    return toMonitoringResult(result, "writeSharedClientData error")
  }

  /**
   * Only Connected maps to CONNECTED. Connecting and Disconnecting both report DISCONNECTED.
   */
  private fun toDeviceConnectionState(state: DeviceConnectionState1): DeviceConnectionState {
    // With no else branch, this when expression must cover every subtype, so a new connection
    // state subtype will not compile until it is mapped here.
    return when (state) {
      is DeviceConnectionState1.Connected -> DeviceConnectionState.CONNECTED
      is DeviceConnectionState1.Connecting -> DeviceConnectionState.DISCONNECTED
      is DeviceConnectionState1.Disconnected -> DeviceConnectionState.DISCONNECTED
      is DeviceConnectionState1.Disconnecting -> DeviceConnectionState.DISCONNECTED
    }
  }

  /**
   * Only the map keys (file names) are used, and the FileInformation values are ignored. Names
   * with no FileName counterpart are dropped, and the list starts empty until upstream emits.
   */
  private fun toMonitoringFileNamesFlow(upstream: Flow<Map<String, FileInformation>>): StateFlow<List<FileName>> =
    upstream
      .map { fileNames -> fileNames.keys.mapNotNull { toMonitoringFileName(it) } }
      .stateIn(scope, SharingStarted.Eagerly, listOf())

  /**
   * Matching takes two steps: the string is matched to a DeviceFile entry by its value, then that
   * entry's enum name is matched to a FileName entry. The result is null when either step fails.
   */
  private fun toMonitoringFileName(value: String): FileName? {
    // If no DeviceFile has this value, the inner lookup yields null, which no FileName name
    // equals, so the whole call returns null.
    return FileName.entries.firstOrNull { it.name == DeviceFile.entries.firstOrNull { file ->
      file.value == value
    }?.name }
  }

  /**
   * Keys are kept as they are and only values are converted. The map starts empty until upstream
   * emits.
   */
  private fun toMonitoringSupportedObjectsFlow(upstream: Flow<Map<DeviceObjectId,
    ObjectInformation2>>): StateFlow<Map<DeviceObjectId, ObjectInformation>> =
    upstream.map { objectInformations -> objectInformations.mapValues { toMonitoringObjectInformation(it.value) } }
      .stateIn(scope, SharingStarted.Eagerly, mapOf())

  /**
   * The identifier and notifiable flag are copied, and the item count descriptor is converted with
   * toSupportedObjectCount.
   */
  private fun toMonitoringObjectInformation(objectInformation: ObjectInformation2): ObjectInformation =
    ObjectInformation(
      objectInformation.identifier,
      objectInformation.isNotifiable,
      objectInformation.itemCountDescriptor.toSupportedObjectCount()
    )

  // Logs a failure and replaces it with a monitoring error.
  private fun <T> toMonitoringResult(result: Result<T>, logErrorMessage: String): Result<T> {
    // A success passes through as the same Result instance.
    val error = result.exceptionOrNull() ?: return result
    // The log line joins the label with the exception's string form.
    PrivacyLoggerImpl.error(result.TAG, Public("$logErrorMessage: $error"))
    // The original exception is replaced, keeping only its message. When that message is null,
    // "SamAccessError" is used.
    return Result.failure(MonitoringError.Internal(error.message ?: "SamAccessError"))
  }

  /**
   * This device's entry is found by comparing each key's mobileCoreDevice with equals. mapNotNull
   * skips emissions that lack this device, so connectionState keeps its previous value, or the
   * initial DISCONNECTED, instead of changing.
   */
  private fun mapConnectionState(upstream: Flow<Map<PairedDevice, DeviceConnectionState1>>): Flow<DeviceConnectionState> = upstream
    .mapNotNull { devices ->
      devices.keys.firstOrNull { pairedDevice -> pairedDevice.mobileCoreDevice == device }
        ?.let { devices[it] }
        ?.let { toDeviceConnectionState(it) }
    }
}

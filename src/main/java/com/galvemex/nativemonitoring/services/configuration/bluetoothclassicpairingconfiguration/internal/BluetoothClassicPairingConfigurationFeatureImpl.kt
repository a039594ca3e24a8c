/*
 * Reads and writes the Bluetooth Classic pairing activation state that the phone-side hearing
 * device keeps for the phone's remote device ID, and publishes the latest read through the value
 * flow. Every operation first passes the feature validator, then takes the current device from
 * phoneEarSideObserver, reads its remote device ID, and looks that ID up in the device's
 * activation-state table. activate and deactivate write one table entry through a
 * transaction-wrapped SAM write and then re-read the table, so value follows the write. Failures
 * that are MonitoringError instances replace value. Other errors only come back to callers or are
 * dropped.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal

import com.galvemex.communicationtypes.generated.BtClassicPairingActivationState
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PairingActivationState
import com.galvemex.communicationtypes.generated.SetBtClassicPairingActivationStateActionDeviceObject
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicPairingActivationStates
import com.galvemex.nativemonitoring.common.internal.extensions.readRemoteDeviceId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingActivationState
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.BluetoothClassicPairingConfigurationFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * By default the validator is built from the side-independent feature's own state flow, so
 * validation and the exposed state share one source.
 */
internal class BluetoothClassicPairingConfigurationFeatureImpl(
  private val devices: Set<MonitoringDevice>,
  private val logger: PrivacyLogger,
  private val scope: CoroutineScope,
  private val phoneEarSideObserver: PhoneEarSideObserver,
  private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
    devices,
    scope,
    logger,
    BluetoothClassicPairingConfigurationRequirements,
    phoneEarSideObserver
  ),
  private val featureValidator: PhoneEarSideIndependentFeatureValidator = PhoneEarSideIndependentFeatureValidator(
    logger,
    sideIndependentFeature.state,
    phoneEarSideObserver
  )
) : BluetoothClassicPairingConfigurationFeature {

  companion object {
    private const val TAG: String = "BluetoothClassicPairingConfigurationFeatureImpl"
  }

  override val state = sideIndependentFeature.state

  /**
   * Starts as a FeatureIsInitialising failure and stays so until a read succeeds or an error
   * replaces it.
   */
  private val _value =
    MutableStateFlow<Result<BluetoothClassicPairingActivationState>>(value = Result.failure(MonitoringError.InvalidRequest(reason = InvalidRequestReason.FeatureIsInitialising)))

  override val value: MutableStateFlow<Result<BluetoothClassicPairingActivationState>> = _value

  /**
   * Collection starts as soon as the object is built, in the given scope, and runs for as long as
   * that scope lives.
   */
  init {
    observeState()
  }

  private fun observeState() {
    scope.launch {
      state.collect(
        ObserveStateCollector(
          bluetoothClassicPairingConfigurationFeatureImpl = this@BluetoothClassicPairingConfigurationFeatureImpl
        )
      )
    }
  }

  /**
   * The phone-side device is read from the flow's current value, not awaited. If that value is a
   * failure, it is stored in value and the early return leaves the whole method. A validation
   * failure is stored the same way.
   */
  internal suspend fun readBluetoothClassicPairingActivationState() {
    featureValidator.validate().onSuccess {
      phoneEarSideObserver.phoneEarSideDeviceFlow.value.onFailure {
        updateValueWithThrowable(throwable = it)
        return
      }.onSuccess { phoneEarSideDevice ->
        read(device = phoneEarSideDevice)
      }
    }.onFailure {
      updateValueWithThrowable(throwable = it)
    }
  }

  /**
   * Any failure in the two steps lands in value. Only a matching table entry produces a success.
   */
  private suspend fun read(device: MonitoringDevice) {
    device.readRemoteDeviceId().onFailure {
      updateValueWithThrowable(throwable = it)
    }.onSuccess { remoteDeviceId ->
      readBluetoothClassicPairingActivationTableForDevice(device = device, remoteDeviceId = remoteDeviceId)
        .onFailure {
          updateValueWithThrowable(throwable = it)
        }.onSuccess { bluetoothClassicPairingActivationState ->
          _value.value = Result.success(bluetoothClassicPairingActivationState)
        }
    }
  }

  /**
   * Fails with NotSupported when the device does not list the table object, and passes on the
   * failure if the element count cannot be read.
   */
  private suspend fun readBluetoothClassicPairingActivationTableForDevice(
    device: MonitoringDevice,
    remoteDeviceId: Array<Short>
  ): Result<BluetoothClassicPairingActivationState> {
    val objectId = DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE
    val objectInformation = device.supportedDeviceObjects.value[objectId]
      ?: return Result.failure(MonitoringError.NotSupported())
    val count = objectInformation.count.getOrElse {
      return Result.failure(it)
    }
    // Reads the whole table in one request: with a count of 3, elements 0, 1 and 2 are fetched.
    val samReadRequest =
      ArraySamReadRequest(
        id = objectId,
        startingAt = 0.toUShort(),
        numberOfElementsToRead = count.toUShort()
      )
    val btClassicPairingActivationStatetable = device.read(
      samRequest = samReadRequest,
      priority = ObjectAccessPriority.HIGH_PRIORITY
    ).getOrElse {
      return Result.failure(it)
    }
    // Entries are matched by array content, not by reference. The first matching entry wins, and
    // if none matches the result is NoBluetoothClassicPairing.
    val btClassicPairingActivationState = btClassicPairingActivationStatetable.toBtClassicPairingActivationStates()
      .firstOrNull { it.remoteDeviceId.contentEquals(remoteDeviceId) }
      ?: return Result.failure(MonitoringError.NoBluetoothClassicPairing())
    return Result.success(btClassicPairingActivationState.activationState.toBluetoothClassicPairingActivationState())
  }

  override suspend fun activate(): Result<Unit> =
    writePairingActivationState(
      pairingActivationState = PairingActivationState.ACTIVE,
      methodLog = "activate BluetoothClassicPairing".toPublic()
    )

  override suspend fun deactivate(): Result<Unit> =
    writePairingActivationState(
      pairingActivationState = PairingActivationState.INACTIVE,
      methodLog = "deactivate BluetoothClassicPairing".toPublic()
    )

  /**
   * Each precondition step logs its failure under methodLog and returns before anything is
   * written.
   */
  private suspend fun writePairingActivationState(
    pairingActivationState: PairingActivationState,
    methodLog: Public
  ): Result<Unit> {
    featureValidator.validate().onFailure {
      logger.error(
        TAG,
        methodLog,
        it.toLogError().toPublic()
      )
      return Result.failure(it)
    }

    val phoneEarSideDevice = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
      logger.error(
        TAG,
        methodLog,
        it.toLogError().toPublic()
      )
      return Result.failure(it)
    }

    val remoteDeviceId = phoneEarSideDevice.readRemoteDeviceId().getOrElse {
      logger.error(
        TAG,
        methodLog,
        it.toLogError().toPublic()
      )
      return Result.failure(it)
    }

    // The table read's result is discarded. It only stops the write when the table is unreadable
    // or has no entry for this remote device ID.
    readBluetoothClassicPairingActivationTableForDevice(
      device = phoneEarSideDevice,
      remoteDeviceId = remoteDeviceId
    ).onFailure {
      logger.error(
        TAG,
        methodLog,
        it.toLogError().toPublic()
      )
      return Result.failure(it)
    }

    var btClassicPairingActivationState =
      BtClassicPairingActivationState(
        remoteDeviceId = remoteDeviceId,
        activationState = pairingActivationState
      )

    // The entry sent pairs the remote device ID just read with the requested state.
    val result = writeBtClassicPairingActivationState(
      phoneEarSideDevice = phoneEarSideDevice,
      btClassicPairingActivationState = btClassicPairingActivationState,
      methodLog = methodLog
    )

    // Re-reads whether or not the write succeeded, so value reflects the device afterwards. Its
    // outcome does not change the returned result.
    readBluetoothClassicPairingActivationState()

    return result
  }

  /**
   * The request is passed through SamWriteRequestCreator.addTransactionToRequest before writing. A
   * failure is logged and returned as is. A success is logged, and map discards its payload to
   * give Result<Unit>.
   */
  private suspend fun writeBtClassicPairingActivationState(
    phoneEarSideDevice: MonitoringDevice,
    btClassicPairingActivationState: BtClassicPairingActivationState,
    methodLog: Public
  ): Result<Unit> {
    val monitoringSamWriteRequest = SingularSamWriteRequest(
      deviceObject = SetBtClassicPairingActivationStateActionDeviceObject(btClassicPairingActivationState)
    )

    return phoneEarSideDevice.write(
      SamWriteRequestCreator.addTransactionToRequest(
        samWriteRequest = monitoringSamWriteRequest
      )
    ).onFailure {
      logger.error(
        TAG,
        methodLog,
        it.toLogError().toPublic()
      )

      return Result.failure(it)
    }.onSuccess {
      logger.info(
        TAG,
        methodLog,
        "".toLogSuccess().toPublic()
      )
    }.map {}
  }

  /**
   * Only MonitoringError instances reach value. Any other throwable leaves the previous value in
   * place.
   */
  private fun updateValueWithThrowable(throwable: Throwable) {
    when (throwable) {
      is MonitoringError -> updateValueWithError(monitoringError = throwable)
      else -> {}
    }
  }

  /**
   * Overwrites value, including an earlier success, with the given error.
   */
  internal fun updateValueWithError(monitoringError: MonitoringError) {
    _value.value = Result.failure(monitoringError)
  }

  /**
   * The when lists both enum constants with no else branch, so it must be updated if
   * PairingActivationState gains a constant.
   */
  private fun PairingActivationState.toBluetoothClassicPairingActivationState(): BluetoothClassicPairingActivationState =
    when (this) {
      PairingActivationState.ACTIVE -> BluetoothClassicPairingActivationState.ACTIVE
      PairingActivationState.INACTIVE -> BluetoothClassicPairingActivationState.INACTIVE
    }
}

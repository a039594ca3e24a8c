/*
 * Reads and writes the OTC fitting type held in each monitoring device's shared client data. Both
 * public calls first run the side-independent validator. Only when it succeeds is each device's
 * shared client data read and passed to the shared client data container, which decodes the type
 * or writes the requested one. Per-device results go into a list that is reduced by
 * getResultOrFailure together with the device count. A device whose raw read fails adds no entry
 * to that list.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcFittingType
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcFittingTypeFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The defaults rely on parameter order: the validator's default is built from
 * sideIndependentFeature.state, so an injected sideIndependentFeature also supplies the state that
 * the default validator checks.
 */
@Suppress("LongParameterList")
internal class OtcFittingTypeFeatureImpl(
  private val devices: Set<MonitoringDevice>,
  private val logger: PrivacyLogger,
  private val scope: CoroutineScope,
  private val sharedClientDataContainer: SharedClientDataContainer,
  private val sideIndependentFeature: SideIndependentFeature =
    SideIndependentFeatureImpl(
      devices,
      scope,
      logger,
      OtcSelfFittingRequirements,
    ),
  private val sideIndependentFeatureValidator: SideIndependentFeatureValidator =
    SideIndependentFeatureValidator(
      devices,
      logger,
      sideIndependentFeature.state,
    ),
) : OtcFittingTypeFeature {
  /**
   * This is the same flow the validator receives, so callers observe the state that gates read and
   * write.
   */
  override val state: StateFlow<FeatureState> = sideIndependentFeature.state

  /**
   * The initial FeatureIsInitialising failure is returned only if neither validation callback
   * assigns result.
   */
  override suspend fun read(): Result<OtcFittingType> {
    var result =
      Result.failure<OtcFittingType>(
        MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising),
      )

    sideIndependentFeatureValidator.validate().onSuccess {
      result = readSharedClientDataForReadOtcFittingType()
    }.onFailure {
      // A throwable that is not a MonitoringError is replaced by MonitoringError.Internal(), so
      // callers only ever receive MonitoringError failures and the original cause is dropped.
      result = Result.failure(it as? MonitoringError ?: MonitoringError.Internal())
    }

    return result
  }

  override suspend fun write(type: OtcFittingType): Result<Unit> {
    var result =
      Result.failure<Unit>(
        MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising),
      )

    sideIndependentFeatureValidator.validate().onSuccess {
      result = readSharedClientDataForWriteOtcFittingType(type)
    }.onFailure {
      result = Result.failure(it as? MonitoringError ?: MonitoringError.Internal())
    }

    return result
  }

  /**
   * Devices are handled one after another. A successful read adds exactly one result and a failed
   * read adds none. For example, with two devices and one failed read, the list holds one entry.
   */
  private suspend fun readSharedClientDataForReadOtcFittingType(): Result<OtcFittingType> {
    val results = ArrayList<Result<OtcFittingType>>()
    devices.forEach { device ->
      val messages = arrayOf<LogMessage>("readSharedClientData".toPublic(), device.toSerialNumber())
      device.readSharedClientData().fold(
        onSuccess = { data ->
          logger.debug(
            TAG,
            *messages,
            "".toLogSuccess().toPublic(),
          )
          results.add(readOtcFittingType(data, device))
        },
        onFailure = {
          // Devices whose shared client data cannot be read are left out of the results
          logger.error(
            TAG,
            *messages,
            it.toLogError().toPublic(),
          )
        },
      )
    }
    // The device count is passed alongside the results because the list can be shorter than the
    // device set.
    return results.getResultOrFailure(devices.size)
  }

  private suspend fun readOtcFittingType(
    data: ByteArray,
    device: MonitoringDevice,
  ): Result<OtcFittingType> {
    val messages = arrayOf<LogMessage>("readOtcFittingType".toPublic(), device.toSerialNumber())
    // fold is inline, so the returns inside its lambdas exit readOtcFittingType directly; both
    // branches return, so nothing follows the fold.
    sharedClientDataContainer.readOtcFittingType(data, device).fold(
      onSuccess = {
        logger.debug(
          TAG,
          *messages,
          "fittingType: $it".toLogSuccess().toPublic(),
        )
        return Result.success(it)
      },
      onFailure = {
        logger.error(
          TAG,
          *messages,
          it.toLogError().toPublic(),
        )
        return Result.failure(it)
      },
    )
  }

  /**
   * The container's write takes the device's current shared client data bytes, so each device is
   * read first. A device whose read fails gets no write attempt and no result entry.
   */
  private suspend fun readSharedClientDataForWriteOtcFittingType(type: OtcFittingType): Result<Unit> {
    val results = ArrayList<Result<Unit>>()
    devices.forEach { device ->
      val messages = arrayOf<LogMessage>("readSharedClientData".toPublic(), device.toSerialNumber())
      device.readSharedClientData().fold(
        onSuccess = { data ->
          logger.debug(
            TAG,
            *messages,
            "".toLogSuccess().toPublic(),
          )
          results.add(writeOtcFittingType(data, device, type))
        },
        onFailure = {
          // Devices whose shared client data cannot be read are left out of the results
          logger.error(
            TAG,
            *messages,
            it.toLogError().toPublic(),
          )
        },
      )
    }
    // As in the read path, the device count is passed because failed reads leave the list shorter.
    return results.getResultOrFailure(devices.size)
  }

  /**
   * Same non-local return pattern as readOtcFittingType. The success log shows the requested type,
   * not a value read back from the device.
   */
  private suspend fun writeOtcFittingType(
    data: ByteArray,
    device: MonitoringDevice,
    type: OtcFittingType,
  ): Result<Unit> {
    val messages = arrayOf<LogMessage>("writeOtcFittingType".toPublic(), device.toSerialNumber())
    sharedClientDataContainer.writeOtcFittingType(data, device, type).fold(
      onSuccess = {
        logger.debug(
          TAG,
          *messages,
          "Wrote fittingType: $type".toLogSuccess().toPublic(),
        )
        return Result.success(Unit)
      },
      onFailure = {
        logger.error(
          TAG,
          *messages,
          it.toLogError().toPublic(),
        )
        return Result.failure(it)
      },
    )
  }

  /**
   * TAG labels every debug and error log call in this class.
   */
  companion object {
    private const val TAG = "OtcFittingTypeFeatureImpl"
  }
}

/*
 * Reads license info for a monitoring device chosen by serial number. read asks the validator to
 * resolve the serial to a device. On failure it logs the error with the operation name and serial,
 * then returns the failure. On success it picks one of three device objects by what the device
 * supports and converts what it reads into RogerLicenseInfo. The validator is built on the same
 * state flow that is exposed as state, so both see the same per-device feature states.
 */
package com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.readArrayDeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.readSingularDeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.supports
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toRogerLicenseInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toRogerLicenseInfoFromProgramInstanceKey
import com.galvemex.nativemonitoring.common.internal.extensions.toRogerLicenseInfoFromStreamingType
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * By default the side-dependent feature is built from the devices with
 * RogerLicenseInfoRequirements, and the validator gets that feature's state, so injecting a
 * different feature also changes what the default validator checks against.
 */
internal class RogerLicenseInfoFeatureImpl(
  private val devices: Set<MonitoringDevice>,
  private val logger: PrivacyLogger,
  private val scope: CoroutineScope,
  private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(devices, scope, logger, RogerLicenseInfoRequirements),
  private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : RogerLicenseInfoFeature {
  override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

  override suspend fun read(serialNumber: String): Result<RogerLicenseInfo> {
    // Built before validation but only logged on the failure path; the serial number goes through
    // toSerialNumber rather than toPublic.
    val messages = arrayOf<LogMessage>("read".toPublic(), serialNumber.toSerialNumber())

    return sideDependentFeatureValidator.validate(serialNumber).fold(
      onSuccess = {
        readFromRogerRelatedSamObject(it)
      },
      onFailure = {
        logger.error(TAG, *messages, it.toLogError().toPublic())
        Result.failure(it)
      },
    )
  }

  /**
   * Support is checked in priority order: a device supporting both ROGER_LICENSES and
   * STREAMING_TYPE_TABLE reads ROGER_LICENSES, and a device supporting neither falls through to
   * PROGRAM_INSTANCE_KEY_TABLE without any support check.
   */
  private suspend fun readFromRogerRelatedSamObject(device: MonitoringDevice): Result<RogerLicenseInfo> {
    return when {
      device.supports(DeviceObjectId.ROGER_LICENSES) -> {
        readRogerLicenseInfo(device)
      }
      device.supports(DeviceObjectId.STREAMING_TYPE_TABLE) -> {
        readStreamingTypeTable(device)
      }
      else -> {
        readProgramInstanceKeyTable(device)
      }
    }
  }

  /**
   * Unlike the two table reads below, this reads the object as a single value rather than an array
   * before converting it.
   */
  private suspend fun readRogerLicenseInfo(device: MonitoringDevice): Result<RogerLicenseInfo> =
    device.readSingularDeviceObjectId(
      DeviceObjectId.ROGER_LICENSES,
      logger,
      TAG,
      "readRogerLicenseInfo",
    ) {
      it.toRogerLicenseInfo()
    }

  private suspend fun readStreamingTypeTable(device: MonitoringDevice): Result<RogerLicenseInfo> {
    return device.readArrayDeviceObjectId(
      DeviceObjectId.STREAMING_TYPE_TABLE,
      logger,
      TAG,
      "readStreamingTypeTable",
    ) { stream ->
      stream.toRogerLicenseInfoFromStreamingType()
    }
  }

  private suspend fun readProgramInstanceKeyTable(device: MonitoringDevice): Result<RogerLicenseInfo> {
    return device.readArrayDeviceObjectId(
      DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
      logger,
      TAG,
      "readProgramInstanceKeyTable",
    ) { stream ->
      stream.toRogerLicenseInfoFromProgramInstanceKey()
    }
  }

  companion object {
    /**
     * Shared log tag for the validation failure and for each read helper call.
     */
    private const val TAG = "RogerLicenseInfoFeatureImpl"
  }
}

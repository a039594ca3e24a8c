/*
 * Caches each monitoring device's double-tap configuration and publishes the double-tap action
 * part of it through a state flow. Reads go through getDoubleTapConfiguration, which fetches the
 * device's own configuration and, for the CROS receiver, also the CROS configuration that is
 * stored under the transmitter; the results are merged into the cache before callers map them.
 * Writes build a whole configuration from the new field plus the cached or freshly read other
 * field, send transmitter writes to the receiver, then re-read the written device so the cache and
 * the flow follow the write. Until a device is read, its entries hold a FeatureIsInitialising
 * failure.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.CrosDoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toCrosDoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toDoubleTapConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toTapGestureAction
import com.galvemex.nativemonitoring.common.internal.extensions.toAcceptStreamAndEndCallState
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction

import kotlinx.coroutines.flow.MutableStateFlow

internal abstract class DoubleTapControlFeature(
    devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
) {
    /**
     * Only the first matching device is kept; null when the set has none, which turns off the CROS
     * routing on both reads and writes.
     */
    private val crosRxDevice: MonitoringDevice? = devices.firstOrNull { it.isCrosRx() }
    private val crosTxDevice: MonitoringDevice? = devices.firstOrNull { it.isCrosTx() }
    /**
     * Per-device cache of full configurations; the write paths take the field they do not change
     * from here.
     */
    private var _doubleTapConfigurationStates = devices.associateWith {
        Result.failure<DoubleTapConfiguration>(
            MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising),
        )
    }.toMutableMap()

    /**
     * Always replaced with a whole new map rather than mutated in place, so collectors see every
     * change.
     */
    val doubleTapActionStates: MutableStateFlow<Map<MonitoringDevice, Result<DoubleTapAction>>> = MutableStateFlow(
        devices.associateWith {
            Result.failure<DoubleTapAction>(
                MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising),
            )
        }.toMutableMap(),
    )

    /**
     * Reads the device, merges the result into the cache, then republishes actions for every
     * cached device, not only the one just read.
     */
    protected suspend fun readDoubleTapAction(device: MonitoringDevice) {
        val results = getDoubleTapConfiguration(device)
        updateDoubleTapConfigurationStates(results)
        logger.verbose(
            TAG,
            "readDoubleTapConfiguration".toPublic(),
            device.toSerialNumber(),
            "states: $_doubleTapConfigurationStates".toPublic(),
        )

        // Example: reading the receiver updates both the receiver and transmitter entries, so both
        // change in the emitted map.
        doubleTapActionStates.value = _doubleTapConfigurationStates.mapToValue { it.doubleTapAction }
    }

    /**
     * Returns only the freshly read entries, not the whole cache; for the transmitter this is an
     * empty map.
     */
    protected suspend fun getAcceptEndCallOrAcceptStreamState(device: MonitoringDevice): Map<MonitoringDevice, Result<AcceptEndCallOrAcceptStreamState>> {
        val doubleTapConfigurationResult = getDoubleTapConfiguration(device)
        updateDoubleTapConfigurationStates(doubleTapConfigurationResult)
        return doubleTapConfigurationResult.mapValues { (_, result) ->
            result.map { it.acceptStreamAndEndCallEnabled.toAcceptStreamAndEndCallState() }
        }
    }

    private suspend fun getDoubleTapConfiguration(device: MonitoringDevice): Map<MonitoringDevice, Result<DoubleTapConfiguration>> {
        device.run {
            // The transmitter is never read directly; its entry is filled only when the receiver
            // is read, and an empty map leaves the cache untouched.
            if (isCrosTx()) return emptyMap()
        }
        // Shared prefix so the start, success and failure log lines for one read can be matched.
        val logMessages = arrayOf<LogMessage>("getDoubleTapConfiguration".toPublic(), device.toSerialNumber())
        logger.verbose(TAG, *logMessages)
        val results = mutableMapOf<MonitoringDevice, Result<DoubleTapConfiguration>>().apply {
            put(
                device,
                device.read(
                    SingularSamReadRequest(DeviceObjectId.DOUBLE_TAP_CONFIGURATION),
                    ObjectAccessPriority.HIGH_PRIORITY,
                ).fold(
                    onSuccess = {
                        val configuration = it.toDoubleTapConfiguration()
                        logger.verbose(TAG, *logMessages, configuration.toLogSuccess().toPublic())
                        Result.success(configuration)
                    },
                    onFailure = {
                        val error = it as MonitoringError
                        logger.verbose(TAG, *logMessages, error.toLogError().toPublic())
                        Result.failure<DoubleTapConfiguration>(error)
                    },
                ),
            )
            // The CROS configuration is read from the receiving device and stored for the transmitting one
            device.let {
                if (!it.isCrosRx()) return@let
                // Without a transmitter in the set, only the receiver's own entry is returned.
                val device = crosTxDevice ?: return@let
                put(
                    device,
                    it.read(
                        SingularSamReadRequest(DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION),
                        ObjectAccessPriority.HIGH_PRIORITY,
                    ).fold(
                        onSuccess = { Result.success(it.toCrosDoubleTapConfiguration()) },
                        onFailure = { Result.failure<DoubleTapConfiguration>(it as MonitoringError) },
                    ),
                )
            }
        }
        // The results are wrapped in Private so their contents are logged as private data.
        logger.verbose(TAG, "getDoubleTapConfiguration results:".toPublic(), Private(results.toString()))
        return results
    }

    /**
     * The device stores both fields as one object, so the current accept flag is needed to write a
     * new action; if it cannot be read, nothing is written and an Internal failure is returned.
     */
    protected suspend fun writeDoubleTapAction(device: MonitoringDevice, action: DoubleTapAction): Result<Unit> {
        val acceptStreamAndEndCallEnabled = getOrReadAcceptStreamAndEndCallEnabled(device)
            ?: return Result.failure(MonitoringError.Internal("WriteDoubleTapActionError, cannot read acceptStreamAndEndCallEnabled"))

        return writeDoubleTapConfiguration(
            device,
            com.galvemex.communicationtypes.generated.DoubleTapConfiguration(acceptStreamAndEndCallEnabled, action.toTapGestureAction()),
        )
    }

    /**
     * Mirror of writeDoubleTapAction: keeps the current tap gesture action and replaces only the
     * accept flag.
     */
    protected suspend fun writeAcceptEndCallOrAcceptStreamState(device: MonitoringDevice, acceptEndCallOrAcceptStreamEnabled: Boolean): Result<Unit> {
        val tapGestureAction = getOrReadTapGestureAction(device)
            ?: return Result.failure(MonitoringError.Internal("WriteAcceptEndCallOrAcceptStreamError, cannot read doubleTapAction"))

        return writeDoubleTapConfiguration(
            device,
            com.galvemex.communicationtypes.generated.DoubleTapConfiguration(acceptEndCallOrAcceptStreamEnabled, tapGestureAction),
        )
    }

    private suspend fun writeDoubleTapConfiguration(
        device: MonitoringDevice,
        doubleTapConfiguration: com.galvemex.communicationtypes.generated.DoubleTapConfiguration,
    ): Result<Unit> =
        when {
            // A transmitter write goes to the receiver as the CROS object; with no receiver known
            // it falls through to the transmitter's own object.
            device.isCrosTx() && crosRxDevice != null -> {
                crosRxDevice.writeDeviceObject(CrosDoubleTapConfigurationDeviceObject(doubleTapConfiguration))
            }
            else -> {
                device.writeDeviceObject(DoubleTapConfigurationDeviceObject(doubleTapConfiguration))
            }
        }

    private suspend fun MonitoringDevice.writeDeviceObject(deviceObject: SingularDeviceObject): Result<Unit> {
        // The single object is wrapped in a transaction before being sent.
        val transactionSamWriteRequest = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(deviceObject),
        )
        val ret = write(transactionSamWriteRequest)
        logger.info(TAG, "writeDeviceObject success for:".toPublic(), this.toSerialNumber(), "$deviceObject".toPublic())
        // Re-reads the device written to (the receiver for CROS writes, which also refreshes the
        // transmitter entry); this runs whatever the write result was, and the write result is
        // what is returned.
        readDoubleTapAction(this)
        return ret
    }

    /**
     * Overwrites only the given devices' entries; all others keep their earlier value.
     */
    private fun updateDoubleTapConfigurationStates(updateStates: Map<MonitoringDevice, Result<DoubleTapConfiguration>>) {
        updateStates.forEach { (device, state) ->
            _doubleTapConfigurationStates[device] = state
        }
    }

    /**
     * Only a successful cached entry is used; otherwise one read is made and null is returned if
     * the entry is still a failure. For the transmitter that read fetches nothing, so the result
     * depends on the receiver having been read before.
     */
    private suspend fun getOrReadAcceptStreamAndEndCallEnabled(device: MonitoringDevice): Boolean? {
        _doubleTapConfigurationStates[device]?.getOrNull()?.acceptStreamAndEndCallEnabled?.let {
            return it
        }
        // not in cache, read
        readDoubleTapAction(device)
        return _doubleTapConfigurationStates[device]?.getOrNull()?.acceptStreamAndEndCallEnabled
    }

    /**
     * Same cache-then-read order as getOrReadAcceptStreamAndEndCallEnabled, but for the tap
     * gesture action.
     */
    private suspend fun getOrReadTapGestureAction(device: MonitoringDevice): TapGestureAction? {
        _doubleTapConfigurationStates[device]?.getOrNull()?.doubleTapAction?.toTapGestureAction()?.let {
            return it
        }
        // not in cache, read
        readDoubleTapAction(device)
        return _doubleTapConfigurationStates[device]?.getOrNull()?.doubleTapAction?.toTapGestureAction()
    }

    private fun getUpdateValues(
        device: MonitoringDevice,
        result: Result<DoubleTapAction>,
    ): Map<MonitoringDevice, Result<DoubleTapAction>> {
        // A copy is changed and returned so the flow's current map is never mutated in place.
        val copy = doubleTapActionStates.value.toMutableMap()
        copy[device] = result
        return copy.toMap()
    }

    /**
     * Marks one device's action as failed in the flow only; the configuration cache keeps its
     * earlier entry. tryEmit on a MutableStateFlow sets the value and does not suspend.
     */
    protected fun updateValueWithError(device: MonitoringDevice, error: MonitoringError) {
        doubleTapActionStates.tryEmit(
            getUpdateValues(device, Result.failure(error)),
        )
    }

    /**
     * Failures pass through unchanged; only successful configurations are mapped by the selector.
     */
    private inline fun <T> Map<MonitoringDevice, Result<DoubleTapConfiguration>>.mapToValue(valueSelector: (DoubleTapConfiguration) -> T): Map<MonitoringDevice, Result<T>> =
        mapValues { (_, result) -> result.map(valueSelector) }

    companion object {
        private const val TAG = "DoubleTapControlFeature"
    }
}

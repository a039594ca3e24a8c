/*
 * Receives per-device result maps from the monitoring layer, keyed by serial number, and turns
 * each into a typed AsyncResult for the callbacks queued for that operation. Callers register a
 * callback with one of the add…Callback methods before the matching did… method fires. Each did…
 * handler runs its body through asyncCond with the handler, maps serial numbers to PairedDevice
 * through monitoredDevices, and skips serials it does not know. It then sorts each device into
 * success, unsupported feature or device error, using the feature sets that
 * didReadAvailableFeatures stores in devicesFeatures. Results reach callers through
 * sendResultsToCallback, and most handlers then empty their callback list, which the is… methods
 * read as busy flags.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.AutoOnState
import com.galvemex.mobilesdk.services.configuration.HfpWideBandState
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.internal.AutoOnStateChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.DoubleTapControlModel
import com.galvemex.mobilesdk.services.configuration.internal.HfpWideBandStateChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.TapSensitivityChangeListener
import com.galvemex.mobilesdk.services.configuration.internal.TapSensitivityExtension
import com.galvemex.mobilesdk.services.configuration.internal.findMismatchesAndUpdateStates
import com.galvemex.mobilesdk.services.configuration.internal.toDoubleTapControlModel
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime
import com.galvemex.mobilesdk.services.monitoring.ImplantConfiguration
import com.galvemex.mobilesdk.services.monitoring.ImplantGroundType
import com.galvemex.mobilesdk.services.monitoring.ImplantIcsId
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.monitoring.MOActivityLog
import com.galvemex.monitoring.MOAttachedPowerSource
import com.galvemex.monitoring.MOAutoonstate
import com.galvemex.monitoring.MOBatterystate
import com.galvemex.monitoring.MOCountryCode
import com.galvemex.monitoring.MODeviceActivityDataConsentRecord
import com.galvemex.monitoring.MODeviceActivityDataConsentWriteResult
import com.galvemex.monitoring.MODeviceBatteryRemainingUsageTime
import com.galvemex.monitoring.MODeviceFeature
import com.galvemex.monitoring.MODeviceImplantConditioningResults
import com.galvemex.monitoring.MODeviceImplantImpedancesMeasurementResults
import com.galvemex.monitoring.MODeviceResult
import com.galvemex.monitoring.MODeviceRogerLicenseInfo
import com.galvemex.monitoring.MODeviceTapSensitivityResponse
import com.galvemex.monitoring.MODoubleTapControl
import com.galvemex.monitoring.MOFeature
import com.galvemex.monitoring.MOHfpSupportWideBandSpeech
import com.galvemex.monitoring.MOImplantConfiguration
import com.galvemex.monitoring.MOImplantGroundType
import com.galvemex.monitoring.MOImplantIcsId
import com.galvemex.monitoring.MOImplantLockInfo
import com.galvemex.monitoring.MOImplantMeasurementState
import com.galvemex.monitoring.MOJsonString
import com.galvemex.monitoring.MOLastReadChargingPeriodSeqNo
import com.galvemex.monitoring.MOLastReadIntervalLoggingSeqNo
import com.galvemex.monitoring.MORendezvousId
import com.galvemex.monitoring.MOWearingtime
import com.galvemex.monitoring.MonitoringDelegate

import java.util.ArrayList

/**
 * Implements MonitoringDelegate by fanning results out to lists of pending callbacks, one list per
 * operation. The handler is passed to asyncCond in every result handler, so the code that reads
 * and clears these lists runs through that one mechanism. Callers must register with
 * setMonitoredDevices before results arrive, or every serial number is ignored.
 */
internal class MonitoringDelegateImpl(private val handler: Handler) : MonitoringDelegate {
    companion object {
        /**
         * Prefixed to TAG to build the log tag in onStringReceived, so lines from this component
         * read as "LMO:" followed by the tag.
         */
        private const val LEGACY_MONITORING_COMPONENT = "LMO"
    }
    /**
     * Serial number to device lookup used by every result handler; entries for serials not in this
     * map are dropped silently. setMonitoredDevices replaces the whole map, and clearAll empties
     * it.
     */
    private var monitoredDevices: MutableMap<String, PairedDevice> = mutableMapOf()
    /**
     * Serial numbers that have returned at least one add-device or feature result. Each serial is
     * added at most once, so its size can be compared with monitoredDevices in isAddingDevice.
     */
    private val actualMonitoredDevices: ArrayList<String> = arrayListOf()

    /**
     * Callbacks waiting for didAddDevice. On a failure in any device, every entry gets the same
     * InternalError and the list is emptied.
     */
    private val addDeviceResultCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Last feature sets read per device, or null before the first read and after clearAll. While
     * null, isMissingFeatureForDevice returns false, so every feature counts as available.
     */
    private var devicesFeatures: Map<PairedDevice, MODeviceFeature>? = null
    /**
     * Callbacks waiting for didReadAvailableFeatures; they always get Success, even when no serial
     * matched and the map is empty.
     */
    private val readFeatureStatesResultCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Callbacks for battery reads. The map value is the percentage, or null when the device lacks
     * the feature or reported an error, so this read never fails as a whole.
     */
    private val readBatteryResultCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, Int?>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Callbacks for remaining usage time reads; a null value marks a device without the feature or
     * with a read error, as for battery state.
     */
    private val readBatteryRemainingUsageTimeResultCallbacks: ArrayList<((
        AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>
    ) -> Unit)> = arrayListOf()
    /**
     * Callbacks for wearing time reads, filled by didReadWearingtime. CROS TX devices are left out
     * of the result map rather than reported.
     */
    private val readWearingTimeResultCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Callbacks for rendezvous ID reads; the value is the raw rendezvousId string per device.
     */
    private val readRendezvousIdResultCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Callbacks for auto-on reads. States NOT_AVAILABLE and ERROR are carried in the map itself,
     * so these callbacks only ever get Success.
     */
    private val readAutoOnEnableStateCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, AutoOnState>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for country code reads; any unsupported or failing device turns the whole answer
     * into a Failure.
     */
    private val readCountryCodeCallbacks: ArrayList<((AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Callbacks for auto-on writes; they receive Success(Unit) only when no device produced an
     * error.
     */
    private val toggleAutoOnStateCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> =
        arrayListOf()
    /**
     * Notified after every auto-on write result, once the toggle callbacks have run, whether or
     * not the write succeeded.
     */
    private var autoOnChangedListener: AutoOnStateChangeListener? = null
    /**
     * Callbacks for wide-band reads; like auto-on reads, per-device problems are encoded as
     * NOT_AVAILABLE or ERROR states, not as failures.
     */
    private val readHfpWideBandEnableStateCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for wide-band writes, answered by didWriteHfpSupportWideBandSpeech.
     */
    private val toggleHfpWideBandStateCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()
    /**
     * Notified after every wide-band write result, after the toggle callbacks.
     */
    private var hfpWideBandChangedListener: HfpWideBandStateChangeListener? = null
    /**
     * Callbacks for standard double-tap reads; devices without the feature or with an error get a
     * model with a null control and a matching state.
     */
    private val readDoubleTapControlCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for CROS double-tap reads. The handler checks MOFeature.CROS_DOUBLE_TAP_CONTROL
     * instead of DOUBLE_TAP_CONTROL.
     */
    private val readCrosDoubleTapControlCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for standard double-tap writes, answered by didWriteDoubleTapControl.
     */
    private val updateDoubleTapControlCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for CROS double-tap writes, answered by didWriteCrosDoubleTapControl.
     */
    private val updateCrosDoubleTapControlCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for tap sensitivity reads; a device whose response carries no sensitivity value is
     * left out without an error.
     */
    private val readTapSensitivityCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for Roger license reads; any unsupported or failing device turns the result into a
     * Failure.
     */
    private val readRogerLicenseInfoCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for tap sensitivity writes, answered by didWriteTapSensitivity.
     */
    private val updateTapSensitivityCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()
    /**
     * Notified after every tap sensitivity write result, after the update callbacks.
     */
    private var tapSensitivityChangeListener: TapSensitivityChangeListener? = null
    /**
     * Callbacks for boot timestamp writes, answered by didWriteBootTimestamp.
     */
    private val writeBootTimestampCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for the iBeacon disable request, answered by didDisableIBeaconUntilNextReboot.
     */
    private val disableIBeaconUntilNextRebootCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()

    /**
     * Callbacks for implant configuration reads; values are converted with toImplantConfiguration
     * in this class.
     */
    private val readImplantConfigurationCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, ImplantConfiguration>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for implant ICS ID reads, answered by didReadImplantIcsId.
     */
    private val readImplantIcsIdCallbacks:
        ArrayList<((AsyncResult<Map<PairedDevice, ImplantIcsId>, SMError>) -> Unit)> = arrayListOf()
    /**
     * Callbacks for impedance measurements. Each value is a grid of integers, one inner array per
     * row of the measurement, copied out of the monitoring result.
     */
    private val measureImplantImpedancesCallbacks: ArrayList<((
        AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>
    ) -> Unit)> = arrayListOf()
    /**
     * Callbacks for implant cancel requests, answered by didCancelImplantOperation.
     */
    private val cancelImplantOperationCallbacks: ArrayList<((AsyncResult<Unit, SMError>) -> Unit)> = arrayListOf()

    /**
     * Completes an add-device round. If any device reports error, all callbacks fail with one
     * InternalError naming the failed serials; otherwise results are re-keyed by PairedDevice and
     * the serials are recorded as answered.
     */
    override fun didAddDevice(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            // A single failing device is enough to fail the whole request, e.g. {A: ok, B: error}
            // fails with serialNumbers [B].
            val failedDevices = results.filter { it.value.error }
            if (failedDevices.isNotEmpty()) {
                val failedSerialNumbers = failedDevices.keys
                val errorMsg = "Failed to addDevice for one or more devices with serialNumbers: $failedSerialNumbers"
                // Every pending callback gets the same failure, and the list is cleared before
                // leaving so a later round starts with no stale callbacks.
                addDeviceResultCallbacks.forEach { it.invoke(AsyncResult.Failure(SMError.InternalError(errorMsg))) }
                addDeviceResultCallbacks.clear()
                return@asyncCond
            }
            val devicesDictionary = mutableMapOf<PairedDevice, MODeviceResult>()
            // Serials missing from monitoredDevices are dropped, so the success map can hold fewer
            // entries than results.
            results.forEach {
                val serialNumber: String = it.key
                val resultDevice: PairedDevice? = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    devicesDictionary[resultDevice] = it.value
                    // The contains check keeps each serial once, which isAddingDevice relies on
                    // when it compares the two sizes.
                    if (!actualMonitoredDevices.contains(serialNumber)) {
                        actualMonitoredDevices.add(serialNumber)
                    }
                }
            }
            addDeviceResultCallbacks.forEach { it.invoke(AsyncResult.Success(devicesDictionary)) }
            if (!isAddingDevice()) {
                readWearingTimeResultCallbacks.clear()
            }
        }
    }

    /**
     * Stores the feature sets that every later handler checks through isMissingFeatureForDevice,
     * and also marks the answering serials as monitored.
     */
    override fun didReadAvailableFeatures(results: MutableMap<String, MODeviceFeature>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, MODeviceFeature>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    readResults[resultDevice] = it.value
                    if (!actualMonitoredDevices.contains(serialNumber)) {
                        actualMonitoredDevices.add(serialNumber)
                    }
                }
            }
            // Replaces the previous map instead of merging, so a device missing from this read
            // loses its stored features and from then on counts as supporting everything.
            devicesFeatures = readResults
            readFeatureStatesResultCallbacks.forEach { it.invoke(AsyncResult.Success(readResults)) }
            readFeatureStatesResultCallbacks.clear()
        }
    }

    /**
     * Builds WearingTime per device. CROS TX devices are skipped without a result or error;
     * unsupported devices and device errors add to errorList, and any error makes every callback
     * fail.
     */
    override fun didReadWearingtime(results: MutableMap<String, MOWearingtime>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            val readResults = mutableMapOf<PairedDevice, WearingTime>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    // Checked before hasError, so a device without the feature reports Unsupported
                    // even if it also flagged an error.
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.WEARING_TIME)) {
                        val errString = "Failed to readWearingTime, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to readWearingTime for device: ${resultDevice.bluetoothName}")
                        )
                        return@forEach
                    }
                    // secondsSinceLastReset is narrowed with toInt, so a value above Int.MAX_VALUE
                    // would wrap to a wrong number.
                    readResults[resultDevice] = WearingTime(
                        it.value.secondsSinceLastReset.toInt(),
                        it.value.lastResetDate
                    )
                }
            }
            // All callbacks get the same outcome: Failure if errorList has entries, otherwise
            // Success with the map, which may be empty.
            readWearingTimeResultCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }
            readWearingTimeResultCallbacks.clear()
        }
    }

    /**
     * Reads the rendezvous ID per device. CROS TX devices are skipped by comparing
     * crosIdentification.value directly, and no feature check is made for this read.
     */
    override fun didReadRendezvousId(results: MutableMap<String, MORendezvousId>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            val readResults = mutableMapOf<PairedDevice, String>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.crosIdentification.value == CrosIdentification.CROS_TX) {
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to readRID for device: ${resultDevice.bluetoothName}")
                        )
                        return@forEach
                    }
                    readResults[resultDevice] = it.value.rendezvousId
                }
            }
            readRendezvousIdResultCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }
            readRendezvousIdResultCallbacks.clear()
        }
    }

    /**
     * Never reports failure: unsupported and failing devices map to null, so callers must treat a
     * null percentage as unknown.
     */
    override fun didReadBatteryState(results: MutableMap<String, MOBatterystate>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, Int?>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    // Both branches store null, so callers cannot tell a missing feature apart
                    // from a read error.
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.BATTERY_STATE)) {
                        readResults[resultDevice] = null
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = null
                        return@forEach
                    }
                    // percentage is converted with toInt before it is stored.
                    readResults[resultDevice] = it.value.percentage.toInt()
                }
            }
            readBatteryResultCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readBatteryResultCallbacks.clear()
        }
    }

    /**
     * Same pattern as battery state: the feature check and hasError both yield null, and the value
     * is otherwise converted with toBatteryRemainingUsageTime.
     */
    override fun didReadBatteryRemainingUsageTime(results: MutableMap<String, MODeviceBatteryRemainingUsageTime>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, BatteryRemainingUsageTime?>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(
                            devicesFeatures,
                            resultDevice,
                            MOFeature.BATTERY_REMAINING_USAGE_TIME
                        )
                    ) {
                        readResults[resultDevice] = null
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = null
                        return@forEach
                    }
                    readResults[resultDevice] = it.value.batteryRemainingUsageTime.toBatteryRemainingUsageTime()
                }
            }
            readBatteryRemainingUsageTimeResultCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readBatteryRemainingUsageTimeResultCallbacks.clear()
        }
    }

    /**
     * Maps each device to ENABLED, DISABLED, NOT_AVAILABLE or ERROR, so the result is always
     * Success and the states carry the per-device outcome.
     */
    override fun didReadAutoonState(results: MutableMap<String, MOAutoonstate>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, AutoOnState>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.AUTO_ON)) {
                        readResults[resultDevice] = AutoOnState.NOT_AVAILABLE
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = AutoOnState.ERROR
                        return@forEach
                    }
                    readResults[resultDevice] = if (it.value.autoOnState) {
                        AutoOnState.ENABLED
                    } else {
                        AutoOnState.DISABLED
                    }
                }
            }
            // The full state map is passed to findMismatchesAndUpdateStates before callers see it,
            // so that step runs even if no read callback is waiting.
            findMismatchesAndUpdateStates(readResults)
            readAutoOnEnableStateCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readAutoOnEnableStateCallbacks.clear()
        }
    }

    /**
     * Collects write failures per device. Unsupported devices give InvalidRequest and device
     * errors give InternalError; any error fails every toggle callback.
     */
    override fun didWriteAutoonState(results: MutableMap<String, MOAutoonstate>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.AUTO_ON)) {
                        val errString = "Failed to writeAutoOn, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    // This is the last check in the loop, so no early return is needed after
                    // adding the error.
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to writeAutoOn for device: ${resultDevice.bluetoothName}")
                        )
                    }
                }
            }
            toggleAutoOnStateCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }
            toggleAutoOnStateCallbacks.clear()
            // The listener fires even when the write failed, so listeners should re-read the state
            // instead of assuming the new value.
            autoOnChangedListener?.onAutoOnChanged()
        }
    }

    /**
     * Wide-band read with the same four-state scheme as auto-on, using adaptiveBandwidthEnabled as
     * the on/off flag.
     */
    override fun didReadHfpSupportWideBandSpeech(results: MutableMap<String, MOHfpSupportWideBandSpeech>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, HfpWideBandState>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.HFP_WIDE_BAND)) {
                        readResults[resultDevice] = HfpWideBandState.NOT_AVAILABLE
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = HfpWideBandState.ERROR
                        return@forEach
                    }
                    readResults[resultDevice] = if (it.value.adaptiveBandwidthEnabled) {
                        HfpWideBandState.ENABLED
                    } else {
                        HfpWideBandState.DISABLED
                    }
                }
            }
            // As with auto-on, the state map goes to findMismatchesAndUpdateStates before the
            // callbacks run.
            findMismatchesAndUpdateStates(readResults)
            readHfpWideBandEnableStateCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readHfpWideBandEnableStateCallbacks.clear()
        }
    }

    /**
     * Wide-band write result. CROS TX devices are ignored; others report Unsupported or
     * InternalError, and the listener is notified after the callbacks.
     */
    override fun didWriteHfpSupportWideBandSpeech(results: MutableMap<String, MOHfpSupportWideBandSpeech>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.crosIdentification.value == CrosIdentification.CROS_TX) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.HFP_WIDE_BAND)) {
                        val errString = "Failed to writeHfpWideBand, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString)))
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to writeHfpWideBand for device: ${resultDevice.bluetoothName}")
                        )
                    }
                }
            }
            toggleHfpWideBandStateCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }
            toggleHfpWideBandStateCallbacks.clear()
            hfpWideBandChangedListener?.onHfpWideBandChanged()
        }
    }

    /**
     * Reads double-tap settings. CROS TX devices are left out; missing feature or error produce a
     * model with a null control and NOT_AVAILABLE or ERROR, so callbacks only get Success.
     */
    override fun didReadDoubleTapControl(results: MutableMap<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, DoubleTapControlModel>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.DOUBLE_TAP_CONTROL)) {
                        readResults[resultDevice] = DoubleTapControlModel(
                            doubleTapControl = null,
                            state = AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = DoubleTapControlModel(
                            doubleTapControl = null,
                            state = AcceptEndCallOrAcceptStreamState.ERROR
                        )
                        return@forEach
                    }
                    readResults[resultDevice] = it.value.toDoubleTapControlModel()
                }
            }
            readDoubleTapControlCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Double-tap write result; CROS TX devices are skipped, and any unsupported or failing device
     * makes all update callbacks fail.
     */
    override fun didWriteDoubleTapControl(results: MutableMap<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.DOUBLE_TAP_CONTROL)) {
                        val errString = "Failed to writeDoubleTapControl, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to writeDoubleTapControl for device: " +
                                "${resultDevice.bluetoothName}")
                        )
                    }
                }
            }
            updateDoubleTapControlCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }
            updateDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Reads tap sensitivity with no CROS TX exclusion. Error messages name the serial number
     * instead of the Bluetooth name, and any error fails the read for every device.
     */
    override fun didReadTapSensitivity(results: MutableMap<String, MODeviceTapSensitivityResponse>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, TapSensitivity>()
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                // Unknown serials leave this iteration early through the elvis return.
                val resultDevice = monitoredDevices[serialNumber] ?: return@forEach

                if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.TAP_SENSITIVITY)) {
                    val errString = "Failed to read tap sensitivity, not supported on device: " +
                        "${resultDevice.serialNumber}"
                    errorList.add(SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString)))
                    return@forEach
                }

                if (it.value.hasError) {
                    val errString = "Failed to read tap sensitivity for device: ${resultDevice.serialNumber}"
                    errorList.add(SMError.InternalError(errString))
                    return@forEach
                }

                // When the device reports no error but sensitivity is null, the device simply has
                // no entry; no error is recorded for it.
                it.value.sensitivity?.let { sensitivity ->
                    readResults[resultDevice] = with(TapSensitivityExtension) { sensitivity.toTapSensitivity() }
                }
            }

            readTapSensitivityCallbacks.forEach { callback ->
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = callback
                )
            }
            readTapSensitivityCallbacks.clear()
        }
    }

    /**
     * Tap sensitivity write result; unknown serials are skipped, and unsupported or failing
     * devices add errors that fail all update callbacks.
     */
    override fun didWriteTapSensitivity(results: MutableMap<String, MODeviceTapSensitivityResponse>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key

                val resultDevice = monitoredDevices[serialNumber] ?: return@forEach

                if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.TAP_SENSITIVITY)) {
                    val errString = "Failed to writeTapSensitivity, reason: not supported on device: " +
                        "${resultDevice.bluetoothName}"
                    errorList.add(
                        SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                    )
                    return@forEach
                }

                if (it.value.hasError) {
                    errorList.add(
                        SMError.InternalError("Failed to writeTapSensitivity for device: " +
                            "${resultDevice.bluetoothName}")
                    )
                }
            }

            updateTapSensitivityCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }

            updateTapSensitivityCallbacks.clear()
            // Notified after the callbacks, whatever the outcome of the write.
            tapSensitivityChangeListener?.onTapSensitivityChanged()
        }
    }

    /**
     * Reads Roger license info, skipping CROS TX devices; unsupported devices and device errors
     * make the whole result a Failure.
     */
    override fun didReadRogerLicenseInfo(results: MutableMap<String, MODeviceRogerLicenseInfo>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, RogerLicenseInfo>()
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.ROGER_LICENSE_INFO)) {
                        val errString = "Failed to readRogerLicenseInfo, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to readRogerLicenseInfo for device: " +
                                "${resultDevice.bluetoothName}")
                        )
                        return@forEach
                    }
                    // Converted with toRogerLicenseInfo only after both the feature and error
                    // checks pass.
                    readResults[resultDevice] = it.value.rogerLicenseInfo.toRogerLicenseInfo()
                }
            }
            readRogerLicenseInfoCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }
            readRogerLicenseInfoCallbacks.clear()
        }
    }

    /**
     * iBeacon disable result. Unlike the feature-specific types, MODeviceResult exposes its
     * failure as error, which is what this handler checks.
     */
    override fun didDisableIBeaconUntilNextReboot(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.I_BEACON)) {
                        val errString = "Failed to disableIBeacon, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (it.value.error) {
                        errorList.add(
                            SMError.InternalError("Failed to disableIBeacon for device: " +
                                "${resultDevice.bluetoothName}")
                        )
                    }
                }
            }
            disableIBeaconUntilNextRebootCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }
            disableIBeaconUntilNextRebootCallbacks.clear()
        }
    }

    /**
     * Boot timestamp write result, following the same skip, unsupported and error order as the
     * iBeacon handler.
     */
    override fun didWriteBootTimestamp(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }

                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.BOOT_TIMESTAMP)) {
                        val errString = "Failed to writeBootTimestamp, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }

                    if (it.value.error) {
                        errorList.add(
                            SMError.InternalError("Failed to writeBootTimestamp for device: " +
                                "${resultDevice.bluetoothName}")
                        )
                    }
                }
            }

            writeBootTimestampCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }

            writeBootTimestampCallbacks.clear()
        }
    }

    /**
     * Country code read: CROS TX devices are skipped, missing feature gives Unsupported, device
     * error gives InternalError, and only clean reads enter the result map.
     */
    override fun didReadCountryCode(results: MutableMap<String, MOCountryCode>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, String>()
            val errorList = arrayListOf<SMError>()

            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber] ?: return@forEach

                if (resultDevice.isCrosTxDevice()) {
                    return@forEach
                }

                if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.COUNTRY_CODE)) {
                    val errString = "Failed to read country code, reason: not supported on device: " +
                        resultDevice.bluetoothName
                    errorList.add(
                        SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                    )
                    return@forEach
                }

                if (it.value.hasError) {
                    errorList.add(
                        SMError.InternalError("Failed to read country code for device: " +
                            resultDevice.bluetoothName)
                    )
                    return@forEach
                }
                readResults[resultDevice] = it.value.countryCode
            }
            readCountryCodeCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }
            readCountryCodeCallbacks.clear()
        }
    }

    /**
     * Implant configuration read; no CROS TX exclusion, and any unsupported or failing device
     * fails the whole result.
     */
    override fun didReadImplantConfiguration(results: MutableMap<String, MOImplantConfiguration>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            val readResults = mutableMapOf<PairedDevice, ImplantConfiguration>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber] ?: return@forEach

                if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.IMPLANT_CONFIGURATION)) {
                    val errString = "Failed to read implant configuration, reason: not supported on device: " +
                        resultDevice.bluetoothName
                    errorList.add(
                        SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                    )
                    return@forEach
                }

                if (it.value.hasError) {
                    errorList.add(
                        SMError.InternalError("Failed to read implant configuration for device: " +
                            resultDevice.bluetoothName)
                    )
                    return@forEach
                }

                // Converted by the private toImplantConfiguration extension, which also maps the
                // ground type.
                readResults[resultDevice] = it.value.toImplantConfiguration()
            }

            readImplantConfigurationCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }

            readImplantConfigurationCallbacks.clear()
        }
    }

    /**
     * Implant ICS ID read following the implant configuration pattern, with unknown serials
     * skipped by a null check instead of an elvis return.
     */
    override fun didReadImplantIcsId(results: MutableMap<String, MOImplantIcsId>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            val readResults = mutableMapOf<PairedDevice, ImplantIcsId>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.IMPLANT_ICS_ID)) {
                        val errString = "Failed to read implant ICS ID, reason: not supported on device: " +
                            resultDevice.bluetoothName
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to read implant ICS ID for device: " +
                                resultDevice.bluetoothName)
                        )
                        return@forEach
                    }
                    readResults[resultDevice] = it.value.toImplantIcsId()
                }
            }

            readImplantIcsIdCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }

            readImplantIcsIdCallbacks.clear()
        }
    }

    /**
     * Turns impedance measurements into integer grids. The order of checks is cancellation, then
     * feature support, then measurement state; only IMPEDANCE_MEASUREMENT_DONE yields a result,
     * and every other state becomes an InternalError.
     */
    override fun didMeasureImplantImpedances(
        results: MutableMap<String, MODeviceImplantImpedancesMeasurementResults>
    ) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            val readResults = mutableMapOf<PairedDevice, Array<IntArray>>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber] ?: return@forEach
                val resultValue = it.value
                val impedancesResult = resultValue.implantImpedancesMeasurementResults
                // Null when the device returned no measurement block, which the else branch below
                // reports as state null.
                val implantMeasurementState = impedancesResult?.implantMeasurementState

                // A cancelled measurement reports RequestCanceled before any feature check, so
                // callers see the cancel even on devices lacking the feature.
                if (resultValue.wasCanceled) {
                    errorList.add(SMError.RequestCanceled())
                    return@forEach
                }

                if (isMissingFeatureForDevice(devicesFeatures, resultDevice,
                        MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT)) {
                    val errString = "Failed to measure implant impedances, reason: not supported on device: " +
                        resultDevice.bluetoothName
                    errorList.add(
                        SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                    )
                    return@forEach
                }

                // Equality with the DONE constant is false when the state is null, so the non-null
                // assertion on impedancesResult below only runs once the block is known to exist.
                if (implantMeasurementState == MOImplantMeasurementState.IMPEDANCE_MEASUREMENT_DONE) {
                    // The outer array has one slot per impedance row, e.g. 3 rows of 12 values
                    // give Array(3) whose slots are then filled by the forEachIndexed copy.
                    val impedancesResultsArray: Array<IntArray> = Array(impedancesResult!!.impedances.size) {
                        IntArray(0)
                    }
                    for (i in 0 until impedancesResultsArray.size) {
                        impedancesResultsArray[i] = IntArray(impedancesResult.impedances[0].size)
                    }
                    impedancesResult.impedances.forEachIndexed { index, element ->
                        impedancesResultsArray[index] = element.toIntArray()
                    }
                    readResults[resultDevice] = impedancesResultsArray
                } else {
                    // The message carries the state and implantMeasurementError, both of which may
                    // print as null when no measurement block came back.
                    val errString = "Failed to measure impedances for device: " + resultDevice.bluetoothName +
                        " state: " + implantMeasurementState + " error: " + impedancesResult?.implantMeasurementError
                    errorList.add(
                        SMError.InternalError(errString)
                    )
                }
            }

            measureImplantImpedancesCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = errorList,
                    callback = it
                )
            }

            measureImplantImpedancesCallbacks.clear()
        }
    }

    /**
     * Cancel result for implant operations. A missing feature is reported as InvalidRequest with
     * the Unavailable reason, not Unsupported, and device errors include the device's
     * errorMessage.
     */
    override fun didCancelImplantOperation(results: MutableMap<String, MODeviceResult>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()

            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]
                val resultValue = it.value

                if (resultDevice != null) {
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice,
                            MOFeature.IMPLANT_CANCEL_OPERATION)) {
                        val errString = "Failed to cancel implant operation, reason: not supported on device: " +
                            resultDevice.bluetoothName
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unavailable(errString))
                        )
                        return@forEach
                    }
                    if (resultValue.error) {
                        val errString = "Failed to cancel implant operation for device " +
                            resultDevice.bluetoothName + ": " + resultValue.errorMessage
                        errorList.add(SMError.InternalError(errString))
                    }
                }
            }

            cancelImplantOperationCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }

            cancelImplantOperationCallbacks.clear()
        }
    }

    /**
     * CROS double-tap read: CROS TX devices are skipped and the feature check uses
     * CROS_DOUBLE_TAP_CONTROL; otherwise it builds the same models as didReadDoubleTapControl.
     */
    override fun didReadCrosDoubleTapControl(results: MutableMap<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val readResults = mutableMapOf<PairedDevice, DoubleTapControlModel>()
            results.forEach {
                val serialNumber = it.key
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.CROS_DOUBLE_TAP_CONTROL)) {
                        readResults[resultDevice] = DoubleTapControlModel(
                            doubleTapControl = null,
                            state = AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE
                        )
                        return@forEach
                    }
                    if (it.value.hasError) {
                        readResults[resultDevice] = DoubleTapControlModel(
                            doubleTapControl = null,
                            state = AcceptEndCallOrAcceptStreamState.ERROR
                        )
                        return@forEach
                    }
                    readResults[resultDevice] = it.value.toDoubleTapControlModel()
                }
            }
            readCrosDoubleTapControlCallbacks.forEach {
                sendResultsToCallback(
                    successResults = readResults,
                    errorResults = null,
                    callback = it
                )
            }
            readCrosDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * CROS double-tap write result; errors reuse the writeDoubleTapControl wording, so only the
     * callback list shows which variant failed.
     */
    override fun didWriteCrosDoubleTapControl(results: MutableMap<String, MODoubleTapControl>) {
        asyncCond(handler) {
            val errorList = arrayListOf<SMError>()
            results.forEach {
                val serialNumber = it.key
                val resultValue = it.value
                val resultDevice = monitoredDevices[serialNumber]

                if (resultDevice != null) {
                    if (resultDevice.isCrosTxDevice()) {
                        return@forEach
                    }
                    if (isMissingFeatureForDevice(devicesFeatures, resultDevice, MOFeature.CROS_DOUBLE_TAP_CONTROL)) {
                        val errString = "Failed to writeDoubleTapControl, reason: not supported on device: " +
                            "${resultDevice.bluetoothName}"
                        errorList.add(
                            SMError.InvalidRequest(InvalidRequestReason.Unsupported(errString))
                        )
                        return@forEach
                    }
                    if (resultValue.hasError) {
                        errorList.add(
                            SMError.InternalError("Failed to writeDoubleTapControl for device: " +
                                "${resultDevice.bluetoothName}")
                        )
                    }
                }
            }
            updateCrosDoubleTapControlCallbacks.forEach {
                sendResultsToCallback(
                    successResults = Unit,
                    errorResults = errorList,
                    callback = it
                )
            }
            updateCrosDoubleTapControlCallbacks.clear()
        }
    }

    /**
     * Forwards raw text from the monitoring layer to the verbose log, wrapped in Public so the
     * privacy logger treats the string as publicly loggable.
     */
    override fun onStringReceived(outputString: String) {
        PrivacyLoggerImpl.verbose("$LEGACY_MONITORING_COMPONENT:$TAG", Public(outputString))
    }

    /**
     * Takes a mutable copy, so later changes to the caller's map do not affect lookups here.
     * actualMonitoredDevices is left as it is.
     */
    fun setMonitoredDevices(devices: Map<String, PairedDevice>) {
        monitoredDevices = devices.toMutableMap()
    }

    /**
     * Only one listener per kind is kept; setting a new one replaces the old, and clearAll sets
     * all three back to null.
     */
    fun setAutoOnStateChangeListener(autoOnStateChangeListener: AutoOnStateChangeListener) {
        autoOnChangedListener = autoOnStateChangeListener
    }

    fun setHfpWideBandStateChangeListener(hfpWideBandStateChangeListener: HfpWideBandStateChangeListener) {
        hfpWideBandChangedListener = hfpWideBandStateChangeListener
    }

    fun setTapSensitivityChangeListener(tapSensitivityChangeListener: TapSensitivityChangeListener) {
        this.tapSensitivityChangeListener = tapSensitivityChangeListener
    }

    /**
     * The add…Callback methods only append; the callback stays queued until its matching did…
     * handler runs or clearAll empties the list.
     */
    fun addAddDeviceResultCallback(resultsCallback: (AsyncResult<Map<PairedDevice, MODeviceResult>, SMError>) -> Unit) {
        addDeviceResultCallbacks.add(resultsCallback)
    }

    fun addReadFeatureStatesResultCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, MODeviceFeature>, SMError>) -> Unit
    ) {
        readFeatureStatesResultCallbacks.add(resultsCallback)
    }

    fun addReadBatteryResultCallback(resultsCallback: (AsyncResult<Map<PairedDevice, Int?>, SMError>) -> Unit) {
        readBatteryResultCallbacks.add(resultsCallback)
    }

    fun addReadBatteryRemainingUsageTimeResultCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, BatteryRemainingUsageTime?>, SMError>) -> Unit
    ) {
        readBatteryRemainingUsageTimeResultCallbacks.add(resultsCallback)
    }

    fun addReadWearingTimeResultCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit
    ) {
        readWearingTimeResultCallbacks.add(resultsCallback)
    }

    fun addReadRendezvousIdResultCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit
    ) {
        readRendezvousIdResultCallbacks.add(resultsCallback)
    }

    fun addReadAutoOnEnableStateCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, AutoOnState>, SMError>) -> Unit
    ) {
        readAutoOnEnableStateCallbacks.add(resultsCallback)
    }

    fun addReadCountryCodeCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit
    ) {
        readCountryCodeCallbacks.add(resultsCallback)
    }

    fun addToggleAutoOnEnableStateCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        toggleAutoOnStateCallbacks.add(resultsCallback)
    }

    fun addReadHfpWideBandEnableStateCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) -> Unit
    ) {
        readHfpWideBandEnableStateCallbacks.add(resultsCallback)
    }

    fun addToggleHfpWideBandEnableStateCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        toggleHfpWideBandStateCallbacks.add(resultsCallback)
    }

    fun addReadDoubleTapControlCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit
    ) {
        readDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addReadCrosDoubleTapControlCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) -> Unit
    ) {
        readCrosDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addUpdateDoubleTapControlCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        updateDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addUpdateCrosDoubleTapControlCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        updateCrosDoubleTapControlCallbacks.add(resultsCallback)
    }

    fun addReadTapSensitivityCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) -> Unit
    ) {
        readTapSensitivityCallbacks.add(resultsCallback)
    }

    fun addUpdateTapSensitivityCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        updateTapSensitivityCallbacks.add(resultsCallback)
    }

    fun addReadRogerLicenseInfoCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit
    ) {
        readRogerLicenseInfoCallbacks.add(resultsCallback)
    }

    fun addWriteBootTimestampCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        writeBootTimestampCallbacks.add(resultsCallback)
    }

    fun addDisableIBeaconUntilNextRebootCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        disableIBeaconUntilNextRebootCallbacks.add(resultsCallback)
    }

    fun addReadImplantConfigurationCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, ImplantConfiguration>, SMError>) -> Unit
    ) {
        readImplantConfigurationCallbacks.add(resultsCallback)
    }

    fun addReadImplantIcsIdCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, ImplantIcsId>, SMError>) -> Unit
    ) {
        readImplantIcsIdCallbacks.add(resultsCallback)
    }

    fun addMeasureImplantImpedancesCallback(
        resultsCallback: (AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit
    ) {
        measureImplantImpedancesCallbacks.add(resultsCallback)
    }

    fun addCancelImplantOperationCallback(resultsCallback: (AsyncResult<Unit, SMError>) -> Unit) {
        cancelImplantOperationCallbacks.add(resultsCallback)
    }

    /**
     * True while some monitored serial has not yet answered, e.g. 3 devices set and 2 answered
     * gives 3 != 2, so true. It relies on actualMonitoredDevices holding only serials that are
     * also in monitoredDevices.
     */
    fun isAddingDevice() = monitoredDevices.size != actualMonitoredDevices.size
    /**
     * Each is… flag is true while at least one callback of that kind is waiting, which lasts until
     * the matching handler clears its list.
     */
    fun isReadingBatteryState() = readBatteryResultCallbacks.isNotEmpty()
    fun isReadingBatteryRemainingUsageTime() = readBatteryRemainingUsageTimeResultCallbacks.isNotEmpty()
    fun isReadingAutoOn() = readAutoOnEnableStateCallbacks.isNotEmpty()
    fun isWritingAutoOn() = toggleAutoOnStateCallbacks.isNotEmpty()
    fun isReadingCountryCode() = readCountryCodeCallbacks.isNotEmpty()
    fun isReadingHfpWideBand() = readHfpWideBandEnableStateCallbacks.isNotEmpty()
    fun isWritingHfpWideBand() = toggleHfpWideBandStateCallbacks.isNotEmpty()
    fun isUpdatingDoubleTapControl() = updateDoubleTapControlCallbacks.isNotEmpty()
    fun isUpdatingCrosDoubleTapControl() = updateCrosDoubleTapControlCallbacks.isNotEmpty()
    fun isReadingTapSensitivity() = readTapSensitivityCallbacks.isNotEmpty()
    fun isUpdatingTapSensitivity() = updateTapSensitivityCallbacks.isNotEmpty()
    fun isWritingBootTimestamp() = writeBootTimestampCallbacks.isNotEmpty()
    fun isDisablingIBeaconUntilNextReboot() = disableIBeaconUntilNextRebootCallbacks.isNotEmpty()
    fun isReadingImplantConfiguration() = readImplantConfigurationCallbacks.isNotEmpty()
    fun isReadingImplantIcsId() = readImplantIcsIdCallbacks.isNotEmpty()
    fun isMeasuringImplantImpedances() = measureImplantImpedancesCallbacks.isNotEmpty()
    fun isCancellingImplantOperation() = cancelImplantOperationCallbacks.isNotEmpty()

    /**
     * Resets this object for a new session: pending callbacks are dropped without being invoked,
     * the device maps and feature cache are emptied, and listeners are detached.
     */
    fun clearAll() {
        addDeviceResultCallbacks.clear()
        readFeatureStatesResultCallbacks.clear()
        readBatteryResultCallbacks.clear()
        readBatteryRemainingUsageTimeResultCallbacks.clear()
        readRendezvousIdResultCallbacks.clear()
        readAutoOnEnableStateCallbacks.clear()
        readCountryCodeCallbacks.clear()
        toggleAutoOnStateCallbacks.clear()
        readHfpWideBandEnableStateCallbacks.clear()
        toggleHfpWideBandStateCallbacks.clear()
        readDoubleTapControlCallbacks.clear()
        updateDoubleTapControlCallbacks.clear()
        readTapSensitivityCallbacks.clear()
        updateTapSensitivityCallbacks.clear()
        readRogerLicenseInfoCallbacks.clear()
        readImplantConfigurationCallbacks.clear()
        readImplantIcsIdCallbacks.clear()
        measureImplantImpedancesCallbacks.clear()
        cancelImplantOperationCallbacks.clear()
        monitoredDevices.clear()
        actualMonitoredDevices.clear()
        // With the cache null, isMissingFeatureForDevice returns false until
        // didReadAvailableFeatures runs again.
        devicesFeatures = null
        autoOnChangedListener = null
        hfpWideBandChangedListener = null
        tapSensitivityChangeListener = null
    }

    /**
     * Picks one outcome per callback: any errors give a Failure, otherwise a non-null success
     * value gives Success. Partial successes are dropped when any device failed.
     */
    private fun <T> sendResultsToCallback(
        successResults: T?,
        errorResults: ArrayList<SMError>?,
        callback: ((AsyncResult<T, SMError>) -> Unit)?
    ) {
        // A null list, as the state and battery handlers pass, skips this branch, so those reads
        // always report Success.
        errorResults?.let {
            if (it.isNotEmpty()) {
                sendErrorResultsToCallback(it, callback)
                return
            }
        }
        // With a null success value and no errors the callback is never invoked; every handler
        // here passes a map or Unit, so this does not happen for them.
        if (successResults == null) {
            return
        }
        callback?.invoke(AsyncResult.Success(successResults))
    }

    /**
     * A single error is passed through as it is; two or more are wrapped, e.g. [Unsupported,
     * InternalError] becomes SMError.MultipleErrors with both.
     */
    private fun <T> sendErrorResultsToCallback(
        errors: ArrayList<SMError>,
        callback: ((AsyncResult<T, SMError>) -> Unit)?
    ) {
        if (errors.size == 1) {
            callback?.invoke(AsyncResult.Failure(errors.first()))
        } else {
            callback?.invoke(AsyncResult.Failure(SMError.MultipleErrors(errors)))
        }
    }

    /**
     * Reports a feature as missing only when its absence is known for sure: the cache exists, has
     * an entry for this device, and that entry has a non-null availableFeatures that lacks the
     * feature.
     */
    private fun isMissingFeatureForDevice(
        devicesFeatures: Map<PairedDevice, MODeviceFeature>?,
        device: PairedDevice,
        feature: MOFeature
    ): Boolean {
        // Any null along the chain gives false. For example, a device with features {AUTO_ON}
        // asked about HFP_WIDE_BAND gives true, while a device with no cache entry gives false.
        return devicesFeatures?.get(device)?.availableFeatures?.let { !it.contains(feature) } ?: false
    }

    /**
     * Builds the public ImplantConfiguration from the monitoring type, copying intelliLinkEnabled
     * and mapping the ground type.
     */
    private fun MOImplantConfiguration.toImplantConfiguration() = ImplantConfiguration(
        type = implantGround.toImplantGroundType(),
        intelliLinkEnabled = intelliLinkEnabled
    )

    /**
     * The when covers both CASE and RING with no else, so a new ground type added to
     * MOImplantGroundType would break compilation here until it is mapped.
     */
    private fun MOImplantGroundType.toImplantGroundType(): ImplantGroundType {
        return when (this) {
            MOImplantGroundType.CASE -> ImplantGroundType.CASE
            MOImplantGroundType.RING -> ImplantGroundType.RING
        }
    }

    override fun didGiveActivityDataConsentRecord(
        results: MutableMap<String, MODeviceActivityDataConsentWriteResult>
    ) {
    }

    override fun didReadActivityDataConsentRecord(
        results: MutableMap<String, MODeviceActivityDataConsentRecord>
    ) {
    }

    override fun didWithdrawActivityDataConsentRecord(
        results: MutableMap<String, MODeviceActivityDataConsentWriteResult>
    ) {
    }

    override fun didReadActivityLog(results: MutableMap<String, MOActivityLog>) {
    }

    override fun didReadChargingPeriodActivityLog(results: MutableMap<String, MOActivityLog>) {
    }

    override fun didReadIntervalLoggingActivityLog(results: MutableMap<String, MOActivityLog>) {
    }

    override fun didMarkLastActivityLogAsRead(results: MutableMap<String, MODeviceResult>) {
    }

    override fun didReadWearingtimeJson(results: MutableMap<String, MOJsonString>) {
    }

    override fun didReadAttachedPowerSource(results: MutableMap<String, MOAttachedPowerSource>) {
    }

    override fun didReadHistateJson(results: MutableMap<String, MOJsonString>) {
    }

    override fun didReadSelfTestInfoJson(results: MutableMap<String, MOJsonString>) {
    }

    override fun didReadErrorReportingJson(results: MutableMap<String, MOJsonString>) {
    }

    override fun didReadBatteryStateJson(results: MutableMap<String, MOJsonString>) {
    }

    override fun didReadLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>) {
    }

    override fun didReadLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>) {
    }

    override fun didWriteLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>) {
    }

    override fun didWriteLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>) {
    }

    override fun didWriteLastReadSeqNo(results: MutableMap<String, Boolean>) {
    }

    override fun didReadImplantLockInfo(results: MutableMap<String, MOImplantLockInfo>) {
    }

    override fun didRunImplantConditioning(results: MutableMap<String, MODeviceImplantConditioningResults>) {
    }
}

/*
 * Bridges the device support layer to the paired native devices: each call finds the native device
 * whose serial number matches, converts the requests, and turns the native result or failure into
 * a result object carrying an optional error. Reads and writes run directly in the caller's
 * coroutine. Observer registration and removal are queued as tasks on an unbounded channel that
 * one coroutine runs in order, and the subscription map is only touched from those tasks. Each
 * subscription is a coroutine collecting the device's notification flow, kept per device and
 * observer pair.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.requiredInterface.Public
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsLoganObjectNotification
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcSamReadRequest
import com.galvemex.mobilesdk.common.internal.lds.extensions.toMcSamWriteRequest
import com.galvemex.mobilesdk.common.internal.lds.extensions.toSamObjectResponse
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * This class is responsible for the communication with the device via SAM.
 * It implements the [LoganDeviceCommunicator] interface.
 * It is used to read and write objects from and to the device and to subscribe to object notifications.
 */
internal class LdsDeviceCommunicator(
    internal val ldsLogger: LdsLogger,
    private val deviceStorage: DeviceStorageWrapper,
) : LoganDeviceCommunicator {
    public companion object {
        /**
         * Shared error returned by both reads and writes when no paired device has the requested
         * serial number.
         */
        private val deviceNotFoundError = LDSError.GeneralError("Device not found")
    }

    /**
     * Keyed by the device and observer pair, so registering the same pair again replaces its job
     * instead of adding a second one.
     */
    private val subscriptions = mutableMapOf<Pair<LDSDevice, ObjectNotificationObserver>, Job>()
    /**
     * With unlimited capacity, trySend does not fail for lack of space, so the register and
     * unregister calls return at once without suspending.
     */
    private val subscriptionsChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The single consumer runs tasks one after another in send order, so a task that suspends
     * delays every task queued behind it.
     */
    init {
        scope.launch {
            for (task in subscriptionsChannel) {
                task()
            }
        }
    }

    /**
     * Reads the current paired device list at call time; yields null when no serial number
     * matches.
     */
    private fun getNativeDevice(loganDevice: LDSDevice) =
        deviceStorage.pairedDevices.value
            .firstOrNull { it.serialNumber == loganDevice.serialNumber }
            ?.mobileCoreDevice

    /**
     * read objects from Device/Sam
     **/
    override suspend fun readSamObjects(
        device: LDSDevice,
        samObjects: List<SamReadObjectRequest>,
    ): ReadSamObjectResult {
        val nativeDevice = getNativeDevice(device)

        return if (nativeDevice == null) {
            ReadSamObjectResult(emptyList(), deviceNotFoundError)
        } else {
            // toSet drops equal requests before conversion, so three requests with two equal ones
            // reach the native read as two.
            val result =
                nativeDevice.samAccess.read(
                    samObjects
                        .toSet()
                        .map { object_ -> object_.toMcSamReadRequest() },
                )
            // Any failure becomes a generic error with an empty list; the cause of the failure is
            // not passed on.
            if (result.isSuccess) {
                ReadSamObjectResult(
                    result.getOrThrow().map { response ->
                        response.toSamObjectResponse()
                    },
                    null,
                )
            } else {
                ReadSamObjectResult(emptyList(), LDSError.GeneralError("Sam read error."))
            }
        }
    }

    /**
     * Register ObjectNotificationObserver.
     **/
    override fun registerObserver(
        device: LDSDevice,
        ids: Set<Int>,
        observer: ObjectNotificationObserver,
    ) {
        subscriptionsChannel.trySend {
            // The device is looked up when the task runs, and if it is not paired then the
            // registration is dropped without any error.
            val nativeDevice = getNativeDevice(device) ?: return@trySend

            val flow =
                nativeDevice.samAccess.subscribe(
                    ids.map { DeviceObjectId.createFrom(it) }.toSet(),
                )

            // Cancels the earlier job for this pair before the new one starts, so the observer is
            // not notified twice for the same device.
            subscriptions.remove(device.to(observer))?.cancel()

            val sub =
                scope.launch {
                    // catch logs the error and lets the collection end; the finished job stays in
                    // the map until the pair is registered again or unregistered.
                    flow
                        .catch { throwable ->
                            ldsLogger.logMessage(
                                MessageSeverity.ERROR,
                                "LdsDeviceCommunicator",
                                Public(throwable.stackTraceToString()),
                            )
                        }.collect { res ->
                            observer.notify(
                                device,
                                res.map { it.toLdsLoganObjectNotification() },
                            )
                        }
                }

            subscriptions[device.to(observer)] = sub
        }
    }

    override fun unregisterObserver(
        device: LDSDevice,
        observer: ObjectNotificationObserver,
    ) {
        // Queued behind any pending registration, so an unregister sent right after a register
        // cancels the job that register created.
        subscriptionsChannel.trySend {
            subscriptions.remove(device.to(observer))?.cancel()
        }
    }

    /**Write objects to Device/Sam*/
    override suspend fun writeSamObjects(
        device: LDSDevice,
        samObjects: List<SamWriteObjectRequest>,
    ): WriteSamObjectResult {
        val nativeDevice = getNativeDevice(device)
        return if (nativeDevice == null) {
            WriteSamObjectResult(
                deviceNotFoundError,
            )
        } else {
            // As with reads, equal write requests are sent to the device only once.
            val result =
                nativeDevice.samAccess.write(
                    samObjects
                        .toSet()
                        .map { object_ -> object_.toMcSamWriteRequest() },
                )
            // Success carries no error, and any failure maps to one generic write error.
            if (result.isSuccess) {
                WriteSamObjectResult(
                    null,
                )
            } else {
                WriteSamObjectResult(
                    LDSError.GeneralError("Sam write error"),
                )
            }
        }
    }
}

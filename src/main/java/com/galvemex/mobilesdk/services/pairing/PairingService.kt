package com.galvemex.mobilesdk.services.pairing

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice

/**
 * Every operation below may throw SMException directly instead of reporting through its callback,
 * so callers need to handle both paths. In start, event may fire repeatedly as each device's
 * pairing state changes, while result only reports whether the service became ready for pairing.
 * The removal methods default removeRemoteControlData to true, so leaving it out also removes the
 * remote control data.
 */
interface PairingService : Disposable {
    /**
     * Set of currently paired devices.
     *
     * @see [pairedDevicesGroups]
     */
    val pairedDevices: Observable<Set<PairedDevice>>


    /**
     * This property represents paired devices grouped by the assigned hearing instrument. One hearing instrument
     * can be represented by several devices (paired devices).
     *
     * @see [pairedDevices]
     */
    val pairedDevicesGroups: Observable<Set<Set<PairedDevice>>>

    /**
     * Initiates pairing process with a list of discovered devices.
     *
     * @param devices The DiscoveredDevice instances representing the devices to pair with.
     * @param event Event callback that is called when the pairing state of a device changes.
     * @param result Completion callback that will be called as soon as this service is ready for
     *               pairing - or if something went wrong when starting it.
     */
    @Throws(SMException::class)
    fun start(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Aborts the current pairing procedure.
     */
    @Throws(SMException::class)
    fun stop()

    /**
     * Unpair a device.
     *
     * @param device A PairedDevice instance representing the device to unpair.
     * @param removeRemoteControlData Whether the remote control data is removed as well.
     * @param result Completion callback that will be called when the device has been unpaired or if
     *               something went wrong when initiating unpairing.
     */
    @Throws(SMException::class)
    fun removePairedDevice(
        device: PairedDevice,
        removeRemoteControlData: Boolean = true,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Unpair devices.
     *
     * @param devices A set of PairedDevice instances representing the devices to unpair.
     * @param removeRemoteControlData Whether the remote control data is removed as well.
     * @param result Completion callback that will be called when the devices have been unpaired or if
     *               something went wrong when initiating unpairing.
     */
    @Throws(SMException::class)
    fun removePairedDevices(
        devices: Set<PairedDevice>,
        removeRemoteControlData: Boolean = true,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Unpair all devices.
     *
     * @param removeRemoteControlData Whether the remote control data is removed as well.
     * @param result Completion callback that will be called when the devices have been unpaired or if
     *               something went wrong when initiating unpairing.
     */
    @Throws(SMException::class)
    fun removeAllPairedDevices(
        removeRemoteControlData: Boolean = true,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )

    /**
     * Lifecycle state of the service, which can be observed separately from the callbacks passed
     * to start.
     */
    val state: Observable<ServiceState>
}

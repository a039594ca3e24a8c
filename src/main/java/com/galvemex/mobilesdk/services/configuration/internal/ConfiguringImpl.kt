/*
 * Forwards configuration reads and writes to a MonitoringBridge and tracks which left and right
 * paired devices those requests target. When no bridge is passed in, one is built from the
 * delegate, monitoring device, info glue and handler, and construction throws
 * IllegalArgumentException if either weak reference is already cleared. storeDevicesForConfiguring
 * runs inside handler.asyncCond: it updates the delegate's monitored devices, disconnects the
 * previously stored pair, then stores the new pair and hands converted devices to the bridge. The
 * other methods return Unit and call the bridge on the caller's thread, so any outcome arrives
 * asynchronously, as with the delegate callbacks used by CountryCodeDeviceFeatureImpl.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.mobilesdk.services.monitoring.internal.toMODevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toMODevice
import com.galvemex.monitoring.MonitoringBridge
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import java.lang.ref.WeakReference

/**
 * ConfiguringImpl
 *
 * Sends configuration requests to the device through the MonitoringBridge.
 *
 * @param monitoringDelegateImpl MonitoringDelegateImpl object used to dispatch events from the service
 * @param monitoringDevice MonitoringDevice object used to disconnect previously stored devices
 * @param handler Handler used to dispatch calls to the device
 */
internal class ConfiguringImpl(
    private val monitoringDelegateImpl: WeakReference<MonitoringDelegateImpl>,
    private val monitoringDevice: WeakReference<MonitoringDevice>,
    private val handler: Handler,
    infoDbGlueMonitoring: InfoDbGlueMonitoring,
    private val monitoringBridge: MonitoringBridge =
        MonitoringBridge.getMonitoringComponent(
            monitoringDelegateImpl.get() ?: throw IllegalArgumentException("monitoringDelegateImpl has been GC"),
            monitoringDevice.get() ?: throw IllegalArgumentException("monitoringDeviceImpl has been GC"),
            infoDbGlueMonitoring,
            handler
        )
) : Configuring {

    /**
     * Left device from the last storeDevicesForConfiguring call, or null if none was given; it is
     * read only there, to disconnect it before it is replaced.
     */
    private var pairedDeviceLeft: PairedDevice? = null
    /**
     * Right-side counterpart of pairedDeviceLeft, with the same lifecycle.
     */
    private var pairedDeviceRight: PairedDevice? = null

    /**
     * Stores the devices that will be used in following requests to the device.
     *
     * @param devices Pair of PairedDevice objects with the first element representing the left device and the second one representing the right device.  The left or right
     * device can be null if only one device should be stored.
     */
    override fun storeDevicesForConfiguring(devices: Pair<PairedDevice?, PairedDevice?>) {
        // The whole swap sits in one block, so the disconnect, reassignment and bridge update
        // happen in a fixed order on the handler.
        handler.asyncCond {
            // Missing sides are dropped, so (null, right) gives one element and (null, null) gives
            // an empty list.
            val devicesList = listOfNotNull(
                devices.first,
                devices.second
            )

            // Keyed by serialNumber; if both sides share a serial, associateBy keeps the later
            // entry, the right device. If the delegate has been collected, this step is skipped.
            monitoringDelegateImpl.get()?.setMonitoredDevices(devicesList.associateBy { device -> device.serialNumber})

            // Logged before the fields are overwritten, so both old and new serials appear; a
            // missing side prints "null" because toString is called on a null value.
            PrivacyLoggerImpl.info(getTAG(), Public("storeDevicesForConfiguring()"),
                Public("pairedDeviceLeft:"),
                SerialNumber(pairedDeviceLeft?.serialNumber.toString()),
                Public("pairedDeviceLeftNew:"),
                SerialNumber(devices.first?.serialNumber.toString()),
                Public("pairedDeviceRight:"),
                SerialNumber(pairedDeviceRight?.serialNumber.toString()),
                Public("pairedDeviceRightNew:"),
                SerialNumber(devices.second?.serialNumber.toString()),
            )

            // Uses the old references and ignores the disconnect result through an empty callback.
            pairedDeviceLeft?.let { monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ -> } }
            pairedDeviceRight?.let { monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ -> } }

            // Assigned only after the disconnects above, which still need the old devices.
            pairedDeviceLeft = devices.first
            pairedDeviceRight = devices.second

            // Each side prefers the mcDevice conversion and falls back to nativeDevice; a side
            // with neither, or no device, is passed as null.
            monitoringBridge.storeDevices(
                pairedDeviceLeft?.mcDevice?.toMODevice() ?: pairedDeviceLeft?.nativeDevice?.toMODevice(),
                pairedDeviceRight?.mcDevice?.toMODevice() ?: pairedDeviceRight?.nativeDevice?.toMODevice()
            )
        }
    }

    /**
     * Unlike storeDevicesForConfiguring, the read and write calls below skip the handler and reach
     * the bridge directly.
     */
    override fun readAvailableFeatures() {
        monitoringBridge.readAvailableFeatures()
    }

    override fun readAutoOnState() {
        monitoringBridge.readAutoonstate()
    }

    override fun writeAutoOnState(enabled: Boolean) {
        monitoringBridge.writeAutoonstate(enabled)
    }

    override fun readCountryCode() {
        monitoringBridge.readCountryCode()
    }

    override fun readHfpSupportWideBandSpeech() {
        monitoringBridge.readHfpSupportWideBandSpeech()
    }

    override fun writeHfpSupportWideBandSpeech(enabled: Boolean) {
        monitoringBridge.writeHfpSupportWideBandSpeech(enabled)
    }

    override fun readDoubleTapControl() {
        monitoringBridge.readDoubleTapControl()
    }

    override fun readCrosDoubleTapControl() {
        monitoringBridge.readCrosDoubleTapControl()
    }

    /**
     * Per-device controls are converted with toMODoubleTapControls before forwarding;
     * writeCrosDoubleTapControl uses the same conversion.
     */
    override fun writeDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>) {
        monitoringBridge.writeDoubleTapControl(controls.toMODoubleTapControls())
    }

    override fun writeCrosDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>) {
        monitoringBridge.writeCrosDoubleTapControl(controls.toMODoubleTapControls())
    }

    override fun readTapSensitivity() {
        monitoringBridge.readTapSensitivity()
    }

    /**
     * Conversion goes through TapSensitivityExtension instead of a Map extension function.
     */
    override fun writeTapSensitivity(sensitivities: Map<PairedDevice, TapSensitivity>) {
        monitoringBridge.writeTapSensitivity(TapSensitivityExtension.toMOTapSensitivity(sensitivities))
    }

    override fun readRendezvousId() {
        monitoringBridge.readRendezvousId()
    }

    override fun writeBootTimestamp() {
        monitoringBridge.writeBootTimestamp();
    }

    override fun disableIBeaconUntilNextReboot() {
        monitoringBridge.disableIBeaconUntilNextReboot()
    }
}

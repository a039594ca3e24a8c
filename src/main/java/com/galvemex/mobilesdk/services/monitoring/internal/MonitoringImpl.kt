/*
 * Adapts the SDK's paired devices and requests onto a MonitoringBridge that is created once per
 * instance from a weakly referenced delegate, a monitoring device, a Handler and
 * InfoDbGlueMonitoring. Device updates run in a handler.asyncCond block. Each update pushes the
 * new serial-number map to the delegate, disconnects the devices stored last time, keeps the new
 * left and right devices and passes their converted form to the bridge. Every read, measure and
 * cancel method forwards straight to the bridge without going through the handler.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toMODevice
import com.galvemex.monitoring.MonitoringBridge
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import java.lang.ref.WeakReference

internal class MonitoringImpl(
    private val monitoringDelegateImpl: WeakReference<MonitoringDelegateImpl>,
    private val monitoringDevice: WeakReference<MonitoringDevice>,
    private val handler: Handler,
    infoDbGlueMonitoring: InfoDbGlueMonitoring
) : Monitoring {

    /**
     * These fields hold the last stored pair, so the next update knows which devices to
     * disconnect.
     */
    private var pairedDeviceLeft: PairedDevice? = null
    private var pairedDeviceRight: PairedDevice? = null

    /**
     * Construction throws IllegalArgumentException if either weak reference is already cleared,
     * because the bridge needs both objects.
     */
    private val monitoringBridge: MonitoringBridge = MonitoringBridge.getMonitoringComponent(
        monitoringDelegateImpl.get()
            ?: throw IllegalArgumentException("monitoringDelegateImpl has been GC"),
        monitoringDevice.get()
            ?: throw IllegalArgumentException("monitoringDeviceImpl has been GC"),
        infoDbGlueMonitoring, handler
    )

    /** Update the internal list of paired devices. */
    override fun storeDevicesForMonitoring(devices: Pair<PairedDevice?, PairedDevice?>) {
        // Within this block the order matters: the delegate map is replaced first, then the log
        // reads the old fields before they are overwritten.
        handler.asyncCond {
            // Update the list of monitored devices in MonitoringDelegateImpl
            monitoringDelegateImpl.get()?.setMonitoredDevices(
                listOfNotNull(devices.first, devices.second).associateBy { it.serialNumber }.toMutableMap()
            )

            PrivacyLoggerImpl.verbose(TAG, Public("storeDevicesForMonitoring()"),
                Public("pairedDeviceLeft:"), Private("${pairedDeviceLeft?.serialNumber}"),
                Public("pairedDeviceLeftNew:"), Private("${devices.first?.serialNumber}"),
                Public("pairedDeviceRight:"), Private("${pairedDeviceRight?.serialNumber}"),
                Public("pairedDeviceRightNew:"), Private("${devices.second?.serialNumber}"))

            // Disconnect old devices
            pairedDeviceLeft?.let { monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ -> } }
            // Old devices are disconnected even when the same device is passed again, and the
            // empty callbacks ignore the outcome. For example, going from (A, null) to (A, B)
            // disconnects A and then stores A and B.
            pairedDeviceRight?.let { monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ -> } }

            // Store new devices
            pairedDeviceLeft = devices.first
            pairedDeviceRight = devices.second

            // Prefer the mobilecore device over the native one
            val deviceLeft = pairedDeviceLeft?.mcDevice?.toMODevice() ?: pairedDeviceLeft?.nativeDevice?.toMODevice()
            // The native device is used only when the mcDevice path produces null.
            val deviceRight = pairedDeviceRight?.mcDevice?.toMODevice() ?: pairedDeviceRight?.nativeDevice?.toMODevice()

            // Either side may be null, for example a single-sided pair.
            monitoringBridge.storeDevices(deviceLeft, deviceRight)
        }
    }

    override fun readAvailableFeatures() {
        monitoringBridge.readAvailableFeatures()
    }

    override fun readBatteryState() {
        monitoringBridge.readBatterystate()
    }

    override fun readBatteryRemainingUsageTime() {
        monitoringBridge.readBatteryRemainingUsageTime()
    }

    override fun readWearingTime() {
        monitoringBridge.readWearingtime()
    }

    override fun readRogerLicenseInfo() {
        monitoringBridge.readRogerLicenseInfo()
    }

    /**
     * The list holds serial numbers; the feature class builds such a list with serialNumbers().
     */
    override fun readImplantConfiguration(devices: ArrayList<String>) {
        monitoringBridge.readImplantConfiguration(devices)
    }

    override fun readImplantLockInfo(devices: ArrayList<String>) {
        monitoringBridge.readImplantLockInfo(devices)
    }

    override fun readImplantIcsId(devices: ArrayList<String>) {
        monitoringBridge.readImplantIcsId(devices)
    }

    override fun measureImplantImpedances(devices: ArrayList<String>) {
        monitoringBridge.measureImplantImpedances(devices)
    }

    override fun cancelImplantOperation() {
        monitoringBridge.cancelImplantOperation()
    }
}

/*
 * Builds the descriptor that the bridge base class exposes, from either a device found by
 * discovery or a device held by the core library. Both companion factories fill the same private
 * constructor, so instances come only from them. The discovery path converts enums through
 * `to...Bridge` extension functions, while the core-library path uses the mapping functions of the
 * same names in this package.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceBrandBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingSideBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingTypeBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DevicePrivateLabelBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice

/**
 * The class shares its simple name with the bridge base class, so the supertype is written with
 * its full package name. The overridden properties implement its abstract members.
 */
public class DeviceDescriptorBridge private constructor(

    public override val serialNumber: String,

    public override val brand: DeviceBrandBridge,

    public override val deviceLabel: String,

    public override val privateLabel: DevicePrivateLabelBridge,

    public override val productId: String,

    public override val fittingSide: DeviceFittingSideBridge,

    private val bluetoothName: String,

    public override val fittingType: DeviceFittingTypeBridge,

    public override val binauralGroupId: Int?,
) : com.galvemex.mobileapps.communicationchannelmobilecore.DeviceDescriptorBridge() {

    /**
     * Each access returns the shared general logger rather than a stored instance.
     */
    override val logger: BridgeLogger
        get() = Logger.general.common

    /**
     * The Bluetooth name is kept in a private field and exposed only through this read-only
     * getter.
     */
    public override val bluetoothDeviceName: String
        get() = bluetoothName

    internal companion object {

        /**
         * The product id is stored as its `toString` text, and the binaural group id is narrowed
         * to Int, with null staying null.
         */
        public operator fun invoke(discoveredDevice: DiscoveredDevice): DeviceDescriptorBridge {
            return DeviceDescriptorBridge(

                serialNumber = discoveredDevice.serialNumber,

                brand = discoveredDevice.mainBrand.toDeviceBrandBridge(),

                deviceLabel = discoveredDevice.deviceLabel,

                privateLabel = discoveredDevice.privateLabel.toDevicePrivateLabelBridge(),

                productId = discoveredDevice.productId.toString(),

                fittingSide = discoveredDevice.side.toDeviceFittingSideBridge(),

                bluetoothName = discoveredDevice.bluetoothName,

                fittingType = discoveredDevice.fittingType.toDeviceFittingTypeBridge(),

                binauralGroupId = discoveredDevice.binauralGroupId?.toInt(),
            )
        }

        /**
         * Each field reads `device.deviceDescriptor.value` on its own, so the fields come from
         * whatever descriptor value is current at each read.
         */
        public operator fun invoke(device: Device): DeviceDescriptorBridge {
            return DeviceDescriptorBridge(

                serialNumber = device.deviceDescriptor.value.serialNumber.value,
                brand = DeviceBrandBridge(device.deviceDescriptor.value.mainBrand),

                deviceLabel = device.deviceDescriptor.value.deviceLabel.value,

                privateLabel = DevicePrivateLabelBridge(device.deviceDescriptor.value.privateLabel),

                productId = device.deviceDescriptor.value.productId.value.toString(),

                fittingSide = DeviceFittingSideBridge(device.deviceDescriptor.value.fittingSide),

                bluetoothName = device.bluetoothName.value.toString(),

                fittingType = DeviceFittingTypeBridge(device.deviceDescriptor.value.fittingType),

                binauralGroupId = device.deviceDescriptor.value.binauralGroupId?.value?.toInt(),
            )
        }
    }
}

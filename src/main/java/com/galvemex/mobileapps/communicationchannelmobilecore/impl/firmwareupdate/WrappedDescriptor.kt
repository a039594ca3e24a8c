/*
 * Presents a mobile core Device's descriptor as the firmware update library's Descriptor,
 * translating names and enum values between the two models. Product id, serial number, private
 * label and distributor are copied once at construction. The other properties read the device's
 * descriptor again on every access, so they follow later changes to it. Reading updateState can
 * throw for states the update library has no counterpart for.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.mobilecore.Device

class WrappedDescriptor(private val device: Device) : Descriptor {

    /**
     * These four values are captured when the wrapper is built, so later changes to the device
     * descriptor do not show here.
     */
    override val productId: String = device.descriptor.productId
    override val serialNumber: String = device.descriptor.serialNumber
    override val privateLabel: PrivateLabel = WrappedLabel(device.descriptor.privateLabel)
    /**
     * Only the distributor's name string is exposed, not the distributor object.
     */
    override val distributor: String = device.descriptor.distributor.name

    override val baseProductId: String
        get() = device.descriptor.baseProductId

    /**
     * Each source case maps one to one onto the library enum. The when has no else branch, so it
     * must list every source case for the expression to compile.
     */
    override val crosIdentification: DeviceCrosIdentification
        get() {
            val crosIdentification = device.descriptor.crosIdentification
            return when (crosIdentification) {
                com.galvemex.mobilecore.DeviceCrosIdentification.NoCros -> DeviceCrosIdentification.NO_CROS
                com.galvemex.mobilecore.DeviceCrosIdentification.CrosRx -> DeviceCrosIdentification.CROS_RX
                com.galvemex.mobilecore.DeviceCrosIdentification.CrosTx -> DeviceCrosIdentification.CROS_TX
            }
        }

    override val mainBrandName: String
        get() = device.descriptor.mainBrand.name

    /**
     * Each source state maps to the library state of the same meaning. Four listed states, and any
     * state not listed, throw UnsupportedOperationException instead, so any caller reading this
     * property must be ready for that throw.
     */
    override val updateState: DeviceUpdateState
        get() {
            val updateState = device.descriptor.updateState
            return when (updateState) {
                com.galvemex.mobilecore.DeviceUpdateState.Undefined -> DeviceUpdateState.UNDEFINED
                com.galvemex.mobilecore.DeviceUpdateState.Complete -> DeviceUpdateState.COMPLETE
                com.galvemex.mobilecore.DeviceUpdateState.Initialize -> DeviceUpdateState.INITIALIZE
                com.galvemex.mobilecore.DeviceUpdateState.WriteConnectivityApp -> DeviceUpdateState.WRITE_CONNECTIVITY_APP
                com.galvemex.mobilecore.DeviceUpdateState.WriteMainApp -> DeviceUpdateState.WRITE_MAIN_APP
                com.galvemex.mobilecore.DeviceUpdateState.WriteHighLevelFiles -> DeviceUpdateState.WRITE_HIGH_LEVEL_FILES
                com.galvemex.mobilecore.DeviceUpdateState.Cleanup -> DeviceUpdateState.CLEANUP
                com.galvemex.mobilecore.DeviceUpdateState.WriteMarconiConfig -> throw UnsupportedOperationException("Unsupported WriteMarconiConfig")
                com.galvemex.mobilecore.DeviceUpdateState.WriteMainAppAndHighLevelFiles -> throw UnsupportedOperationException("Unsupported WriteMainAppAndHighLevelFiles")
                com.galvemex.mobilecore.DeviceUpdateState.SetBootSelectionToConnectivityApp -> DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP
                com.galvemex.mobilecore.DeviceUpdateState.SetBootSelectionToMainApp -> DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP
                com.galvemex.mobilecore.DeviceUpdateState.SelectAndBootToConnectivityApp -> throw UnsupportedOperationException("Unsupported SelectAndBootToConnectivityApp")
                com.galvemex.mobilecore.DeviceUpdateState.SelectAndBootToMainApp -> throw UnsupportedOperationException("Unsupported SelectAndBootToMainApp")
                else -> throw UnsupportedOperationException("Unsupported update state: ${device.descriptor.updateState}")
            }
        }
}

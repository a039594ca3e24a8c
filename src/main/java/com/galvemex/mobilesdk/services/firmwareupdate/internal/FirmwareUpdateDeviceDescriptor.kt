/*
 * Adapts a mobile core Device to the firmware update library's Descriptor interface. Every
 * property is a getter that reads nativeDevice.deviceDescriptor.value each time it is accessed, so
 * callers see the descriptor as it is at that moment, not when the adapter was built. Enum values
 * are translated by when expressions and by the string helpers in
 * FirmwareUpdateDeviceDescriptorKt. Update states that have no library counterpart make the
 * updateState getter throw.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.firmwaredevice.Descriptor
import com.galvemex.firmwareupdate.firmwaredevice.PrivateLabel
import com.galvemex.firmwareupdate.model.DeviceCrosIdentification
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial

internal class FirmwareUpdateDeviceDescriptor(
    private val nativeDevice: Device,
) : Descriptor {

    /**
     * Wraps the translated private label string so it can be returned as the library's
     * PrivateLabel type; as a data class, two instances with the same name compare equal.
     */
    data class FUPrivateLabel(override val name: String) : PrivateLabel

    override val baseProductId: String
        get() = nativeDevice.deviceDescriptor.value.baseProductId.toString()

    override val crosIdentification: DeviceCrosIdentification
        get() = when(nativeDevice.deviceDescriptor.value.crosIdentification) {
            CrosIdentification.NO_CROS -> DeviceCrosIdentification.NO_CROS
            CrosIdentification.CROS_RX -> DeviceCrosIdentification.CROS_RX
            CrosIdentification.CROS_TX -> DeviceCrosIdentification.CROS_TX
            // A missing CROS identification is treated as no CROS
            null -> DeviceCrosIdentification.NO_CROS
        }

    /**
     * The helper accepts a null distributor and maps it, like any value it does not list, to an
     * empty string instead of failing.
     */
    override val distributor: String
        get() = nativeDevice.deviceDescriptor.value.distributor.distributorFirmwareUpdateValue()

    override val mainBrandName: String
        get() = nativeDevice.deviceDescriptor.value.mainBrand.mainBrandFirmwareUpdateValue()

    override val privateLabel: PrivateLabel
        get() = FUPrivateLabel(nativeDevice.deviceDescriptor.value.privateLabel.privateLabelFirmwareUpdateValue())

    override val productId: String
        get() = nativeDevice.deviceDescriptor.value.productId.toString()

    override val serialNumber: String
        get() = nativeDevice.serial

    /**
     * The state is bound to a local so the error message below can include the offending value.
     */
    override val updateState: DeviceUpdateState
        get() = when(val updateState = nativeDevice.deviceDescriptor.value.updateState) {
            UpdateState.UNDEFINED -> DeviceUpdateState.UNDEFINED
            UpdateState.COMPLETE -> DeviceUpdateState.COMPLETE
            UpdateState.INITIALIZE -> DeviceUpdateState.INITIALIZE
            UpdateState.WRITE_CONNECTIVITY_APP -> DeviceUpdateState.WRITE_CONNECTIVITY_APP
            UpdateState.WRITE_MAIN_APP -> DeviceUpdateState.WRITE_MAIN_APP
            UpdateState.WRITE_HIGH_LEVEL_FILES -> DeviceUpdateState.WRITE_HIGH_LEVEL_FILES
            // The names differ here: WRITE_CLEAN_UP on the device side maps to CLEANUP in the
            // library.
            UpdateState.WRITE_CLEAN_UP -> DeviceUpdateState.CLEANUP
            UpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP -> DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP
            UpdateState.SET_BOOT_SELECTION_TO_MAIN_APP -> DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP
            // These five states have no DeviceUpdateState counterpart. Reading updateState while
            // the device reports one of them throws an SMException carrying an InternalError
            // instead of returning a value.
            UpdateState.RESTORE_STATES,
            UpdateState.SELECT_AND_BOOT_MAIN_APP,
            UpdateState.SELECT_AND_BOOT_CONNECTIVITY_APP,
            UpdateState.WRITE_MAIN_APP_AND_HIGH_LEVEL_FILES,
            UpdateState.WRITE_MARCONI_CONFIG -> throw SMException(SMError.InternalError("Unsupported updateState $updateState"))
        }
}

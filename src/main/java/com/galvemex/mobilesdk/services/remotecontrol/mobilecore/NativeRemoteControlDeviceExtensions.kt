/*
 * Translates between the device-side types (descriptors, file access errors, device objects, SAM
 * requests) and the remote-control interface model types in both directions. Descriptor enums are
 * mapped one constant at a time and then combined into a remote-control DeviceDescriptor, while
 * any error becomes a CommunicationFailure. Object access goes in two directions: read requests
 * and object messages are turned into SAM read and write requests, and device objects are
 * serialized back into object messages. Unknown object IDs and unsupported object kinds are logged
 * under TAG and then raised as IllegalArgumentException.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.file.BadRequestFileAccessError
import com.galvemex.mobilecore.device.file.FileAccessError
import com.galvemex.mobilecore.device.file.ReadFileAccessError
import com.galvemex.mobilecore.device.file.WriteFileAccessError
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ArrayContext
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest

/**
 * Tag for every log entry written here, including those from the throw helpers.
 */
private const val TAG = "NativeRemoteControlDeviceExtensions"

/**
 * The when has no else branch, so adding a FittingSide constant will not compile until it is
 * mapped here. The same holds for the other enum mappings below.
 */
internal fun FittingSide.toRemoteControlSide(): Side =
    when (this) {
        FittingSide.RIGHT -> Side.RIGHT
        FittingSide.LEFT -> Side.LEFT
    }

/**
 * Most constants map to the same name. The exceptions are VISTA, which maps to UNITRON_GENERIC_PL,
 * and HANSATON, which maps to BALANCE.
 */
internal fun PrivateLabel.toRemoteControlPrivateLabel(): DevicePrivateLabel =
    when (this) {
        PrivateLabel.AMPLIFON -> DevicePrivateLabel.AMPLIFON
        PrivateLabel.NO -> DevicePrivateLabel.NO
        PrivateLabel.NHS -> DevicePrivateLabel.NHS
        PrivateLabel.LAPPERRE -> DevicePrivateLabel.LAPPERRE
        PrivateLabel.SPEC_SAVER -> DevicePrivateLabel.SPEC_SAVER
        PrivateLabel.VISTA -> DevicePrivateLabel.UNITRON_GENERIC_PL
        PrivateLabel.COSTCO -> DevicePrivateLabel.COSTCO
        PrivateLabel.ARGOSY -> DevicePrivateLabel.ARGOSY
        PrivateLabel.ISTOK -> DevicePrivateLabel.ISTOK
        PrivateLabel.HANSATON -> DevicePrivateLabel.BALANCE
        PrivateLabel.SELECTIC -> DevicePrivateLabel.SELECTIC
        PrivateLabel.NOVA_SENSE -> DevicePrivateLabel.NOVA_SENSE
        PrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabel.COSTCO_KIRKLAND
        PrivateLabel.RELATE -> DevicePrivateLabel.RELATE
        PrivateLabel.MIRACLE_EAR -> DevicePrivateLabel.MIRACLE_EAR
    }

/**
 * NO_CROS is an explicit constant here. A missing identification is handled separately in the
 * descriptor conversion.
 */
internal fun CrosIdentification.toRemoteControlCrosSide(): CrosSide =
    when (this) {
        CrosIdentification.CROS_RX -> CrosSide.RX
        CrosIdentification.CROS_TX -> CrosSide.TX
        CrosIdentification.NO_CROS -> CrosSide.NO_CROS
    }

internal fun MainBrand.toRemoteControlMainBrand(): DeviceMainBrand =
    when (this) {
        MainBrand.PHONAK -> DeviceMainBrand.PHONAK
        MainBrand.UNITRON -> DeviceMainBrand.UNITRON
        MainBrand.ADVANCED_BIONICS -> DeviceMainBrand.ADVANCED_BIONICS
        MainBrand.HANSATON -> DeviceMainBrand.HANSATON
        MainBrand.VISTA -> DeviceMainBrand.VISTA
        MainBrand.SENNHEISER -> DeviceMainBrand.SENNHEISER
        MainBrand.UNDEFINED -> DeviceMainBrand.UNDEFINED
    }

/**
 * The arguments are positional, so their order must match the DeviceDescriptor constructor.
 * Numeric IDs become strings. A missing contra serial number or binaural group ID stays null. A
 * missing SAM version yields major 0 and minor 0, and a missing CROS identification yields
 * NO_CROS.
 */
internal fun com.galvemex.mobilecore.device.descriptor.DeviceDescriptor.toRemoteControlDeviceDescriptor(): DeviceDescriptor =
    DeviceDescriptor(
        mainBrand.toRemoteControlMainBrand(),
        productId.toString(),
        baseProductId.toString(),
        privateLabel.toRemoteControlPrivateLabel(),
        serialNumber.toString(),
        contraSerialNumber?.toString(),
        binauralGroupId?.value?.toInt(),
        samVersion?.value?.major ?: 0,
        samVersion?.value?.minor ?: 0,
        fittingSide.toRemoteControlSide(),
        crosIdentification?.toRemoteControlCrosSide() ?: CrosSide.NO_CROS
    )

/**
 * Once `this` is smart-cast to FileAccessError, the call resolves to the more specific
 * FileAccessError overload below rather than back to this function. Every other throwable becomes
 * COMMUNICATION_FAILED.
 */
internal fun Throwable.toRemoteControlCommunicationFailure(): CommunicationFailure =
    when (this) {
        is FileAccessError -> toRemoteControlCommunicationFailure()

        else -> CommunicationFailure.COMMUNICATION_FAILED
    }

/**
 * Every file access error is a communication failure.
 */
internal fun FileAccessError.toRemoteControlCommunicationFailure(): CommunicationFailure =
    when (this) {
        is ReadFileAccessError, is WriteFileAccessError -> CommunicationFailure.COMMUNICATION_FAILED
        is BadRequestFileAccessError -> CommunicationFailure.COMMUNICATION_FAILED
        else -> CommunicationFailure.COMMUNICATION_FAILED
    }

/**
 * This scans all DeviceObjectId entries for a matching value. If none matches, it logs and throws
 * IllegalArgumentException instead of returning null.
 */
internal fun Int.toDeviceObjectId(): DeviceObjectId =
    DeviceObjectId.entries.firstOrNull { it.value == this }
        ?: throwIllegalArgument("Object with ID $this not found")

/**
 * The singular check wins first. An array ID is accepted only when a context is present, so an
 * array ID without a context, or an ID that is neither kind, ends in the throw below.
 */
internal fun ReadObjectRequest.toSamReadRequest(): SamReadRequest =
    objectId.toDeviceObjectId().let { deviceObjectId ->
        if (deviceObjectId.isSingular) {
            SingularSamReadRequest(deviceObjectId)
        } else if (deviceObjectId.isArray && context != null) {
            ArraySamReadRequest(
                deviceObjectId,
                context!!.startOffset.toUShort(),
                context!!.count.toUShort()
            )
        } else {
            // The generic return type lets the throw helper stand as this branch's value.
            throwUnsupportedDeviceObjectType(deviceObjectId)
        }
    }

/**
 * The payload is deserialized before the kind is chosen, so a bad ID or payload fails there. Array
 * writes pass only the offset explicitly; the count stays inside the deserialized object's
 * selector.
 */
internal fun ObjectMessage.toSamWriteRequest(): SamWriteRequest =
    toDeviceObject().let { deviceObject ->
        when (deviceObject) {
            is SingularDeviceObject ->
                SingularSamWriteRequest(deviceObject)

            is ArrayDeviceObject<*> ->
                ArraySamWriteRequest(
                    deviceObject,
                    deviceObject.selector.offset.toUShort()
                )

            else -> throwUnsupportedDeviceObjectType(deviceObject.id)
        }
    }

/**
 * A null context passes a null selector to deserialize. Otherwise startOffset becomes
 * the selector offset.
 */
private fun ObjectMessage.toDeviceObject(): DeviceObject =
    DeviceObjectId.createFrom(objectId)
        .deserialize(
            serializedObjectPayload.toTypedArray(),
            context?.let {
                // The context's count and startOffset are copied field by field into the selector,
                // mirroring the ArrayContext that toObjectMessage builds from a selector.
                ElementSelector(
                    count = it.count,
                    offset = it.startOffset
                )
            }
        )

/**
 * This is the reverse of toDeviceObject. Singular objects get a null context, and array objects
 * get a context rebuilt from their selector, so the message can be decoded again with the same
 * offset and count.
 */
internal fun DeviceObject.toObjectMessage(): ObjectMessage =
    when (this) {
        is SingularDeviceObject ->
            try {
                ObjectMessage(
                    objectId = this.id.value,
                    context = null,
                    serializedObjectPayload = this.serialize().toByteArray()
                )
            } catch (e: Exception) {
                // The failure is logged and the same exception is rethrown unchanged. A null
                // message appears as "null" in the log text.
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Exception while serialize Singular Device Object (${e.message}).")
                )
                throw e
            }

        is ArrayDeviceObject<*> ->
            try {
                ObjectMessage(
                    objectId = this.id.value,
                    context =
                        ArrayContext(
                            startOffset = this.selector.offset,
                            count = this.selector.count
                        ),
                    serializedObjectPayload = this.serialize().toByteArray()
                )
            } catch (e: Exception) {
                // Same log-and-rethrow as the singular branch, differing only in the message text.
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Exception while serialize Array Device Object (${e.message}).")
                )
                throw e
            }

        else -> throwUnsupportedDeviceObjectType(this.id)
    }

/**
 * The generic result type lets this be used as the value of any expression branch. It never
 * returns normally.
 */
internal fun <T> throwUnsupportedDeviceObjectType(deviceObjectId: DeviceObjectId): T =
    throwIllegalArgument("Unsupported Device Object Type with Object ID ${deviceObjectId.value}")

/**
 * Logging happens before throwing, so the message reaches the log even if a caller catches the
 * exception.
 */
private fun <T> throwIllegalArgument(message: String): T {
    PrivacyLoggerImpl.error(TAG, Public(message))
    throw IllegalArgumentException(message)
}

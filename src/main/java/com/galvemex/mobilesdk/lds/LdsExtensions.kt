/*
 * Converts requests, responses, notifications, device descriptions, connection states, errors and
 * feature settings between three layers: the mobilecore device layer (both its message API and its
 * native device objects), the LDS feature library, and the SDK's public types. Outgoing LDS read
 * and write requests become mobilecore messages or native SAM requests. Results travel back the
 * other way: native device objects become LDS responses and notifications, and LDS results and
 * errors become AsyncResult and SMError values for SDK callers. Every function is a stateless
 * extension, so calls can happen in any order. Most mappings are exhaustive `when` expressions, so
 * a new enum or sealed case on the source side will not compile until it is mapped here.
 */
package com.galvemex.mobilesdk.lds

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.LdsCommunicationFailureReason
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.PrivateLabel
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.FittingIdObject
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.features.model.programService.RogerType
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ClarityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ComfortConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.DirectionalityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FeedbackCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ProgramInstanceKey
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ShockControlConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.WindNoiseCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomEqualizerStep
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomSituationDelta
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DevicePrivateLabel
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.ObjectResponse
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * Wraps the raw object id in an ObjectId; the array context is converted only when present, so a
 * singular read carries a null context.
 */
internal fun SamReadObjectRequest.toMc(): ObjectRequest {
    return ObjectRequest(ObjectId(this.objectId), this.objectContext?.toMc())
}

/**
 * Both the object id and the payload bytes come from the same device object, so the message id
 * always matches the serialized content; a null LDS context passes through as null.
 */
internal fun SamWriteObjectRequest.toMcMessage(): ObjectMessage {
    return ObjectMessage(
        ObjectId(this.deviceObjects.id.value),
        this.context?.toMc(),
        ObjectPayload(this.deviceObjects.serialize().toByteArray())
    )
}

/**
 * Copies offset and count unchanged, so this and toLds below round-trip an array context without
 * loss.
 */
internal fun LDSArrayContext.toMc(): ArrayContext = ArrayContext(this.offset, this.count)

internal fun ArrayContext.toLds(): LDSArrayContext = LDSArrayContext(this.offset, this.count)

/**
 * Copies the response payload into a new list for LDS; a missing context stays null rather than
 * becoming an empty context.
 */
internal fun ObjectResponse.toLds(): SamObjectResponse {
    return SamObjectResponse(
        this.id.id,
        this.context?.toLds(),
        this.content.content.toList()
    )
}

/**
 * Unlike a response, a notification may have no payload: a null content or inner content gives a
 * null list, not an empty one.
 */
internal fun ObjectNotification.toLds(): LoganObjectNotification {
    return LoganObjectNotification(
        this.id.id,
        this.context?.toLds(),
        this.content?.content?.toList()
    )
}

/**
 * The base product id is parsed only when the descriptor has one, otherwise it is null. Any
 * fitting side other than HDSide.Left is reported as Side.RIGHT.
 */
internal fun Device.toLds(): LDSDevice = LDSDevice(
    this.bluetoothName,
    ProductId.fromString(this.descriptor.productId),
    this.descriptor.baseProductId?.let { ProductId.fromString(it) },
    this.descriptor.deviceLabel,
    this.descriptor.serialNumber,
    this.descriptor.samMinorVersion,
    this.descriptor.samMajorVersion,
    if (this.descriptor.fittingSide == HDSide.Left) Side.LEFT else Side.RIGHT,
    this.descriptor.privateLabel.toLdsPrivateLabel()
)

/**
 * For native devices, a missing Bluetooth name becomes an empty string, and a missing SAM version
 * yields -1 for both minor and major, so LDS consumers must treat -1 as unknown. The ids, label
 * and serial number are produced with toString on the descriptor values.
 */
internal fun com.galvemex.mobilecore.device.Device.toLds(): LDSDevice {
    // The descriptor value is read once, so every field below comes from the same descriptor
    // instance.
    val deviceDescriptor = this.deviceDescriptor.value
    return LDSDevice(
        bluetoothName = this.bluetoothName.value ?: "",
        productId = ProductId.fromString(deviceDescriptor.productId.toString()),
        baseProductId = ProductId.fromString(deviceDescriptor.baseProductId.toString()),
        deviceLabel = deviceDescriptor.deviceLabel.toString(),
        serialNumber = deviceDescriptor.serialNumber.toString(),
        samMinorVersion = deviceDescriptor.samVersion?.value?.minor ?: -1,
        samMajorVersion = deviceDescriptor.samVersion?.value?.major ?: -1,
        fittingSide = when (deviceDescriptor.fittingSide) {
            // Fitting side mapping is exhaustive over LEFT and RIGHT, with no fallback case.
            FittingSide.LEFT -> Side.LEFT
            FittingSide.RIGHT -> Side.RIGHT
        },
        privateLabel = deviceDescriptor.privateLabel.toLdsPrivateLabel()
    )
}

/**
 * When both the mobilecore device and the native device are set, the mobilecore device wins. When
 * neither is set, an SMException with an InternalError is thrown instead of returning a partial
 * device.
 */
internal fun PairedDevice.toLds(): LDSDevice {
    return when {
        this.mcDevice != null -> this.mcDevice!!.toLds()
        this.nativeDevice != null -> this.nativeDevice!!.toLds()
        else -> throw SMException(SMError.InternalError("Could not create LDSDevice, `mobileCore` is null"))
    }
}

/**
 * This is a one-to-one enum mapping; only the casing of a few names differs on the LDS side, for
 * example UnitronGenericPL becomes UnitronGenericPl and NHS becomes Nhs.
 */
internal fun DevicePrivateLabel.toLdsPrivateLabel(): PrivateLabel {
    return when (this) {
        DevicePrivateLabel.Unknown -> PrivateLabel.Unknown
        DevicePrivateLabel.Relate -> PrivateLabel.Relate
        DevicePrivateLabel.MiracleEar -> PrivateLabel.MiracleEar
        DevicePrivateLabel.CostcoKirkland -> PrivateLabel.CostcoKirkland
        DevicePrivateLabel.Amplifon -> PrivateLabel.Amplifon
        DevicePrivateLabel.NovaSense -> PrivateLabel.NovaSense
        DevicePrivateLabel.Selectic -> PrivateLabel.Selectic
        DevicePrivateLabel.Balance -> PrivateLabel.Balance
        DevicePrivateLabel.Istok -> PrivateLabel.Istok
        DevicePrivateLabel.Argosy -> PrivateLabel.Argosy
        DevicePrivateLabel.Costco -> PrivateLabel.Costco
        DevicePrivateLabel.UnitronGenericPL -> PrivateLabel.UnitronGenericPl
        DevicePrivateLabel.SpecSaver -> PrivateLabel.SpecSaver
        DevicePrivateLabel.Lapperre -> PrivateLabel.Lapperre
        DevicePrivateLabel.NHS -> PrivateLabel.Nhs
        DevicePrivateLabel.No -> PrivateLabel.No
    }
}

/**
 * Unlike the DevicePrivateLabel mapping above, no native label maps to PrivateLabel.Unknown here.
 */
internal fun com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.toLdsPrivateLabel(): PrivateLabel {
    return when (this) {
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.RELATE -> PrivateLabel.Relate
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.MIRACLE_EAR -> PrivateLabel.MiracleEar
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.COSTCO_KIRKLAND -> PrivateLabel.CostcoKirkland
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.AMPLIFON -> PrivateLabel.Amplifon
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NOVA_SENSE -> PrivateLabel.NovaSense
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.SELECTIC -> PrivateLabel.Selectic
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.BALANCE -> PrivateLabel.Balance
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.ISTOK -> PrivateLabel.Istok
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.ARGOSY -> PrivateLabel.Argosy
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.COSTCO -> PrivateLabel.Costco
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.UNITRON_GENERIC_PL -> PrivateLabel.UnitronGenericPl
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.SPEC_SAVER -> PrivateLabel.SpecSaver
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.LAPPERRE -> PrivateLabel.Lapperre
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NHS -> PrivateLabel.Nhs
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NO -> PrivateLabel.No
    }
}

/**
 * One-to-one mapping. LDS also defines DeviceIsCharging, which no mobilecore reason produces in
 * this conversion.
 */
internal fun CommunicationFailureReason.toLds(): LdsCommunicationFailureReason {
    return when (this) {
        CommunicationFailureReason.NotConnected -> LdsCommunicationFailureReason.NotConnected
        CommunicationFailureReason.CommunicationFailed -> LdsCommunicationFailureReason.CommunicationFailed
        CommunicationFailureReason.DeviceBatteryLow -> LdsCommunicationFailureReason.DeviceBatteryLow
        CommunicationFailureReason.DeviceLogicError -> LdsCommunicationFailureReason.DeviceLogicError
        CommunicationFailureReason.InvalidDeviceLockState -> LdsCommunicationFailureReason.InvalidDeviceLockState
        CommunicationFailureReason.PersistentAccessIdCheckFailed -> LdsCommunicationFailureReason.PersistentAccessIdCheckFailed
        CommunicationFailureReason.VolatileAccessIdCheckFailed -> LdsCommunicationFailureReason.VolatileAccessIdCheckFailed
        CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> LdsCommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed
        CommunicationFailureReason.OperationFailed -> LdsCommunicationFailureReason.OperationFailed
    }
}

/**
 * LDS sees only two states. Only a completed connection is CONNECTED; both in-progress states,
 * Connecting and Disconnecting, are reported as DISCONNECTED.
 */
internal fun com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState.toLds(): DeviceConnectionState {
    return when (this) {
        is com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState.Connecting -> DeviceConnectionState.DISCONNECTED
        is com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState.Connected -> DeviceConnectionState.CONNECTED
        is com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState.Disconnected -> DeviceConnectionState.DISCONNECTED
        is com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState.Disconnecting -> DeviceConnectionState.DISCONNECTED
    }
}

/**
 * A2DP and HFP gain a BLUETOOTH_ prefix, and the Roger sources map to specific numbered SDK
 * values. UNDEFINED collapses into NONE, so SDK callers cannot tell the two apart.
 */
internal fun com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.toSdk(): StreamingSourceType {
    return when (this) {
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.A2DP -> StreamingSourceType.BLUETOOTH_A2DP
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.HFP -> StreamingSourceType.BLUETOOTH_HFP
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.NONE -> StreamingSourceType.NONE
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.ROGER_ADULT -> StreamingSourceType.ROGER_ADULT_03
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL_02
        com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType.UNDEFINED -> StreamingSourceType.NONE
    }
}

/**
 * Gives the same SDK values as the Roger cases in the streaming-source mapping above, so both
 * paths agree on Roger sources.
 */
internal fun RogerType.toSdk(): StreamingSourceType {
    return when (this) {
        RogerType.Adult -> StreamingSourceType.ROGER_ADULT_03
        RogerType.School -> StreamingSourceType.ROGER_SCHOOL_02
    }
}

/**
 * The transform runs only on success. A failure skips it and maps the LDS error through
 * LDSError.toSdk. For example, a success holding 5 with transform { it * 2 } gives
 * AsyncResult.Success(10).
 */
internal fun <T, E> LDSResult<T>.toSdk(transform: (value: T) -> E): AsyncResult<E, SMError> {
    return when (this) {
        is LDSResult.Success -> AsyncResult.Success(transform(this.ldsValue))
        is LDSResult.Failure -> AsyncResult.Failure(this.error.toSdk())
    }
}

/**
 * Groups LDS errors into the SDK's categories. Caller-side problems (not connected, out-of-range
 * value, unsupported or unavailable feature) become InvalidRequest or InvalidArgument. Battery and
 * charging problems get dedicated remote-control reasons. Everything else becomes an internal
 * error carrying the LDS message. GeneralError and FittingInfoError always map to
 * SMError.InternalError.
 */
internal fun LDSError.toSdk(): SMError {
    return when (this) {
        is LDSError.CommunicationFailure -> when (this.reason) {
            // Not being connected is reported as an invalid request rather than a remote-control
            // failure, so callers can handle it before any device traffic.
            LdsCommunicationFailureReason.NotConnected -> SMError.InvalidRequest(InvalidRequestReason.NotConnected())
            // Communication, logic, lock-state, access-id and operation failures all become the
            // same InternalError reason; only the message text tells them apart.
            LdsCommunicationFailureReason.CommunicationFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(
                    this.message
                )
            )
            // Low battery is one of the two communication reasons with a dedicated SDK reason; it
            // carries no message.
            LdsCommunicationFailureReason.DeviceBatteryLow -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.BatteryLow()
            )
            LdsCommunicationFailureReason.DeviceLogicError -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(
                    this.message
                )
            )
            LdsCommunicationFailureReason.InvalidDeviceLockState -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(this.message)
            )
            LdsCommunicationFailureReason.PersistentAccessIdCheckFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(this.message)
            )
            LdsCommunicationFailureReason.VolatileAccessIdCheckFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(this.message)
            )
            LdsCommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(this.message)
            )
            LdsCommunicationFailureReason.OperationFailed -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.InternalError(
                    this.message
                )
            )
            // Charging has its own SDK reason. In this file it can only come from LDS itself,
            // because the mobilecore reason mapping never produces it.
            LdsCommunicationFailureReason.DeviceIsCharging -> SMError.RemoteControlFailure(
                RemoteControlFailureReason.DeviceIsCharging()
            )
        }
        is LDSError.DeviceIOError -> when (this.reason) {
            // None of the device IO reasons is exposed as its own SDK reason; each becomes
            // InternalError with the LDS message.
            DeviceIOErrorReason.SamObjectNotFoundInReadResult -> SMError.InternalError(this.message)
            DeviceIOErrorReason.DeviceNotReadyForIoOperation -> SMError.InternalError(this.message)
            DeviceIOErrorReason.ValueNotFoundInPreferences -> SMError.InternalError(this.message)
        }
        is LDSError.FeatureError -> when (this.reason) {
            // Only an out-of-bounds value is surfaced as an argument error, so only this case
            // tells the caller the input itself was rejected.
            FeatureErrorReason.ValueOutOfBounds -> SMError.InvalidArgument(
                InvalidArgumentReason.OutOfRange(
                    this.message
                )
            )
            // Missing parameters, mismatches and no-op changes are reported as internal errors,
            // not as caller errors.
            FeatureErrorReason.MissingRequiredParameter -> SMError.InternalError(this.message)
            FeatureErrorReason.Mismatch -> SMError.InternalError(this.message)
            FeatureErrorReason.NoChangeRequired -> SMError.InternalError(this.message)
            // Not supported and not available become different InvalidRequest reasons, Unsupported
            // and InvalidState, so callers can tell the two cases apart.
            FeatureErrorReason.FeatureNotSupported -> SMError.InvalidRequest(
                InvalidRequestReason.Unsupported(
                    this.message
                )
            )
            FeatureErrorReason.FeatureNotAvailable -> SMError.InvalidRequest(
                InvalidRequestReason.InvalidState(
                    this.message
                )
            )
        }
        is LDSError.GeneralError, is LDSError.FittingInfoError -> SMError.InternalError(this.message)
    }
}

/**
 * Copies start, endInclusive and steps into Range unchanged, with both bounds inclusive. For
 * example, a DiscreteRange from 0 to 10 with steps 2 becomes Range(minValue 0, maxValue 10, steps
 * 2).
 */
internal fun <T> DiscreteRange<T>.toSdk(): Range<T> where T : Number, T : Comparable<T> {
    return Range<T>(
        minValue = this.start,
        maxValue = this.endInclusive,
        steps = this.steps
    )
}

/**
 * Reports only success or failure: a success value is discarded and result receives Unit.
 */
internal fun <T> LDSResult<T>.processWithCallback(
    errorCallback: ((SMError) -> Unit)? = null,
    result: (AsyncResult<Unit, SMError>) -> Unit
) {
    when (this) {
        is LDSResult.Success -> {
            result(AsyncResult.Success(Unit))
        }
        is LDSResult.Failure -> {
            // The optional errorCallback runs first. It gets an InternalError whose text is the
            // error's string form followed by ": " and its message. The result callback then gets
            // the properly categorised SMError from toSdk, so the two callbacks can see different
            // error types for the same failure.
            if (errorCallback != null) {
                errorCallback(SMError.InternalError("${this.error}: ${this.error.message}"))
            }
            result(AsyncResult.Failure(this.error.toSdk()))
        }
    }
}

/**
 * Copies the seconds into date and the identifier into uid, with no unit or format conversion.
 */
internal fun FittingIdObject.toSdk(): FittingId {
    return FittingId(
        date = this.seconds,
        uid = this.identifier
    )
}

/**
 * Reads of a singular object ignore any context that was supplied. An array read without a
 * context, or an id that is neither singular nor array, throws IllegalArgumentException before any
 * device traffic.
 */
internal fun SamReadObjectRequest.toNativeSamReadRequest(): SamReadRequest {
    val objectId = DeviceObjectId.createFrom(this.objectId)
    return when {
        objectId.isSingular -> SingularSamReadRequest(objectId = objectId)
        objectId.isArray -> {
            val samArrayRequest =
                this.objectContext ?: throw IllegalArgumentException("SamReadObjectRequest requires LDSArrayContext")

            // Offset and count are cut to 16 bits and then read as unsigned. Values 0 to 65535
            // keep their value, -1 becomes 65535, and 70000 wraps to 4464.
            @Suppress("ExplicitThis")
            ArraySamReadRequest(
                objectId = objectId,
                offset = samArrayRequest.offset.toShort().toUShort(),
                count = samArrayRequest.count.toShort().toUShort()
            )
        }
        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${objectId.value}")
    }
}

/**
 * The device object is cast according to its id's kind, so its runtime type must match the id, or
 * the cast throws ClassCastException. An array write uses only the context's offset; the count
 * comes from the device object's own contents.
 */
internal fun SamWriteObjectRequest.toNativeSamWriteRequest(): SamWriteRequest {
    return when {
        this.deviceObjects.id.isSingular -> SingularSamWriteRequest(this.deviceObjects as SingularDeviceObject)
        this.deviceObjects.id.isArray -> {
            val samArrayRequest =
                this.context ?: throw IllegalArgumentException("ArraySamWriteRequest requires LDSArrayContext")

            // The offset goes through the same 16-bit narrowing as in reads, so offsets above
            // 65535 wrap.
            @Suppress("ExplicitThis")
            ArraySamWriteRequest(
                this.deviceObjects as ArrayDeviceObject<*>,
                samArrayRequest.offset.toShort().toUShort()
            )
        }
        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${this.deviceObjects.id.value}")
    }
}

/**
 * Singular objects produce a null context. Array objects rebuild the context from their own
 * selector, so the response states the slice the object actually holds.
 */
internal fun DeviceObject.toSamObjectResponse(): SamObjectResponse {
    return when (this) {
        is SingularDeviceObject -> SamObjectResponse(
            objectId = this.id.value,
            objectContext = null,
            objectContent = this.serialize().toList()
        )
        is ArrayDeviceObject<*> -> SamObjectResponse(
            objectId = this.id.value,
            objectContext = this.selector.let {
                // Offset and count are copied unchanged from the selector.
                LDSArrayContext(
                    offset = it.offset,
                    count = it.count
                )
            },
            objectContent = this.serialize().toList()
        )
        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${this.id.value}")
    }
}

/**
 * This mirrors toSamObjectResponse for notifications, field for field; keep the two in step when
 * changing either.
 */
internal fun DeviceObject.toLoganObjectNotification(): LoganObjectNotification {
    return when (this) {
        is SingularDeviceObject -> LoganObjectNotification(
            objectId = this.id.value,
            objectContext = null,
            objectContent = this.serialize().toList()
        )
        is ArrayDeviceObject<*> -> LoganObjectNotification(
            objectId = this.id.value,
            objectContext = this.selector.let {
                LDSArrayContext(
                    offset = it.offset,
                    count = it.count
                )
            },
            objectContent = this.serialize().toList()
        )
        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${this.id.value}")
    }
}

/**
 * Exact inverse of PresetType.toSdk below, so converting there and back returns the same preset.
 */
internal fun EqualizerPresetType.toLds(): PresetType {
    return when (this) {
        EqualizerPresetType.Comfort -> PresetType.Comfort
        EqualizerPresetType.Country -> PresetType.Country
        EqualizerPresetType.Clarity -> PresetType.Clarity
        EqualizerPresetType.Classical -> PresetType.Classical
        EqualizerPresetType.Flat -> PresetType.Flat
        EqualizerPresetType.Folk -> PresetType.Folk
        EqualizerPresetType.JazzBlue -> PresetType.JazzBlue
        EqualizerPresetType.RockPop -> PresetType.RockPop
    }
}

/**
 * One-to-one mapping with the same case names on both sides.
 */
internal fun PresetType.toSdk(): EqualizerPresetType {
    return when (this) {
        PresetType.Comfort -> EqualizerPresetType.Comfort
        PresetType.Country -> EqualizerPresetType.Country
        PresetType.Clarity -> EqualizerPresetType.Clarity
        PresetType.Classical -> EqualizerPresetType.Classical
        PresetType.Flat -> EqualizerPresetType.Flat
        PresetType.Folk -> EqualizerPresetType.Folk
        PresetType.JazzBlue -> EqualizerPresetType.JazzBlue
        PresetType.RockPop -> EqualizerPresetType.RockPop
    }
}

/**
 * Left and right lists are converted independently; an empty side yields a FittingInfo whose lists
 * are all empty.
 */
internal fun com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos.toLds(): FittingInfos {
    return FittingInfos(
        left = this.left.toLds(),
        right = this.right.toLds()
    )
}

/**
 * Splits a flat list of mixed fitting entries into one list per kind, keeping the input order
 * within each kind. Duplicates are kept, and an empty input gives all eight lists empty.
 */
internal fun List<com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo>.toLds(): FittingInfo {
    val clarityConfigurations = mutableListOf<ClarityConfiguration>()
    val comfortConfigurations = mutableListOf<ComfortConfiguration>()
    val directionalityConfigurations = mutableListOf<DirectionalityConfiguration>()
    val feedbackCancellerConfigurations = mutableListOf<FeedbackCancellerConfiguration>()
    val shockControlConfigurations = mutableListOf<ShockControlConfiguration>()
    val windNoiseCancellerConfigurations = mutableListOf<WindNoiseCancellerConfiguration>()
    val xDomSituationDeltas = mutableListOf<XDomSituationDelta>()
    val xDomEqualizerSteps = mutableListOf<XDomEqualizerStep>()

    // Each entry lands in exactly one list, chosen by its runtime subtype.
    this.forEach { fittingInfo ->
        when (fittingInfo) {
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ClarityConfiguration -> {
                // Clarity, comfort, directionality, feedback-canceller, shock-control and
                // wind-noise entries carry a single strength, stored as configurationValue.
                clarityConfigurations.add(
                    ClarityConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ComfortConfiguration -> {
                comfortConfigurations.add(
                    ComfortConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.DirectionalityConfiguration -> {
                directionalityConfigurations.add(
                    DirectionalityConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.FeedbackCancellerConfiguration -> {
                feedbackCancellerConfigurations.add(
                    FeedbackCancellerConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.ShockControlConfiguration -> {
                shockControlConfigurations.add(
                    ShockControlConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.WindNoiseCancellerConfiguration -> {
                windNoiseCancellerConfigurations.add(
                    WindNoiseCancellerConfiguration(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        configurationValue = fittingInfo.strength
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.XDomSituationDelta -> {
                // XDom entries carry a list of values instead of a strength, passed through
                // unchanged.
                xDomSituationDeltas.add(
                    XDomSituationDelta(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        xDomValues = fittingInfo.values
                    )
                )
            }
            is com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfo.XDomEqualizerStep -> {
                xDomEqualizerSteps.add(
                    XDomEqualizerStep(
                        programInstanceKey = fittingInfo.programInstanceKey.toLds(),
                        xDomValues = fittingInfo.values
                    )
                )
            }
        }
    }

    // The accumulated mutable lists are handed over directly, not copied.
    return FittingInfo(
        clarityConfigurations = clarityConfigurations,
        comfortConfigurations = comfortConfigurations,
        directionalityConfigurations = directionalityConfigurations,
        feedbackCancellerConfigurations = feedbackCancellerConfigurations,
        shockControlConfigurations = shockControlConfigurations,
        windNoiseCancellerConfigurations = windNoiseCancellerConfigurations,
        xDomSituationDeltas = xDomSituationDeltas,
        xDomEqualizerSteps = xDomEqualizerSteps
    )
}

/**
 * Copies the program type and instance number unchanged into the LDS key.
 */
internal fun com.galvemex.mobilesdk.services.asyncremotesupport.ProgramInstanceKey.toLds(): ProgramInstanceKey {
    return ProgramInstanceKey(
        programType = this.programType,
        instanceNumber = this.instanceNumber
    )
}

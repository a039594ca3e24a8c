/*
 * Translates firmware-update types into the mobile core and SDK connection types used beneath it.
 * Device object ids and objects become SAM read or write requests. Confidentiality and integrity
 * levels map onto their native enums, and SDK connection failure reasons map onto firmware update
 * failure reasons. A boot level plus an exclusivity flag becomes SDK connection options, and the
 * fully booted branch uses the two level mappings. Every function is a stateless when-expression,
 * so they can be called in any order.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.firmwareupdate.connection.ConnectionFailureReason
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.ConnectionMode
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.common.ConnectionFailureReason as SdkConnectionFailureReason
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectivityLevelOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkFullyBootedOptions
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.throwUnsupportedDeviceObjectType

/**
 * Only singular ids yield a request. Any other id goes to throwUnsupportedDeviceObjectType instead
 * of producing a request, so callers are expected to pass singular ids only.
 */
internal fun DeviceObjectId.toSingularSamReadRequest(): SamReadRequest = when {
    this.isSingular -> SingularSamReadRequest(this)
    //we checked whether the given id is singular, the following never happens
    else -> throwUnsupportedDeviceObjectType(this)
}

/**
 * An array object also carries its selector offset, converted to UShort, so the write targets that
 * position. A DeviceObject that is neither singular nor an array reaches
 * throwUnsupportedDeviceObjectType with its id.
 */
internal fun DeviceObject.toSamWriteRequest(): SamWriteRequest = when (this) {
    is SingularDeviceObject -> SingularSamWriteRequest(this)
    is ArrayDeviceObject<*> -> ArraySamWriteRequest(this, this.selector.offset.toUShort())
    else -> throwUnsupportedDeviceObjectType(id)
}

/**
 * Each constant maps to the native constant of the same name. The when has no else, so as an
 * expression body it must stay exhaustive: adding a constant to the source type breaks compilation
 * here until it is mapped.
 */
internal fun MobileCoreConfidentialityLevel.toNativeConfidentialityLevel() = when (this){
    MobileCoreConfidentialityLevel.HEALTH_DATA -> ConfidentialityLevel.HEALTH_DATA
    MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL -> ConfidentialityLevel.NOT_CONFIDENTIAL
    MobileCoreConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION -> ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
    MobileCoreConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION -> ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
    MobileCoreConfidentialityLevel.CRYPTO_SECRET_OR_IP -> ConfidentialityLevel.CRYPTO_SECRET_OR_IP
}

/**
 * This is the same name-for-name mapping as the confidentiality levels, over six constants. It
 * also has no else, so every new source constant needs a branch.
 */
internal fun MobileCoreIntegrityLevel.toNativeIntegrityLevel() = when(this) {
    MobileCoreIntegrityLevel.BREACH_OF_MEDICAL_SAFETY -> IntegrityLevel.BREACH_OF_MEDICAL_SAFETY
    MobileCoreIntegrityLevel.NOTHING_CRITICAL -> IntegrityLevel.NOTHING_CRITICAL
    MobileCoreIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE -> IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
    MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE -> IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
    MobileCoreIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS -> IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
    MobileCoreIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS -> IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
}

//Translate between Firmware Update and Common connection failure reason.
internal fun SdkConnectionFailureReason.toFirmwareUpdateFailureReason(): ConnectionFailureReason {
    // The when has no else branch, so every subtype of the SDK reason must be listed.
    // GeneralFailure and IncompatibleFirmwareVersions both become FAILED, so callers of this
    // mapping cannot tell those two causes apart. ExclusiveConnectionAlreadyOpen and the two
    // pairing-loss cases are renamed rather than kept name for name.
    return when (this) {
        is SdkConnectionFailureReason.BluetoothAdapterTurnedOff -> ConnectionFailureReason.BLUETOOTH_ADAPTER_TURNED_OFF
        is SdkConnectionFailureReason.Cancelled -> ConnectionFailureReason.CANCELLED
        is SdkConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> ConnectionFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
        is SdkConnectionFailureReason.ExclusiveConnectionAlreadyOpen -> ConnectionFailureReason.EXCLUSIVE_CONNECTION
        is SdkConnectionFailureReason.GeneralFailure -> ConnectionFailureReason.FAILED
        is SdkConnectionFailureReason.IncompatibleProtocol -> ConnectionFailureReason.INCOMPATIBLE_PROTOCOL
        is SdkConnectionFailureReason.InsufficientAppPermissions -> ConnectionFailureReason.INSUFFICIENT_APP_PERMISSIONS
        is SdkConnectionFailureReason.InvalidState -> ConnectionFailureReason.INVALID_STATE
        is SdkConnectionFailureReason.PairingLostOnMobile -> ConnectionFailureReason.PAIRING_LOST
        is SdkConnectionFailureReason.PairingLostOnRemoteDevice -> ConnectionFailureReason.REMOTE_PAIRING_LOST
        is SdkConnectionFailureReason.IncompatibleFirmwareVersions -> ConnectionFailureReason.FAILED
    }
}

/**
 * Both boot levels request HIGH_THROUGHPUT and pass exclusiveConnection through unchanged. Only
 * the fully booted level adds connection parameters, built from its confidentiality and integrity
 * levels.
 */
internal fun ConnectionBootLevel.toOptions(exclusiveConnection: Boolean): SdkConnectionOptions {
    return when (this) {
        is ConnectivityLevel -> SdkConnectivityLevelOptions(
            connectionMode = ConnectionMode.HIGH_THROUGHPUT,
            exclusiveConnection = exclusiveConnection
        )

        is FullyBootedLevel -> {
            // The data-class copy yields a new parameter object, so the shared defaults stay
            // unchanged. Only confidentiality and integrity are overridden; every other connection
            // parameter keeps its default value.
            val connectionParameters = NativeConnectionManager.defaultConnectionParameters.copy(
                confidentiality = confidentialityLevel.toNativeConfidentialityLevel(),
                integrity = integrityLevel.toNativeIntegrityLevel()
            )
            SdkFullyBootedOptions(
                connectionMode = ConnectionMode.HIGH_THROUGHPUT,
                connectionParameters = connectionParameters,
                exclusiveConnection = exclusiveConnection
            )
        }
    }
}

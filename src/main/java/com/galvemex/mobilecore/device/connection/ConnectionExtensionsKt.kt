/*
 * Checks the connection state before operations and converts connection settings into the
 * generated communication types. The sanity checks return a Result rather than throwing, so
 * callers can chain on failure. toConnectionObject picks the confidentiality and integrity levels
 * by device type, using the level mappers below.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.mobilecore.device.DeviceImpl

import kotlinx.coroutines.flow.StateFlow

/**
 * Reads the flow's value once; null or any state other than Connected gives a NotConnectedError
 * failure.
 */
internal fun StateFlow<Connection.ConnectionState?>.sanityCheck(): Result<Unit> {
    return if (this.value is Connection.ConnectionState.Connected)
        Result.success(Unit)
    else
        Result.failure(NotConnectedError())
}

/**
 * Passes only when the state is Connected and was set up with FullyBootedOptions. A Connected
 * state with ConnectivityLevelOptions fails, and the failure carries the state it saw.
 */
internal fun Connection.ConnectionState.fullyBootedSanityCheck(): Result<Unit> {
    return if (this is Connection.ConnectionState.Connected && this.options is FullyBootedOptions)
        Result.success(Unit)
    else
        Result.failure(NotConnectedInFullyBootedLevel(this))
}

/**
 * Checks only a snapshot of the current value; the state can change right after the check passes.
 */
internal fun StateFlow<Connection.ConnectionState>.fullyBootedSanityCheck(): Result<Unit> = value.fullyBootedSanityCheck()

/**
 * One-to-one mapping by name; because the when is an expression over the enum, adding a level here
 * fails to compile until a branch is added.
 */
internal fun ConfidentialityLevel.toCommunicationTypes(): com.galvemex.communicationtypes.generated.ConfidentialityLevel = when(this){
    ConfidentialityLevel.NOT_CONFIDENTIAL -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.NOT_CONFIDENTIAL
    ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
    ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
    ConfidentialityLevel.HEALTH_DATA -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.HEALTH_DATA
    ConfidentialityLevel.CRYPTO_SECRET_OR_IP -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.CRYPTO_SECRET_OR_IP
}

/**
 * Same one-to-one mapping by name as for confidentiality, kept exhaustive by the when expression.
 */
internal fun IntegrityLevel.toCommunicationTypes(): com.galvemex.communicationtypes.generated.IntegrityLevel = when(this){
    IntegrityLevel.NOTHING_CRITICAL -> com.galvemex.communicationtypes.generated.IntegrityLevel.NOTHING_CRITICAL
    IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE -> com.galvemex.communicationtypes.generated.IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
    IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE -> com.galvemex.communicationtypes.generated.IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
    IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS -> com.galvemex.communicationtypes.generated.IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
    IntegrityLevel.BREACH_OF_MEDICAL_SAFETY -> com.galvemex.communicationtypes.generated.IntegrityLevel.BREACH_OF_MEDICAL_SAFETY
    IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS -> com.galvemex.communicationtypes.generated.IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
}

/**
 * Both branches copy clientId, serverLockTimeout and atomicAccessTimeout from the parameters. For
 * PreMozart, the confidentiality and integrity in the parameters are ignored and set to
 * CRYPTO_SECRET_OR_IP and SUBVERSION_OF_SECURITY_MECHANISMS.
 */
internal fun DeviceImpl.DeviceType.toConnectionObject(connectionParameters: ConnectionParameters): ConnectionDeviceObject {
    return when(this) {
        is DeviceImpl.DeviceType.PreMozart -> ConnectionDeviceObject(
            com.galvemex.communicationtypes.generated.Connection(
                clientId = connectionParameters.clientId.toULong(),
                lockTimeout = connectionParameters.serverLockTimeout,
                accessTimeout = connectionParameters.atomicAccessTimeout,
                confidentiality = ConfidentialityLevel.CRYPTO_SECRET_OR_IP.toCommunicationTypes(),
                integrity = IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS.toCommunicationTypes()
            )
        )
        is DeviceImpl.DeviceType.MozartOrNewer -> ConnectionDeviceObject(
            com.galvemex.communicationtypes.generated.Connection(
                clientId = connectionParameters.clientId.toULong(),
                lockTimeout = connectionParameters.serverLockTimeout,
                accessTimeout = connectionParameters.atomicAccessTimeout,
                confidentiality = connectionParameters.confidentiality.toCommunicationTypes(),
                integrity = connectionParameters.integrity.toCommunicationTypes()
            )
        )
    }
}

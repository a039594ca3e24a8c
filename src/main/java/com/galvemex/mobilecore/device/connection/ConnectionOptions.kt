package com.galvemex.mobilecore.device.connection

/**
 * How far a connection is set up: [ConnectivityLevelOptions] stop once the link runs,
 * [FullyBootedOptions] also set up the device-object access with [ConnectionParameters].
 */
public sealed class ConnectionOptions

public enum class ConnectionMode {
    STANDARD,
    HIGH_THROUGHPUT,
}

/**
 * What a client asks of the device when it opens a fully booted connection.
 */
public data class ConnectionParameters(
    val clientId: UInt,
    val serverLockTimeout: UShort,
    val atomicAccessTimeout: UShort,
    val confidentiality: ConfidentialityLevel,
    val integrity: IntegrityLevel,
)

/**
 * How confidential the data is that a connection carries, from the least.
 */
public enum class ConfidentialityLevel {
    NOT_CONFIDENTIAL,
    DEVICE_IDENTIFIABLE_INFORMATION,
    PERSONALLY_IDENTIFIABLE_INFORMATION,
    HEALTH_DATA,
    CRYPTO_SECRET_OR_IP,
}

/**
 * How much harm a corrupted write of a connection can do, from the least.
 */
public enum class IntegrityLevel {
    NOTHING_CRITICAL,
    NON_PERSISTENT_DENIAL_OF_SERVICE,
    PERSISTENT_DENIAL_OF_SERVICE,
    CORRUPTION_OF_CAM_PARAMETERS,
    BREACH_OF_MEDICAL_SAFETY,
    SUBVERSION_OF_SECURITY_MECHANISMS,
}

/**
 * How the Bluetooth link of a connection is run, taken from its [ConnectionMode].
 */
internal data class BleConnectionParameters(val connectionMode: ConnectionMode)

/**
 * The options of a connection as the connection keeps them, each possibly unset.
 */
internal data class InternalConnectionOptions(
    val connectionMode: ConnectionMode?,
    val connectionParameters: ConnectionParameters?,
    val exclusiveConnection: Boolean?,
)

/**
 * An operation whose execution can be requested from an open connection.
 */
public sealed class ConnectionOperation

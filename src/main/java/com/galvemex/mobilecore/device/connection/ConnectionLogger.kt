/*
 * Turns the connection lifecycle events of one device into log lines, each prefixed with a tag
 * built from the device id. Callers invoke one method per event, such as start, options set,
 * success, error, pairing recovery, reconnection and close. Each method only builds a message and
 * passes it to the injected logger at a fixed level. Messages are passed as lambdas, so their text
 * is built only if the logger evaluates them. Private helpers render client ids and connection
 * options, and route client ids through pii() before they go into a message.
 */
package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.BleConnectionReplacementPolicy
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration

/**
 * deviceId is supplied by whoever creates the instance through the assisted factory, while the
 * logger comes from the dependency graph.
 */
internal class ConnectionLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger,
) {
    private val TAG = "[$deviceId]Connection:"

    fun logStartConnection(options: InternalConnectionOptions, deviceType: DeviceImpl.DeviceType) {
        logger.i { "$TAG Initiating connection for ${deviceType.getName()} and options ${options.toPrivateString()}" }
    }

    fun logConnectionOptionsSet(
        connectionParameters: ConnectionParameters?,
        bleConnectionParameters: BleConnectionParameters?,
        bleConnectionReplacementPolicy: BleConnectionReplacementPolicy?,
    ) {
        // The anonymous-client warning is raised from inside this verbose lambda, so it appears
        // only when the logger evaluates that lambda. A null connectionParameters makes the lambda
        // return null instead of a message.
        logger.v {
            connectionParameters?.let {
                if (it.clientId == 0u) {
                    logger.w { "$TAG Using the anonymous client (Id=0) is discouraged" }
                }
                "$TAG Using FullyBoot level with clientId=${it.clientId.getClientIdString().pii()}"
            }
        }
        logger.v { bleConnectionParameters?.let { "$TAG Using BLE Connection parameters $it" } }
        logger.v {
            bleConnectionReplacementPolicy?.let { "$TAG Using BLE exclusivity connection policy $it" }
        }
    }

    fun logConnectionSuccess(time: Duration?) {
        // A null time gives "Connection success", while a time of two seconds gives "Connection
        // success in 2s".
        logger.i { "$TAG Connection success${time?.let { " in $it" } ?: ""}" }
    }

    fun logForceSecureConnectionForCtkdDevices() {
        logger.v { "$TAG Forcing secure connection for CTKD device" }
    }

    fun logConnectionError(throwable: Throwable) {
        // If the throwable has no message, the text "null" is printed after the colon.
        logger.e { "$TAG Connection error: ${throwable.message}" }
    }

    fun logErrorSettingConnectionOptions(options: InternalConnectionOptions, it: Throwable) {
        logger.e { "$TAG Error setting ConnectionOptions ${options.toPrivateString()} ${it.message}" }
    }

    fun logRecoverPairing() {
        logger.e { "$TAG Writing connection options failed, pairing may be lost in the HI, trying to re-pair" }
    }

    fun logPairingRecoverFailed(throwable: Throwable) {
        logger.e { "$TAG Recovering the pairing failed ${throwable.message}" }
    }

    fun logConnectionWithoutSamCache(throwable: Throwable) {
        logger.d { "$TAG Unable to start SamCache. It will be disabled until next connection. Error: ${throwable.message}" }
    }

    fun logCloseConnection() {
        logger.i { "$TAG Closing connection..." }
    }

    fun logClosedConnection() {
        logger.i { "$TAG Connection closed" }
    }

    fun logDeviceNotSupported(productId: ProductId) {
        logger.i { "$TAG Connection to device $productId is not supported" }
    }

    fun logReconnecting() {
        logger.d { "$TAG Initiating a reconnection..." }
    }

    fun logReconnectionSuccess() {
        logger.d { "$TAG Reconnection success" }
    }

    fun logReconnectionError(throwable: Throwable) {
        logger.e { "$TAG Error performing a reconnection: ${throwable.message}" }
    }

    /**
     * Zero maps to "anonymous" and any other value to its digits, for example 0u gives "anonymous"
     * and 42u gives "42".
     */
    private fun UInt.getClientIdString() = takeIf { it > 0u }?.toString() ?: "anonymous"

    /**
     * This when has no else branch, so adding a new DeviceType subtype requires a new case here.
     */
    private fun DeviceImpl.DeviceType.getName() = when (this) {
        is DeviceImpl.DeviceType.MozartOrNewer -> "Mozart or newer device"
        is DeviceImpl.DeviceType.PreMozart -> "Pre Mozart device"
    }

    /**
     * The string is built by hand so that the client id passes through pii(). A null
     * connectionParameters appends the text "null", giving for example
     * "ConnectionOptions(connectionMode=STANDARD, connectionParameters=null,
     * exclusiveConnection=false)".
     */
    private fun InternalConnectionOptions.toPrivateString() = buildString {
        append("ConnectionOptions(")

        append("connectionMode=")
        append(connectionMode)
        append(", ")

        append("connectionParameters=")
        append(
            connectionParameters?.let { connectionParameters ->
                buildString {
                    append("ConnectionParameters(")
                    append("clientId=")
                    // This uses plain toString rather than getClientIdString, so client id 0
                    // appears here as "0" rather than "anonymous".
                    append(connectionParameters.clientId.toString().pii())
                    append(", ")
                    append("serverLockTimeout=")
                    append(connectionParameters.serverLockTimeout)
                    append(", ")
                    append("atomicAccessTimeout=")
                    append(connectionParameters.atomicAccessTimeout)
                    append(", ")
                    append("confidentiality=")
                    append(connectionParameters.confidentiality)
                    append(", ")
                    append("integrity=")
                    append(connectionParameters.integrity)
                    append(")")
                }
            },
        )
        append(", ")

        append("exclusiveConnection=")
        append(exclusiveConnection)
        append(")")
    }
}

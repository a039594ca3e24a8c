package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel

/**
 * Level shared by both helpers for the fully booted connection attempt.
 */
private val FULLY_BOOTED = FullyBootedLevel(
    MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE,
    MobileCoreConfidentialityLevel.HEALTH_DATA,
)

/**
 * Execute the provided [action] while connected to all [devices] with a fully booted level and
 * disconnect at the end.
 *
 * If it is not possible to connect to a device on a fully booted level, it will be tried to connect
 * to a [ConnectivityLevel] instead as an alternative.
 *
 * If it is also not possible to connect to a device on a connectivity level, the given [action]
 * will not be executed.
 *
 * Please note: the device will be disconnected even if the action throws an exception or a not
 * [Result.success].
 *
 * @param devices The devices to connect to.
 * @param action The action to be executed.
 *
 * @return The result of the given [action] or [Result.failure] if it is not possible to connect
 *   on at least one connectivity level.
 */
internal suspend fun <T> ConnectionManager.withFullyBootedOrConnectivityDevices(
    devices: Collection<FirmwareUpdateDevice>,
    action: suspend () -> T,
): Result<T> {
    // The ConnectivityLevel fallback is tried only when the fully booted attempt fails. Its own
    // failure is what gets reported.
    return runActionWhenConnected(
        devices = devices,
        action = action,
        attemptConnection = { device ->
            connect(device = device, bootLevel = FULLY_BOOTED, false).fold(
                onSuccess = { Result.success(Unit) },
                onFailure = {
                    runCatching { connect(device = device, bootLevel = ConnectivityLevel, true).getOrThrow() }
                },
            )
        },
    )
}

/**
 * Execute the provided [action] while connected to all [devices] with a fully booted level and
 * disconnect at the end.
 *
 * @param devices The devices to connect to.
 * @param action The action to be executed.
 *
 * @return The result of the given [action] or [Result.failure] if it is not possible to connect
 *   with a fully booted level to at least one of the devices.
 */
internal suspend fun <T> ConnectionManager.withFullyBootedDevices(
    devices: Collection<FirmwareUpdateDevice>,
    action: suspend () -> T,
): Result<T> {
    return runActionWhenConnected(
        devices = devices,
        action = action,
        attemptConnection = { device ->
            connect(device = device, bootLevel = FULLY_BOOTED, false)
        },
    )
}

private suspend fun <T> ConnectionManager.runActionWhenConnected(
    devices: Collection<FirmwareUpdateDevice>,
    action: suspend () -> T,
    attemptConnection: suspend (device: FirmwareUpdateDevice) -> Result<Unit>,
): Result<T> = runCatching {
    // Every device is attempted before any failure is checked, so a later device still gets
    // connected after an earlier one fails. Only the first failure is rethrown; the others are
    // dropped.
    devices.map { device ->
        attemptConnection(device)
    }.mapNotNull { result ->
        result.exceptionOrNull()
    }.firstOrNull()?.let { exception ->
        throw exception
    }

    // Runs only if every device connected; an exception from it becomes Result.failure.
    action()
}.also {
    // Runs after runCatching has turned any exception into a Result, so every device is
    // disconnected on success or failure, including devices whose connection failed.
    devices.forEach { device ->
        disconnect(device)
    }
}

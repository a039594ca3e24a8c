package com.galvemex.mobilecore.bluetooth.pairing

/**
 * Why pairing a device failed.
 */
public sealed class PairingError(message: String, cause: Throwable) : Exception(message, cause)

/**
 * The device refused the pairing storage category.
 */
public class PairingSetBleCategoryError(cause: Throwable) : PairingError("The pairing category could not be set: ${cause.message}", cause)

/**
 * The bonding itself failed or was refused.
 */
public class PairingProcessError(cause: Throwable) : PairingError("Bonding failed: ${cause.message}", cause)

public class PairingConnectionError(cause: Throwable) : PairingError("The device could not be connected: ${cause.message}", cause)

public class PairingStoringDeviceError(cause: Throwable) : PairingError("The paired device could not be stored: ${cause.message}", cause)

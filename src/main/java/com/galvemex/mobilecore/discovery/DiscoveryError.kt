/*
 * Two sealed exception families: DiscoveryError for why a discovery run cannot go on, and
 * DiscoveredDeviceError for why one found device is rejected. Because both are sealed, all
 * subclasses of each family are declared in this module, so a when over them can be exhaustive.
 */
package com.galvemex.mobilecore.discovery

/**
 * Why a discovery could not run.
 */
public sealed class DiscoveryError(message: String, cause: Throwable? = null) : Exception(message, cause)

public class DiscoverAlreadyStartedError : DiscoveryError("Discovery is already running")

/**
 * The message embeds the cause's message, which shows as null when the cause has none; the cause
 * itself is kept as well.
 */
public class DiscoveryStartingError(cause: Throwable) : DiscoveryError("The scan could not be started: ${cause.message}", cause)

public class MissingBluetoothPermissionsError(val missingPermissions: List<String>) :
    DiscoveryError("Permissions missing for discovery: $missingPermissions")

/**
 * Why a discovered device cannot be offered for pairing.
 */
public sealed class DiscoveredDeviceError(message: String, cause: Throwable? = null) : Exception(message, cause)

public class DiscoveredDeviceConnectionError(cause: Throwable) :
    DiscoveredDeviceError("The device could not be connected: ${cause.message}", cause)

public class DiscoveredDeviceDescriptorUnavailableError(cause: Throwable) :
    DiscoveredDeviceError("The device did not tell its identification: ${cause.message}", cause)

public class DiscoveredDeviceNameNotAllowedError : DiscoveredDeviceError("The device name is not in the allow list")

public class DiscoveredDeviceNotSupportedError : DiscoveredDeviceError("The device is not supported")

public class DiscoveredDeviceBimodalDeviceBlockingError : DiscoveredDeviceError("Devices of bimodal systems are blocked")

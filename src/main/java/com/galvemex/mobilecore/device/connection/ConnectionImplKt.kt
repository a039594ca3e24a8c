/*
 * Converts between the public connection options and their flattened internal form. The internal
 * form marks the fully booted level by a non-null connectionParameters and allows null fields,
 * which the reverse mapping fills with defaults.
 */
package com.galvemex.mobilecore.device.connection

/**
 * ConnectivityLevelOptions drops to connectionParameters = null, which is what makes
 * toConnectionOptions map it back to the connectivity level.
 */
internal fun ConnectionOptions.toInternalConnectionOptions() = when(this) {
    is ConnectivityLevelOptions -> InternalConnectionOptions(
        connectionMode = connectionMode,
        connectionParameters = null,
        exclusiveConnection = exclusiveConnection
    )

    is FullyBootedOptions -> InternalConnectionOptions(
        connectionMode = connectionMode,
        connectionParameters = connectionParameters,
        exclusiveConnection = exclusiveConnection

    )
}

/**
 * Nulls get defaults: an internal value with every field null becomes
 * ConnectivityLevelOptions(STANDARD, exclusiveConnection = false).
 */
internal fun InternalConnectionOptions.toConnectionOptions() = when {
    connectionParameters != null -> FullyBootedOptions(
        connectionMode = connectionMode ?: ConnectionMode.STANDARD,
        connectionParameters = connectionParameters,
        exclusiveConnection = exclusiveConnection == true
    )
    else -> ConnectivityLevelOptions(
        connectionMode = connectionMode ?: ConnectionMode.STANDARD,
        exclusiveConnection = exclusiveConnection == true
    )
}

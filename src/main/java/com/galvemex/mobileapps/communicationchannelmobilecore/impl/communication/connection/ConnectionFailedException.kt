/*
 * Throwable wrapping the ConnectionFailureReason that explains why a connection attempt failed.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection

import com.galvemex.mobilecore.ConnectionFailureReason

internal data class ConnectionFailedException(val reason: ConnectionFailureReason) : Throwable()

/*
 * Throwable that carries the CommunicationFailureReason explaining why a communication attempt
 * failed.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection

import com.galvemex.mobilecore.CommunicationFailureReason

internal data class CommunicationFailedException(val reason: CommunicationFailureReason) :
    Throwable()

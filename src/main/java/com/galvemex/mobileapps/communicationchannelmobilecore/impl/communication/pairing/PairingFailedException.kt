package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobilesdk.common.SMError

/**
 * Throwable wrapper for SDK pairing failures.
 */
data class PairingFailedException(val reason: SMError.PairingFailure) : Throwable()

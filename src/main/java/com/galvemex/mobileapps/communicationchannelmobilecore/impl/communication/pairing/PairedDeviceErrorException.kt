package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.pairing

import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository.PairedDeviceError

/**
 * Throwable wrapper for paired device errors.
 */
data class PairedDeviceErrorException(val reason: PairedDeviceError) : Throwable()

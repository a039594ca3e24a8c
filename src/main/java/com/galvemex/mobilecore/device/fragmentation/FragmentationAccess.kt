package com.galvemex.mobilecore.device.fragmentation

import kotlinx.coroutines.flow.StateFlow

/**
 * Exclusive access to the fragmentation channel of the device, for data larger than one packet.
 * While a [FragmentationTransceiver] is held no other access may be used.
 */
public interface FragmentationAccess {
    val isAvailable: StateFlow<Boolean>

    suspend fun acquire(): Result<FragmentationTransceiver>
}

public sealed class FragmentationAccessError(message: String?, cause: Throwable?) : Exception(message, cause)

public class AcquireFragmentationAccessError(cause: Throwable) :
    FragmentationAccessError("Fragmentation access could not be acquired: ${cause.message}", cause)

public class BadRequestFragmentationAccessError(cause: Throwable) :
    FragmentationAccessError("Bad fragmentation request: ${cause.message}", cause)

public class SendFragmentationAccessError(cause: Throwable) :
    FragmentationAccessError("Fragment could not be sent: ${cause.message}", cause)

public class ReceiveFragmentationAccessError(cause: Throwable) :
    FragmentationAccessError("Fragment could not be received: ${cause.message}", cause)

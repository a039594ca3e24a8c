package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.IntegrityLevel

/** How a service wants its devices connected: fully booted or at a connectivity level. */
internal sealed class SdkConnectionOptions

/** The session parameters of a fully booted connection; the client id is added when it opens. */
internal data class SdkConnectionParameters(
    val serverLockTimeoutInSec: UShort,
    val atomicAccessTimeoutInSec: UShort,
    val confidentiality: ConfidentialityLevel,
    val integrity: IntegrityLevel,
    val sslKeyHandle: String?,
)

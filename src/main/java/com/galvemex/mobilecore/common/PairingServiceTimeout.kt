/*
 * Holds pairing time limits; currently a single thirty-second bound for the PAIRING service.
 */
package com.galvemex.mobilecore.common

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object PairingServiceTimeout {
    /**
     * Max duration of the PAIRING service.
     */
    val PAIRING: Duration = 30.toDuration(DurationUnit.SECONDS)
}

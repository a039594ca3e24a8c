/*
 * Derives a cache entry's starting validity from a device object's volatility.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.Volatility

internal fun Volatility.toValidity() =
    when (this) {
        // Only not tracked and undefined objects start invalid.
        Volatility.VOLATILE -> Validity.VALID
        Volatility.PERSISTENT -> Validity.VALID
        Volatility.NOT_TRACKED -> Validity.INVALID
        Volatility.UNDEFINED -> Validity.INVALID
    }

/*
 * Maps each native TMic signal status onto the public value of the same name; with no else branch,
 * a new native value must be mapped here for this to compile.
 */
package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.internal

import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus as NativeTMicSignalStatus

internal fun NativeTMicSignalStatus.toTMicSignalStatus(): TMicSignalStatus = when (this) {
    NativeTMicSignalStatus.UNKNOWN -> TMicSignalStatus.UNKNOWN
    NativeTMicSignalStatus.UNAVAILABLE -> TMicSignalStatus.UNAVAILABLE
    NativeTMicSignalStatus.AVAILABLE -> TMicSignalStatus.AVAILABLE
}

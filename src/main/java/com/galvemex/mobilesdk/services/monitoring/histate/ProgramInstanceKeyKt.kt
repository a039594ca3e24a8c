/*
 * Converts the library's MediaSenseOsType into the SDK enum of the same name; ProgramInstanceKey
 * calls it for its nullable mediaSenseOsType.
 */
@file:JvmName("ProgramInstanceKeyKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.features.model.programService.MediaSenseOsType as LdsMediaSenseOsType

fun LdsMediaSenseOsType.toSdkMediaSenseOsType(): MediaSenseOsType {
    return when (this) {
        LdsMediaSenseOsType.A2dp -> MediaSenseOsType.A2dp
        LdsMediaSenseOsType.Dm30 -> MediaSenseOsType.Dm30
    }
}

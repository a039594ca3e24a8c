/*
 * Maps the library's two-state LdsValidity onto the SDK's Validity, Invalid to Invalid and Valid
 * to Valid.
 */
@file:JvmName("ValidityKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsValidity

fun LdsValidity.toSdkValidity(): Validity {
    return when (this) {
        LdsValidity.Invalid -> Validity.Invalid
        LdsValidity.Valid -> Validity.Valid
    }
}

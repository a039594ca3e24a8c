package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result

/** A check a service runs before it starts; a failure stops the start with its error. */
internal interface StartServiceValidator {
    fun validate(): Result<Unit, SMError>
}

/** Refuses to start a service for a set that holds a bimodal hearing device. */
internal class NoBimodalHearingTypeStartServiceValidator(
    private val devices: Observable<Set<PairedDevice>>
) : StartServiceValidator {
    override fun validate(): Result<Unit, SMError> =
        if (devices.value.any { it.hearingSystemType == HearingSystemType.BIMODAL }) {
            Result.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("Bimodal hearing devices are not supported.")))
        } else {
            Result.Success(Unit)
        }
}

/*
 * Turns a native RSSI read result into an AsyncResult; a present result wins even if an error is
 * also set, and neither one being set counts as a null return.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilecore.device.connection.NotConnectedError
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

internal fun RssiResult.toAsyncResult(): AsyncResult<Int, SMError> =
    when {
        result == null && error == null -> AsyncResult.Failure(SMError.OperationReturnedNull())
        result != null -> AsyncResult.Success(result)
        // Only NotConnectedError maps to an invalid-state request; every other error becomes
        // InternalError.
        error is NotConnectedError -> AsyncResult.Failure(
            SMError.InvalidRequest(InvalidRequestReason.InvalidState("Not connected"))
        )
        else -> AsyncResult.Failure(SMError.InternalError(error?.message.orEmpty()))
    }

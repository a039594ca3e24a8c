/*
 * Fails the start-service check when the shared hadErrorAddingDevice flag is true, logging the
 * flag's value first, and succeeds otherwise.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.Result

internal class DevicesAddedStartServiceValidator(
    private val hadErrorAddingDevice: Observable<Boolean>
) : StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.info(TAG, Public("Validating hadErrorAddingDevice: ${hadErrorAddingDevice.value}"))
        // The flag is read again here rather than cached, so its value at this moment decides the
        // result; one failed device add is enough to refuse the start.
        if (hadErrorAddingDevice.value) {
            val message = "Unable to start service, reason: failed to add one or more devices."
            PrivacyLoggerImpl.error(TAG, Public(message))
            return Result.Failure(SMError.InternalError(message))
        }
        return Result.Success(Unit)
    }
}

/*
 * Allows a service start only when the shared service state is STOPPED or STOPPING, and rejects
 * every other state as an invalid request. Both the state and the computed flag are logged at
 * verbose level before the decision.
 */
package com.galvemex.mobilesdk.services.common.internal.startservicevalidator

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState

internal class ServiceStateStartServiceValidator(
    private val serviceState: Observable<ServiceState>
) : StartServiceValidator {
    override fun validate(): Result<Unit, SMError> {
        PrivacyLoggerImpl.verbose(TAG, Public("Validating serviceState: $serviceState"))
        // STOPPING counts as startable, so a start requested while a stop is still under way
        // passes. Every other ServiceState value reaches the failure below.
        val serviceIsStoppingOrStopped =
            serviceState.value == ServiceState.STOPPED || serviceState.value == ServiceState.STOPPING
        PrivacyLoggerImpl.verbose(TAG, Public("Validating serviceState, serviceIsStoppingOrStopped: $serviceIsStoppingOrStopped"))
        if (serviceIsStoppingOrStopped) return Result.Success(Unit)
        val message = "Unable to start service, reason: service is already starting/running."
        PrivacyLoggerImpl.error(TAG, Public(message))
        return Result.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message)))
    }
}

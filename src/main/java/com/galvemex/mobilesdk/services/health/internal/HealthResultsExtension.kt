/*
 * Converts the health component's results and errors into the SDK's result and error types. A
 * component Result is either Success, whose payload goes through a caller-supplied transform, or
 * Failure, whose HealthError is mapped by toSMError into an SMError. The two single-value
 * converters differ only in the wrapper they return, and toAsyncResults builds on toAsyncResult
 * for device-keyed maps by converting each key and each value. The error mapping matches every
 * category and reason case by case, with no else branch.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.model.DeviceInfo
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthFailureReason
import com.galvemex.mobilesdk.services.common.Result as SdkResult
import com.galvemex.mobilesdk.services.health.DeviceInfo as SdkDeviceInfo

/**
 * The transform runs once, and only on success; a Failure never calls it. An exception thrown by
 * the transform propagates rather than becoming a Failure.
 */
internal fun <T: Any, E> Result<T>.toAsyncResult(
    transform: (T) -> E
): AsyncResult<E, SMError> =
    when (val result = this) {
        is Result.Success -> {
            // The payload is non-null because T is bounded by Any, but E is unbounded, so the
            // transform may return null.
            val output = transform(result.result)
            AsyncResult.Success(output)
        }
        is Result.Failure -> AsyncResult.Failure(result.error.toSMError())
    }


/**
 * Mirrors toAsyncResult step for step, returning SdkResult instead of AsyncResult, so the two
 * should be changed together.
 */
internal fun <T: Any, E> Result<T>.toSdkResult(
    transform: (T) -> E
): SdkResult<E, SMError> =
    when (val result = this) {
        is Result.Success -> {
            val output = transform(result.result)
            SdkResult.Success(output)
        }
        is Result.Failure -> SdkResult.Failure(result.error.toSMError())
    }


/**
 * An empty map yields Success with an empty map. Keys are converted before values. If two
 * DeviceInfo keys convert to equal SdkDeviceInfo values, mapKeys keeps only the later entry. For
 * example, with A→1 and B→2 where A and B map to the same key S, the result is S→transform(2).
 */
internal fun <T: Any, E> Result<Map<DeviceInfo, T>>.toAsyncResults(
    transform: (T) -> E
): AsyncResult<Map<SdkDeviceInfo, E>, SMError> =
    this.toAsyncResult { compResult ->
        val sdkResult = compResult.mapKeys { it.key.toSdkDeviceInfo() }
        // mapValues keeps the converted keys and their iteration order, calling the transform once
        // per entry.
        sdkResult.mapValues { transform(it.value) }
    }


/**
 * Only InvalidResponse and InternalFailure carry a message across; every other SDK reason is built
 * with no arguments.
 */
internal fun HealthError.toSMError(): SMError =
    when (val error = this) {
        is HealthError.InvalidArgument ->
            when (error.reason) {
                is HealthError.InvalidArgumentReason.IncorrectDate ->
                    SMError.InvalidArgument(InvalidArgumentReason.IncorrectDate())
                // Reasons matched without `is` compare against a single instance, while `is`
                // checks, such as IncorrectDate, accept any instance of that type.
                HealthError.InvalidArgumentReason.IncorrectDateInterval ->
                    SMError.InvalidArgument(InvalidArgumentReason.IncorrectDateInterval())
                // The name changes here: an incorrect health value is reported as
                // UnsupportedValueType.
                HealthError.InvalidArgumentReason.IncorrectHealthValue ->
                    SMError.InvalidArgument(InvalidArgumentReason.UnsupportedValueType())
                is HealthError.InvalidArgumentReason.OutOfRange ->
                    SMError.InvalidArgument(InvalidArgumentReason.OutOfRange())
            }
        is HealthError.CommunicationFailure ->
            when (val reason = error.reason) {
                is HealthError.CommunicationFailureReason.InvalidResponse ->
                    SMError.HealthFailure(HealthFailureReason.CommunicationFailureReason.InvalidResponse(reason.message))
                is HealthError.CommunicationFailureReason.OperationFailure ->
                    SMError.HealthFailure(HealthFailureReason.CommunicationFailureReason.OperationFailure())
                // Every communication reason lands under HealthFailure, not under InvalidArgument
                // or InternalError.
                HealthError.CommunicationFailureReason.NotConnected ->
                    SMError.HealthFailure(HealthFailureReason.CommunicationFailureReason.NotConnected())
            }
        is HealthError.InternalFailure ->
            SMError.InternalError(message = error.message)
        is HealthError.DataSyncFailure ->
            when (error.reason) {
                // Both sync reasons stay within the DataSyncFailureReason group of HealthFailure.
                HealthError.DataSyncFailureReason.SyncDisabled ->
                    SMError.HealthFailure(HealthFailureReason.DataSyncFailureReason.SyncDisabled())
                HealthError.DataSyncFailureReason.SyncInProgress ->
                    SMError.HealthFailure(HealthFailureReason.DataSyncFailureReason.SyncInProgress())
            }
        is HealthError.LiveValueFailure ->
            when (error.reason) {
                HealthError.LiveValueFailureReason.DeviceInCharger ->
                    SMError.HealthFailure(HealthFailureReason.LiveValueFailureReason.DeviceInCharger())
                // SyncDisabled also exists for data sync above, but here it maps to the live-value
                // group, so callers can tell the two apart.
                HealthError.LiveValueFailureReason.SyncDisabled ->
                    SMError.HealthFailure(HealthFailureReason.LiveValueFailureReason.SyncDisabled())
                HealthError.LiveValueFailureReason.NoHealthProfile ->
                    SMError.HealthFailure(HealthFailureReason.LiveValueFailureReason.NoHealthProfile())
                HealthError.LiveValueFailureReason.NoPhoneEarDevice ->
                    SMError.HealthFailure(HealthFailureReason.LiveValueFailureReason.NoPhoneEarDevice())
            }
        is HealthError.StatisticsFailure ->
            when (error.reason) {
                // NoHealthProfile is likewise split by source: statistics and live values each
                // have their own SDK reason.
                HealthError.StatisticsFailureReason.NoHealthProfile ->
                    SMError.HealthFailure(HealthFailureReason.StatisticsFailureReason.NoHealthProfile())
            }
        is HealthError.AnalyticsLoggingFailure ->
            when (error.reason) {
                is HealthError.AnalyticsLoggingFailureReason.LoggingInProgress ->
                    SMError.HealthFailure(HealthFailureReason.AnalyticsFailureReason.LoggingInProgress())
                is HealthError.AnalyticsLoggingFailureReason.LoggingDisabled ->
                    SMError.HealthFailure(HealthFailureReason.AnalyticsFailureReason.LoggingDisabled())
            }
        is HealthError.InvalidRequest ->
            when (error.reason) {
                // An unsupported request becomes SMError.InvalidRequest, not a HealthFailure.
                HealthError.InvalidRequestReason.Unsupported ->
                    SMError.InvalidRequest(reason = InvalidRequestReason.Unsupported())
            }
    }

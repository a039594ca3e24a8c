package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toMonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.flow.StateFlow

/**
 * Base class for the feature validator classes.
 */
open class BaseFeatureValidator(
    protected val logger: PrivacyLogger,
    protected val state: StateFlow<FeatureState>
) {
    /**
     * Validates the feature state and returns a failure if it is either NotSupported or NotAvailable.
     */
    open fun validate(): Result<Unit> {
        // This reads the current state once, without waiting. Failures are returned in the Result
        // rather than thrown.
        when (val current = state.value) {
            FeatureState.NotSupported -> {
                logger.verbose(TAG, "validateFeatureState NotSupported".toPublic())
                return Result.failure(MonitoringError.NotSupported())
            }
            is FeatureState.NotAvailable -> {
                logger.verbose(TAG, "validateFeatureState NotAvailable".toPublic())
                // The captured value is smart cast here, so the state is not read a second
                // time. Each NotAvailable reason maps to its own
                // MonitoringError.
                return Result.failure(current.reason.toMonitoringError())
            }
            FeatureState.Available -> {
                logger.verbose(TAG, "validateFeatureState Available".toPublic())
                return Result.success(Unit)
            }
        }
    }
}

/*
 * Extends BaseFeatureValidator so that a passing base check still fails when
 * phoneEarSideDeviceFlow currently holds an error.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import kotlinx.coroutines.flow.StateFlow

internal class PhoneEarSideIndependentFeatureValidator(
    logger: PrivacyLogger,
    state: StateFlow<FeatureState>,
    private val phoneEarSideObserver: PhoneEarSideObserver,
) : BaseFeatureValidator(logger, state) {
    override fun validate(): Result<Unit> {
        val baseFeatureValidationResult = super.validate()

        // Base failures win. The flow's current value is read once, without waiting for a new
        // emission.
        if (baseFeatureValidationResult.isSuccess) {
            phoneEarSideObserver.phoneEarSideDeviceFlow.value.exceptionOrNull()
                ?.let { return Result.failure(it) }
        }
        return baseFeatureValidationResult
    }
}

package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.isConnected
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.flow.StateFlow

/**
 * Validates a side independent feature: its combined state must be Available and every device of
 * the set connected at the time of the request.
 */
internal class SideIndependentFeatureValidator(
    private val devices: Set<MonitoringDevice>,
    logger: PrivacyLogger,
    featureState: StateFlow<FeatureState>,
) : BaseFeatureValidator(logger, featureState) {
    override fun validate(): Result<Unit> = super.validate().mapCatching {
        if (!devices.all { it.isConnected }) throw MonitoringError.NotConnected()
    }
}

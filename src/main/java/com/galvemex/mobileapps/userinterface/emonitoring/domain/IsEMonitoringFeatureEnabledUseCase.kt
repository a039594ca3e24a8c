package com.galvemex.mobileapps.userinterface.emonitoring.domain

import javax.inject.Inject

/**
 * This use case tells whether eMonitoring routines should run; currently they never do.
 */
class IsEMonitoringFeatureEnabledUseCase @Inject constructor() {

    /**
     * Constant result with no inputs; nothing injected can switch it on.
     */
    operator fun invoke(): Boolean = false
}

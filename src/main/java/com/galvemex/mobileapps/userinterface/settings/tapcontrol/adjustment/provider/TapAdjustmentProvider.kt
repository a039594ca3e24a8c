/*
 * Maps each tap-control adjustment type to a new TapAdjustment bound to the caller's deferred
 * device key; the singleton holds only the injected analytics logger.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.TapControlAdjustmentType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Deferred

@Singleton
class TapAdjustmentProvider @Inject constructor(
    private val analyticsLogger: AnalyticsLogger
) {
    fun provideTapAdjustment(
        deviceKey: Deferred<DeviceKey>,
        tapControlAdjustmentType: TapControlAdjustmentType
    ): TapAdjustment =
        when (tapControlAdjustmentType) {
            // The when has no else branch, so every enum type must be mapped here or compilation
            // fails; only the custom-actions adjustment receives the logger.
            TapControlAdjustmentType.CUSTOM_ACTIONS ->
                DoubleTapAdjustment(deviceKey, analyticsLogger)

            TapControlAdjustmentType.TAP_SENSITIVITY -> TapSensitivityAdjustment(deviceKey)
        }
}

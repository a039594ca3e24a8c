/*
 * Supplies the adjustments button for the hearing aids screen and passes its other dependencies on
 * to HearingAidsViewModelBase. The button is rebuilt each time the pending-fittings flow emits,
 * and it carries that flag each time. Clicking the button starts adsWorkflow.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.userinterface.asyncds.common.AdsWorkflow
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.anyPendingFittings
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButton
import com.galvemex.mobileapps.userinterface.settings.hearingaids.composable.DeviceButtonType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OptimaAndGenericHearingAidsViewModel @Inject constructor(
    configurationManager: ConfigurationManager,
    filterHDFeatures: FilterHDFeatures,
    analyticsLogger: AnalyticsLogger,
    private val adsWorkflow: AdsWorkflow,
    fittingProvider: FittingProvider,
) : HearingAidsViewModelBase(
    analyticsLogger, configurationManager, filterHDFeatures
) {
    // The adjustments button is highlighted while any fitting is pending
    override val adjustmentsButtonFlow: Flow<DeviceButton> =
        fittingProvider.anyPendingFittings.map { hasPendingFittings ->
            DeviceButton(DeviceButtonType.ADJUSTMENTS, hasPendingFittings) {
                // The workflow receives this view model's emitEvent as a callback. The lambda runs
                // only when the button is clicked, not when the flow emits.
                adsWorkflow.start(::emitEvent, false)
            }
        }
}

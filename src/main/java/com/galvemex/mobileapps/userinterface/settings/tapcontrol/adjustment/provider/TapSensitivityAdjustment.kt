/*
 * Presents tap sensitivity as three ordered options whose list position is the shared index: the
 * labels, the index derived from device state and the value written on selection all follow the
 * order of options.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider

import androidx.annotation.StringRes
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationProperties
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class TapSensitivityAdjustment(
    private val deviceKey: Deferred<DeviceKey>
) : TapAdjustment {
    /**
     * Index 0 is HIGH, 1 is MEDIUM and 2 is LOW, so reordering shifts labels and written values
     * together.
     */
    private val options = listOf(
        TapSensitivity.HIGH, TapSensitivity.MEDIUM, TapSensitivity.LOW
    )
    override val titleId: Int = R.string.tap_control_tap_sensitivity_page_title
    override val optionIds: List<Int> = options.map(::getOptionStringId)

    @StringRes
    private fun getOptionStringId(tapSensitivity: TapSensitivity): Int = when (tapSensitivity) {
        TapSensitivity.HIGH -> R.string.tap_control_tap_sensitivity_page_light
        TapSensitivity.MEDIUM -> R.string.tap_control_tap_sensitivity_page_medium
        TapSensitivity.LOW -> R.string.tap_control_tap_sensitivity_page_firm
    }

    override fun selectedOptionIndexFlow(properties: ConfigurationProperties): Flow<Int> =
        properties.tapSensitivityStates.selectedIndexFlow(deviceKey, options)

    override suspend fun selectOption(optionIndex: Int, actions: ConfigurationActions) {
        // Waits for the device key, then writes options[optionIndex], so only indices 0 to 2 are
        // valid; the -1 that selectedIndexFlow emits for an unknown state must not be passed here.
        actions.setTapSensitivity(deviceKey.await(), options[optionIndex])
    }
}

/*
 * Implements TapAdjustment for the double-tap action with a fixed list of three actions. Options
 * are mapped to string resources for display. The current selection is read as an index into the
 * same list from doubleTapActionStates. Selecting an index writes that action for the device and
 * then logs an analytics event.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationProperties
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.TapControlChangeEvent
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

class DoubleTapAdjustment(
    private val deviceKey: Deferred<DeviceKey>,
    private val analyticsLogger: AnalyticsLogger,
) : TapAdjustment {

    /**
     * The list order fixes the indexes: 0 is stream pause/resume, 1 is voice assistant and 2 is
     * none.
     */
    private val options = listOf(
        DoubleTapAction.STREAMPAUSERESUME,
        DoubleTapAction.VOICEASSISTANT,
        DoubleTapAction.NONE
    )

    override val titleId: Int = R.string.tap_control_custom_actions_title
    override val optionIds: List<Int> = options.map { it.getOptionStringId() }

    private fun DoubleTapAction.getOptionStringId(): Int {
        return when (this) {
            DoubleTapAction.STREAMPAUSERESUME -> R.string.tap_control_custom_actions_page_toggle_steaming
            DoubleTapAction.VOICEASSISTANT -> R.string.tap_control_custom_actions_page_voice_assistant
            DoubleTapAction.NONE -> R.string.tap_control_custom_actions_page_off
        }
    }

    /**
     * The device key is handed over still deferred, so building this flow does not wait for the
     * lookup.
     */
    override fun selectedOptionIndexFlow(properties: ConfigurationProperties): Flow<Int> {
        return properties.doubleTapActionStates.selectedIndexFlow(
            deviceKey,
            options
        )
    }

    override suspend fun selectOption(optionIndex: Int, actions: ConfigurationActions) {
        // An index outside 0..2 throws here, before anything is written or logged.
        val selectedOption = options[optionIndex]
        // This waits until the device lookup finishes; the event below is logged only if the write
        // returns without throwing.
        actions.setDoubleTapAction(deviceKey.await(), selectedOption)
        analyticsLogger.logEvent(TapControlChangeEvent(selectedOption))
    }
}

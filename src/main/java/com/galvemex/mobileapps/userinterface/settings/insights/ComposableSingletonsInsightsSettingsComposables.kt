/*
 * Holds a composable lambda that renders InsightsSettings with fixed sample data: two toggle
 * states, one checked and one unchecked, and a flow that keeps emitting an error banner. The
 * toggles ignore check changes, so their displayed state never moves.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

internal object ComposableSingletonsInsightsSettingsComposables {
    internal val `lambda$-1235701514`: @Composable (() -> Unit) = {
        val toggleItems = listOf(true, false).map { isChecked ->
            object : ToggleState {
                override val nameStringId: Int = R.string.insights_settings_ratings_title

                override val descriptionStringId: Int = R.string.insights_settings_ratings_description

                // Both toggles stay enabled, so only the checked value differs between them.
                override val enabled: MutableStateFlow<Boolean> = MutableStateFlow(true)

                override val checked: MutableStateFlow<Boolean> = MutableStateFlow(isChecked)

                override fun onCheckedChanged(checked: Boolean) {}
            }
        }
        // Emits the coach-disable error banner every six seconds
        val disableError = flow {
            // The loop has no exit; it ends only when the collecting coroutine is cancelled.
            while (true) {
                delay(6.seconds)
                emit(BannerError(R.string.insights_settings_error_coach_disable))
            }
        }
        InsightsSettings(
            items = toggleItems,
            disableError = disableError,
            onboardingIsCompleted = true,
            onOnboardRequest = {}
        )
    }
}

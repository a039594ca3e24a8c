/*
 * Describes what the insights settings screen can show: a fixed Error state, or a Settings state
 * that exposes live toggles, deactivation data and errors.
 */
package com.galvemex.mobileapps.userinterface.settings.insights

import com.galvemex.mobileapps.userinterface.common.composables.BannerError
import com.galvemex.mobileapps.userinterface.common.utility.ToggleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

sealed interface InsightsSettingsScreenState {

    data object Error : InsightsSettingsScreenState

    interface Settings : InsightsSettingsScreenState {
        val toggleStates: StateFlow<List<ToggleState>>
        /**
         * Unlike the StateFlow members, this is a plain Flow with no current value, so each banner
         * error arrives as a separate emission.
         */
        val errors: Flow<BannerError>
        val deactivateEnabled: StateFlow<Boolean>
        val deactivationState: StateFlow<InsightsDeactivationDialogState>
    }

}

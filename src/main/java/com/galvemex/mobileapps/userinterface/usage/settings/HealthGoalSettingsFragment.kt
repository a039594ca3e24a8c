/*
 * Shows the health goal settings screen: the rule string in the fragment arguments picks the goal
 * kind, the injected factory builds the matching view model in onCreate, and onCreateView renders
 * that view model's connection-aware state in Compose. The companion holds the argument key, the
 * two values it may carry, and title-only navigation objects for steps and activity minutes.
 */
package com.galvemex.mobileapps.userinterface.usage.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.usage.settings.data.toSettingsRuleEnum
import com.galvemex.mobileapps.userinterface.usage.settings.presentation.HealthGoalSettingsViewModel
import com.galvemex.mobileapps.userinterface.usage.settings.ui.SettingsView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HealthGoalSettingsFragment : Hilt_HealthGoalSettingsFragment<HealthGoalSettingsViewModel>() {

    @Inject
    lateinit var healthGoalSettingsViewModelFactory: HealthGoalSettingsViewModel.Factory

    override fun getManualScreenName() = ManualScreenName.HEALTH_COMPONENT_GOAL_SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which reads viewModel. A missing or unrecognised
        // argument falls through to HealthSettingsRule.NONE rather than failing, while passing
        // KEY_SETTINGS_RULE_STEPS yields STEPS_RULE.
        viewModel = healthGoalSettingsViewModelFactory.create(
            arguments?.getString(KEY_SETTINGS_RULE).orEmpty().toSettingsRuleEnum()
        )
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return optimaThemeComposeView(inflater, container) {
            // Collects the state flow only while the lifecycle is at least started, and each new
            // emission recomposes SettingsView.
            val state by viewModel.connectionAwareState.collectAsStateWithLifecycle()
            SettingsView(connectionAwareState = state)
        }
    }

    companion object {

        /**
         * Callers put one of the two values below under this key, and toSettingsRuleEnum maps
         * those values to the enum.
         */
        const val KEY_SETTINGS_RULE = "key_settings_rule"
        const val KEY_SETTINGS_RULE_STEPS = "key_settings_rule_steps"
        const val KEY_SETTINGS_RULE_ACTIVITY_MINUTES = "key_settings_rule_activity_minutes"

        val navigationObjectSteps = NavigationObject(
            nameResourceId = R.string.usage_steps_title
        )

        val navigationObjectActivityMinutes = NavigationObject(
            nameResourceId = R.string.usage_activity_title
        )
    }
}

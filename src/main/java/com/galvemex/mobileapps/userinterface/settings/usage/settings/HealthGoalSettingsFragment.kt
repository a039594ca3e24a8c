/*
 * Shows the health goal settings screen for one settings rule. The fragment reads the rule from
 * its arguments, converts it with toSettingsRuleEnum and passes it to ViewModelResolver to get the
 * view model. It then renders SettingsView from that view model's props flow. The view model must
 * be assigned before the Compose content reads it.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.settings.usage.settings.data.toSettingsRuleEnum
import com.galvemex.mobileapps.userinterface.settings.usage.settings.presentation.HealthGoalSettingsViewModel
import com.galvemex.mobileapps.userinterface.settings.usage.settings.ui.SettingsView

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class HealthGoalSettingsFragment : Hilt_HealthGoalSettingsFragment<HealthGoalSettingsViewModel>() {

    companion object {
        /**
         * Argument key whose string value onCreateView turns into the rule for this screen.
         */
        const val KEY_SETTINGS_RULE = "key_settings_rule"
        const val KEY_SETTINGS_RULE_STEPS = "key_settings_rule_steps"
        const val KEY_SETTINGS_RULE_ACTIVITY_MINUTES = "key_settings_rule_activity_minutes"

        val navigationObjectSteps = NavigationObject(
            nameResourceId = R.string.usage_steps_title,
        )
        val navigationObjectActivityMinutes = NavigationObject(
            nameResourceId = R.string.usage_activity_title,
        )
    }

    override fun getManualScreenName() = ManualScreenName.HEALTH_COMPONENT_GOAL_SETTINGS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing arguments bundle or key becomes an empty string, so toSettingsRuleEnum always
        // receives a non-null value.
        val settingsRule = arguments?.getString(KEY_SETTINGS_RULE) ?: ""
        val settingsRuleEnum = settingsRule.toSettingsRuleEnum()

        // Assigned before the Compose content below reads viewModel; the rule enum is handed to
        // the resolver with the class.
        viewModel = ViewModelResolver.resolve(HealthGoalSettingsViewModel::class.java, settingsRuleEnum)

        return optimaThemeComposeView(
            inflater = inflater,
            container = container
        ) {
            // The flow is collected with lifecycle awareness, so SettingsView recomposes with each
            // new props value.
            SettingsView(
                props = viewModel.healthInfoSettingsPropsFlow.collectAsStateWithLifecycle().value
            )
        }
    }
}

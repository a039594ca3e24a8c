/*
 * Maps an argument string to a HealthSettingsRule by exact, case-sensitive comparison with the
 * fragment's two value constants; any other string yields NONE.
 */
@file:JvmName("HealthSettingsRuleKt")

package com.galvemex.mobileapps.userinterface.usage.settings.data

import com.galvemex.mobileapps.userinterface.usage.settings.HealthGoalSettingsFragment.Companion.KEY_SETTINGS_RULE_ACTIVITY_MINUTES
import com.galvemex.mobileapps.userinterface.usage.settings.HealthGoalSettingsFragment.Companion.KEY_SETTINGS_RULE_STEPS

fun String.toSettingsRuleEnum() =
    when (this) {
        KEY_SETTINGS_RULE_STEPS -> HealthSettingsRule.STEPS_RULE
        KEY_SETTINGS_RULE_ACTIVITY_MINUTES -> HealthSettingsRule.ACTIVITY_MINUTES_RULE
        else -> HealthSettingsRule.NONE
    }

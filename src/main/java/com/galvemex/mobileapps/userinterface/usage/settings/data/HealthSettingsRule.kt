/*
 * Goal kinds the settings screen can edit; NONE covers unrecognised input.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.data

enum class HealthSettingsRule {
    NONE,
    STEPS_RULE,
    ACTIVITY_MINUTES_RULE
}

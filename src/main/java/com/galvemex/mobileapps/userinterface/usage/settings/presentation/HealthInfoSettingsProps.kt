/*
 * Describes the numeric goal input for one rule: string resources for title, unit suffix,
 * placeholder and rule text, the permitted range, the previous goal, and a callback that receives
 * the entered text. Callers read it through the sealed parent type; each data subclass fills in
 * resource and range defaults for its own goal, and EmptyHealthInfoSettingProps keeps the parent
 * defaults.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.presentation

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.UsageConst

/**
 * Every property is open, and both data subclasses override all of them, so reading a property
 * through this type returns the subclass value even where the subclass does not forward it to this
 * constructor.
 */
sealed class HealthInfoSettingsProps(
    open val inputLabelTitle: Int = -1,
    open val inputLabelEnding: Int = -1,
    open val defaultPlaceholder: Int = -1,
    open val enterFieldRuleDescription: Int = -1,
    open val startRange: Long = 0,
    open val endRange: Long = 0,
    @get:Suppress("UnusedPrivateProperty")
    open val lastGoal: Long = 0L,
    open val setData: (String) -> Unit = {}
) {

    // lastGoal and setData have no default, so callers must supply the previous goal and the
    // handler for the entered text; the range defaults come from UsageConst.
    data class StepsHealthInfoSettingsProps(
        override val inputLabelTitle: Int = R.string.usage_steps_input_label_title,
        override val inputLabelEnding: Int = R.string.usage_steps_input_label_ending,
        override val defaultPlaceholder: Int = R.string.usage_steps_default_placeholder,
        override val enterFieldRuleDescription: Int = R.string.usage_steps_enter_field_rule_description,
        override val lastGoal: Long,
        override val startRange: Long = UsageConst.START_RANGE_STEPS,
        override val endRange: Long = UsageConst.END_RANGE_STEPS,
        override val setData: (String) -> Unit
    ) : HealthInfoSettingsProps(
        inputLabelTitle = inputLabelTitle,
        inputLabelEnding = inputLabelEnding,
        defaultPlaceholder = defaultPlaceholder,
        enterFieldRuleDescription = enterFieldRuleDescription,
        lastGoal = lastGoal,
        setData = setData
    )

    // Same shape as the steps props, with activity-minute resources and the UsageConst activity
    // range as defaults.
    data class ActivityMinutesSettingsProps(
        override val inputLabelTitle: Int = R.string.usage_activity_input_label_title,
        override val inputLabelEnding: Int = R.string.usage_activity_input_label_ending,
        override val defaultPlaceholder: Int = R.string.usage_activity_default_placeholder,
        override val enterFieldRuleDescription: Int = R.string.usage_activity_enter_field_rule_description,
        override val lastGoal: Long,
        override val startRange: Long = UsageConst.START_RANGE_ACTIVITY_MINUTES,
        override val endRange: Long = UsageConst.END_RANGE_ACTIVITY_MINUTES,
        override val setData: (String) -> Unit
    ) : HealthInfoSettingsProps(
        inputLabelTitle = inputLabelTitle,
        inputLabelEnding = inputLabelEnding,
        defaultPlaceholder = defaultPlaceholder,
        enterFieldRuleDescription = enterFieldRuleDescription,
        setData = setData
    )

    // Takes every parent default, including a no-op setData, so any entered text is discarded.
    object EmptyHealthInfoSettingProps : HealthInfoSettingsProps()
}

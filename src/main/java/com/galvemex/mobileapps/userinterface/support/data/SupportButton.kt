/*
 * Describes each support screen entry as Android resource ids (title and description strings, icon
 * drawable, icon tint colour and gradient colour ids) for the UI to resolve. Every entry uses the
 * same icon tint. The preview passes SupportButton.entries, so the declaration order here is the
 * order SupportScreen receives.
 */
package com.galvemex.mobileapps.userinterface.support.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R

/**
 * gradientColorsRes holds colour resource ids, not resolved colours, and its length differs
 * between entries.
 */
enum class SupportButton(
    @StringRes
    val titleRes: Int,
    @StringRes
    val descriptionRes: Int,
    @DrawableRes
    val iconRes: Int,
    @ColorRes
    val iconTint: Int,
    val gradientColorsRes: List<Int>
) {
    VIDEOS(
        titleRes = R.string.videos_title,
        descriptionRes = R.string.videos_description,
        iconRes = R.drawable.videos_icon,
        iconTint = R.color.support_button_icon_tint,
        gradientColorsRes = listOf(R.color.videos_gradient_1, R.color.videos_gradient_2)
    ),
    FAQ(
        titleRes = R.string.faq_title,
        descriptionRes = R.string.faq_description,
        iconRes = R.drawable.faq_icon,
        iconTint = R.color.support_button_icon_tint,
        gradientColorsRes = listOf(R.color.faq_gradient_1, R.color.faq_gradient_2)
    ),
    TIPS(
        titleRes = R.string.tips_title,
        descriptionRes = R.string.tips_description,
        iconRes = R.drawable.tips_icon,
        iconTint = R.color.support_button_icon_tint,
        gradientColorsRes = listOf(R.color.tips_gradient_1, R.color.tips_gradient_2)
    ),
    /**
     * This is the only entry with three gradient colours; the others have two.
     */
    COACH_HISTORY(
        titleRes = R.string.coach_history_title,
        descriptionRes = R.string.coach_history_description,
        iconRes = R.drawable.coach_history_icon,
        iconTint = R.color.support_button_icon_tint,
        gradientColorsRes = listOf(R.color.coach_gradient_1, R.color.coach_gradient_2, R.color.coach_gradient_3)
    )
}

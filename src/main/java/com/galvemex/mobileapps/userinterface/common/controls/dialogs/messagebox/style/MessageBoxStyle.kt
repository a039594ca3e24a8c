/*
 * Describes the spacing of the message box as sets of dimension resource ids, which
 * MessageBoxViewModel.setStyle turns into pixels. The sealed base holds the default ids. Each
 * subclass overrides some of them through constructor defaults, so any field a subclass leaves out
 * keeps the base value. The two button minimum heights may hold the WRAP_CONTENT marker instead of
 * a resource id.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style

import android.view.View

import com.galvemex.mobileapps.userinterface.R

sealed class MessageBoxStyle(
                    open val marginFromIconToTop: Int = R.dimen.all_large_margin,
                    open val marginBetweenTitleAndIcon: Int = R.dimen.all_medium_margin,
                    open val marginBetweenDescriptionAndTitle: Int = R.dimen.all_default_margin,
                    open val marginBetweenDescriptionAndButton: Int = R.dimen.all_large_margin,
                    open val marginBetweenButtonAndBottom: Int = R.dimen.all_default_margin,
                    open val marginBetweenFirstAndSecondBtn: Int = R.dimen.all_default_margin,
                    open val firstButtonMinHeight: Int = MessageBoxConstants.WRAP_CONTENT,
                    open val secondButtonMinHeight: Int = MessageBoxConstants.WRAP_CONTENT,
                    open val centerHorizontalPadding: Int = R.dimen.all_largemedium_margin,
                    open val descriptionTextAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START){
    /**
     * Uses every base default, and since it takes no arguments it is a single shared instance.
     */
    object DefaultStyle: MessageBoxStyle()

    /**
     * Centers the description and gives the first button a fixed minimum height. The second button
     * keeps the wrap-content marker and the bottom margin keeps the base value.
     */
    class SafetyInfoStyle(override val marginFromIconToTop: Int = R.dimen.all_super_mega_extralarge_maring,
                          override val marginBetweenTitleAndIcon: Int = R.dimen.all_mediumextralarge_margin,
                          override val marginBetweenDescriptionAndTitle: Int = R.dimen.all_largemedium_margin,
                          override val marginBetweenDescriptionAndButton: Int = R.dimen.all_largemedium_margin,
                          override val marginBetweenFirstAndSecondBtn: Int = R.dimen.all_largemedium_margin,
                          override val centerHorizontalPadding: Int = R.dimen.all_horizontal_large_margin,
                          override val firstButtonMinHeight: Int = R.dimen.small_btn_size,
                          override val descriptionTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER): MessageBoxStyle()

    /**
     * Sets both button minimum heights to resources, the second to all_no_margin, and keeps the
     * base text-start alignment.
     */
    class TouchAndScreenLockStyle(override val marginFromIconToTop: Int = R.dimen.all_large_margin,
                          override val marginBetweenTitleAndIcon: Int = R.dimen.all_mediumlarge_margin,
                          override val marginBetweenDescriptionAndTitle: Int = R.dimen.all_mediumlarge_margin,
                          override val marginBetweenDescriptionAndButton: Int = R.dimen.all_mediumlarge_margin,
                          override val marginBetweenFirstAndSecondBtn: Int = R.dimen.all_mediumlarge_margin,
                          override val marginBetweenButtonAndBottom: Int = R.dimen.all_mediumlarge_margin,
                          override val firstButtonMinHeight: Int = R.dimen.medium_btn_size,
                          override val secondButtonMinHeight: Int = R.dimen.all_no_margin,
                          override val centerHorizontalPadding: Int = R.dimen.all_largemedium_margin
        ): MessageBoxStyle()


    /**
     * Differs from DefaultStyle only in centering the description text.
     */
    class WithCenteredTextOnly( override val descriptionTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER): MessageBoxStyle()

    /**
     * Marker value for a button height that wraps its content.
     */
    object MessageBoxConstants {
        // This marker is -1 while FrameLayout.LayoutParams.WRAP_CONTENT is -2, so setStyle
        // translates it instead of using it directly as a height.
        const val WRAP_CONTENT = -1
    }
}

package com.galvemex.mobileapps.userinterface.designsystem

/**
 * This annotation combines other preview annotation to easily test different configurations:
 * Small/Large font sizes
 * Theme light/dark
 * Right to left layout
 */
@FontScalingPreviews
@SmallSizePreview
@ExtraSmallSizePreview
@ThemePreviews
@RightToLeftPreview
annotation class AllPreviews

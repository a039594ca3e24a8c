package com.galvemex.mobileapps.userinterface.designsystem

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation for small and large font sizes
 */
@Preview(name = "Font 100%", showBackground = true, fontScale = 1f)
@Preview(name = "Font 200%", showBackground = true, fontScale = 2f)
@Retention(AnnotationRetention.RUNTIME)
annotation class FontScalingPreviews

/**
 * Preview annotation for the light and the dark theme
 */
@Preview(name = "Light", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Retention(AnnotationRetention.RUNTIME)
annotation class ThemePreviews

/**
 * Preview annotation for a right-to-left layout
 */
@Preview(name = "RTL", showBackground = true, locale = "ar")
@Retention(AnnotationRetention.RUNTIME)
annotation class RightToLeftPreview

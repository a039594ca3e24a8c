package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial

import androidx.compose.runtime.staticCompositionLocalOf
import com.galvemex.mobileapps.userinterface.designsystem.TextStyles
import com.galvemex.mobileapps.userinterface.designsystem.ThemeColors

/**
 * The palette and text styles that OptimaTheme provides; light until a theme provides them.
 * LocalColors and LocalTextStyle are the same locals under the names some screens read.
 */
val localColors = staticCompositionLocalOf<ThemeColors> { ThemeColors.LightTheme }
val localTextStyle = staticCompositionLocalOf<TextStyles> { TextStyles.LightTextStyles }
val LocalColors @JvmName("getLocalColorsLocal") get() = localColors
val LocalTextStyle @JvmName("getLocalTextStyleLocal") get() = localTextStyle

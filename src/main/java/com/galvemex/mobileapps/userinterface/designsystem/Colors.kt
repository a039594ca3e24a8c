package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Colours are written as 0xAARRGGBB, and a leading FF means fully opaque.
 */
object Colors {

    // brand
    val BrandPrimaryDark = Color(0XFF011925)
    /**
     * This differs from BrandColor.BrandPrimaryColor (0xFF00A1C9). That value appears below as
     * OnBackgroundIconHighlight.
     */
    val BrandPrimaryColor = Color(0XFF00AEEF)
    val BrandDarkGrey = Color(0XFF737578)
    val BrandAccessibleBlue = Color(0XFF3579BA)

    // on background
    val OnBackgroundPrimary = Color(0XFF011925)
    val OnBackgroundSecondary = Color(0XFF8C8C8C)
    val OnBackgroundTertiary = Color(0XFFC4C4C4)
    val OnBackgroundQuartery = Color(0XFFE7E7E7)
    val OnBackgroundBorderPrimary = Color(0XFF949494)
    val OnBackgroundBorderSecondary = Color(0XFFE7E7E7)

    val OnBackgroundIconHighlight = Color(0XFF00A1C9)

    // background
    val BackgroundDefault = Color(0XFFFFFFFF)
    val BackgroundAccentPrimary = Color(0XFFF5F5F5)
    val BackgroundAccentSecondary = Color(0XFF1E1E1E)
    val BackgroundAccentTertiary = Color(0XFFFFFFFF)
    val ScreenBackground = Color(0XFFF3F3F2)
    val CardBackground = Color(0XFFEBEBEB)
    val LightCardBackground = Color(0xFFF1F1F1)

    // success variants
    val SuccessPrimary = Color(0xFF4DB9E5)
    val BackgroundSupportedEnvironment = Color(0xFF4DB9E5)

    // Error
    val ErrorPrimary = Color(0xFFCA2D21)
    val ErrorBackground = Color(0xFFFCEBEB)
    val ErrorBannerBackground = Color(0xFFFCEBEB)
    val ErrorText = Color(0xFFDB3226)

    // DarkMode
    val DarkBackground = Color(0xFF011925)
    val DarkerBackground = Color(0xFF00131D)
    /**
     * An alpha of 0x1A is about 10% opacity (26/255). The 0x40 on the next line is about 25%
     * (64/255).
     */
    val DarkItem = Color(0x1A707070)
    val LighterCardBackground = Color(0x40121212)
    val DarkModeTextGrey = Color(0XFFB4BFC5)

    // Other
    val Divider = Color(0xFF767676)
}

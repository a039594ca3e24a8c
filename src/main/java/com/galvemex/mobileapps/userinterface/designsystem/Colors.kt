/*
 * Holds a flat palette of Compose colours grouped by role. Every entry is its own literal with no
 * references between entries, so equal values are separate copies. For example, brandPrimaryDark,
 * onBackgroundPrimary and darkBackground share one value, and changing one leaves the others as
 * they are.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

object Colors {

    // brand
    val brandPrimaryDark = Color(0XFF011925)
    /**
     * This differs from BrandColor.brandPrimaryColor (0xFF00A1C9). That value appears below as
     * onBackgroundIconHighlight.
     */
    val brandPrimaryColor = Color(0XFF00AEEF)
    val brandDarkGrey = Color(0XFF737578)
    val brandAccessibleBlue = Color(0XFF3579BA)

    // on background
    val onBackgroundPrimary = Color(0XFF011925)
    val onBackgroundSecondary = Color(0XFF8C8C8C)
    val onBackgroundTertiary = Color(0XFFC4C4C4)
    val onBackgroundQuartery = Color(0XFFE7E7E7)
    val onBackgroundBorderPrimary = Color(0XFF949494)
    val onBackgroundBorderSecondary = Color(0XFFE7E7E7)

    /**
     * A separate literal, not a reference to BrandColor, so editing BrandColor does not update it.
     */
    val onBackgroundIconHighlight = Color(0XFF00A1C9)

    // background
    val backgroundDefault = Color(0XFFFFFFFF)
    val backgroundAccentPrimary = Color(0XFFF5F5F5)
    val backgroundAccentSecondary = Color(0XFF1E1E1E)
    val backgroundAccentTertiary = Color(0XFFFFFFFF)
    val screenBackground = Color(0XFFF3F3F2)
    val cardBackground = Color(0XFFEBEBEB)
    val lightCardBackground = Color(0xFFF1F1F1)

    // success variants
    val successPrimary = Color(0xFF4DB9E5)
    val backgroundSupportedEnvironment = Color(0xFF4DB9E5)

    // Error
    val errorPrimary = Color(0xFFCA2D21)
    /**
     * errorBackground and errorBannerBackground share a value, while errorText differs from
     * errorPrimary.
     */
    val errorBackground = Color(0xFFFCEBEB)
    val errorBannerBackground = Color(0xFFFCEBEB)
    val errorText = Color(0xFFDB3226)

    // DarkMode
    val darkBackground = Color(0xFF011925)
    val darkerBackground = Color(0xFF00131D)
    /**
     * Unlike the rest, these two have an alpha byte below FF, so they blend with whatever lies
     * beneath.
     */
    val darkItem = Color(0x1A707070)
    val lighterCardBackground = Color(0x40121212)
    val darkModeTextGrey = Color(0XFFB4BFC5)

    // Other
    val divider = Color(0xFF767676)
}

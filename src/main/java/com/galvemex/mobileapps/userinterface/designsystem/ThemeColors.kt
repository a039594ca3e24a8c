/*
 * Holds the named colors the UI reads, with constructor defaults forming the light palette and two
 * singleton objects giving the light and dark variants. LightTheme takes every default, and
 * DarkTheme overrides most parameters by name while inheriting the rest. The class is open, so
 * another palette can subclass it the same way. OptimaTheme provides one of the two objects
 * through localColors, chosen by its isDark flag.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color

/***
 * ThemeColors encapsulate the colors for light and dark mode
 */
open class ThemeColors(
    val background: Color = Color.White,
    val onBackground: Color = Color.Black,
    val primaryText: Color = Color.Black,
    val secondaryText: Color = Color.White,
    val brandPrimary: Color = Colors.brandPrimaryColor,
    val brandPrimaryDark: Color = Colors.brandPrimaryDark,
    val descriptionText: Color = Colors.brandDarkGrey,
    val itemBackground: Color = Colors.cardBackground,
    val itemDarkBackground: Color = Colors.cardBackground,
    val textFieldBackground: Color = Colors.backgroundAccentPrimary,
    val rowBackground: Color = Colors.backgroundAccentPrimary,
    val darkerBackground: Color = Colors.cardBackground,
    val placeholder: Color = Colors.lighterCardBackground,
    val sliderGradientLeft1: Color = BrandColor.lightSliderGradientLeft1,
    val sliderGradientLeft2: Color = BrandColor.lightSliderGradientLeft2,
    val sliderGradientRight1: Color = BrandColor.lightSliderGradientRight1,
    val sliderGradientRight2: Color = BrandColor.lightSliderGradientRight2,
    val textSelectedColor: Color = Colors.brandPrimaryDark,
    val cardBorder: Color = Color.Transparent,
    val cardBackground: Color = Color.Black.copy(alpha = 0.1f),
    val dialogContainer: Color = Colors.screenBackground,
    val noConnectionBannerBackground: Color = Colors.errorBannerBackground,
    val dividerColor: Color = Colors.divider,
    val iconPrimary: Color = Color.Black
) {
    /**
     * LightTheme passes no arguments, so changing a default changes the light palette and also
     * every color that DarkTheme does not override.
     */
    object LightTheme : ThemeColors()

    /**
     * noConnectionBannerBackground and dividerColor are omitted, so the dark palette keeps the
     * light defaults for them. brandPrimary and textSelectedColor are passed with the same values
     * as their defaults, so changing those defaults leaves dark mode unchanged. Several colors
     * here are translucent white at 0.1 or 0.45 alpha, so what they look like depends on what is
     * drawn beneath them.
     */
    object DarkTheme : ThemeColors(
        background = Colors.darkBackground,
        onBackground = Color.White,
        iconPrimary = Color.White,
        primaryText = Color.White,
        secondaryText = Color.Black,
        brandPrimary = Colors.brandPrimaryColor,
        brandPrimaryDark = Color.White,
        descriptionText = Colors.darkModeTextGrey,
        itemBackground = Color.White.copy(alpha = 0.1f),
        itemDarkBackground = Colors.darkItem,
        textFieldBackground = Color.White.copy(alpha = 0.1f),
        rowBackground = Colors.darkItem,
        darkerBackground = Colors.darkerBackground,
        placeholder = Color.White.copy(alpha = 0.45f),
        sliderGradientLeft1 = BrandColor.darkSliderGradientLeft1,
        sliderGradientLeft2 = BrandColor.darkSliderGradientLeft2,
        sliderGradientRight1 = BrandColor.darkSliderGradientRight1,
        sliderGradientRight2 = BrandColor.darkSliderGradientRight2,
        textSelectedColor = Colors.brandPrimaryDark,
        cardBorder = Color.White.copy(alpha = 0.45f),
        cardBackground = Colors.brandPrimaryDark,
        dialogContainer = Colors.brandPrimaryDark
    )
}

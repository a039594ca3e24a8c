/*
 * Builds one fixed set of Compose TextStyles from a ThemeColors palette. Every property is
 * computed once, in the constructor, by the helper s. It turns a colour, a size in sp, a bold flag
 * and an optional line height into a TextStyle. LightTextStyles and DarkTextStyles are the two
 * singletons made from the light and dark palettes. A style name therefore picks the same size and
 * weight in both, and only colours drawn from c differ.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the light and dark palettes. Where a name gives a colour and a size
 * (brandPrimaryDark13sp) they are taken from it; the others follow the size scale of the
 * headlines, titles, body and descriptions.
 */
open class TextStyles(c: ThemeColors) {
    /**
     * A false bold gives FontWeight.Normal, and a null lineHeight keeps TextStyle.Default's line
     * height; for example s(c.descriptionText, 16, lineHeight = 24) yields 16sp text on 24sp
     * lines.
     */
    private fun s(color: Color, size: Int, bold: Boolean = false, lineHeight: Int? = null) = TextStyle(
        color = color,
        fontSize = size.sp,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        lineHeight = lineHeight?.sp ?: TextStyle.Default.lineHeight,
    )

    val headline1 = s(c.primaryText, 28, true)
    val headline2 = s(c.primaryText, 24, true)
    val headline3 = s(c.primaryText, 20, true)
    val titleLarge = s(c.brandPrimaryDark, 24, true)
    val title = s(c.brandPrimaryDark, 20, true)
    val titleSmall = s(c.brandPrimaryDark, 17, true)
    val titleExtraSmall = s(c.brandPrimaryDark, 15, true)
    val body2Regular = s(c.primaryText, 14)
    val description = s(c.descriptionText, 15)
    val descriptionMedium = s(c.descriptionText, 14)
    val descriptionSmall = s(c.descriptionText, 13)
    val buttonTitle = s(c.brandPrimaryDark, 17, true)
    val buttonDescription = s(c.descriptionText, 13)
    val buttonSmall = s(c.brandPrimaryDark, 13, true)
    val actionColoredSmall = s(c.brandPrimary, 13, true)
    /**
     * The error styles take Colors.errorText rather than a palette colour, so they look the same
     * in light and dark.
     */
    val error = s(Colors.errorText, 14)
    val errorDescription = s(Colors.errorText, 14)
    val disabledToggleTitle = s(c.placeholder, 17, true)
    val disabledToggleDescription = s(c.placeholder, 13)
    val findMyDevicesDescription = s(c.descriptionText, 15)
    val programTitle = s(c.brandPrimaryDark, 17, true)
    val programDescription = s(c.descriptionText, 13)
    val ratingTitle = s(c.brandPrimaryDark, 22, true)
    val ratingDescription = s(c.descriptionText, 15)
    val ratingSelectionDescription = s(c.descriptionText, 15)
    val ratingBanner = s(c.brandPrimaryDark, 13, true)
    val ads14 = s(c.primaryText, 14)
    /**
     * Color.White is fixed too: this style stays white in both palettes.
     */
    val ads14BoldWhite = s(Color.White, 14, true)
    val ads16 = s(c.primaryText, 16)
    val ads16bold = s(c.primaryText, 16, true)
    val ads16Inverted = s(c.secondaryText, 16)
    val ads16Secondary = s(c.descriptionText, 16)
    /**
     * The only style here that sets lineHeight; every other call leaves it null.
     */
    val ads16SecondaryExtraLineHeight = s(c.descriptionText, 16, lineHeight = 24)
    val ads18 = s(c.primaryText, 18)
    val ads18BoldWhite = s(Color.White, 18, true)
    val ads24 = s(c.primaryText, 24, true)
    val ads28 = s(c.primaryText, 28, true)
    /**
     * Both brandDarkGrey styles take the palette's descriptionText colour.
     */
    val brandDarkGrey11sp = s(c.descriptionText, 11)
    val brandDarkGrey13sp = s(c.descriptionText, 13)
    val brandPrimaryDark9sp = s(c.brandPrimaryDark, 9)
    val brandPrimaryDark11spBold = s(c.brandPrimaryDark, 11, true)
    val brandPrimaryDark13sp = s(c.brandPrimaryDark, 13)
    val brandPrimaryDark13spBold = s(c.brandPrimaryDark, 13, true)
    val brandPrimaryDark14sp = s(c.brandPrimaryDark, 14)
    val brandPrimaryDark16sp = s(c.brandPrimaryDark, 16)
    val brandPrimaryDark17sp = s(c.brandPrimaryDark, 17)
    val brandPrimaryDark20sp = s(c.brandPrimaryDark, 20)
    val brandPrimaryDark20spBold = s(c.brandPrimaryDark, 20, true)
    val brandPrimaryDark22sp = s(c.brandPrimaryDark, 22)
    val primaryDark13sp = s(c.brandPrimaryDark, 13)
    val primaryDark15sp = s(c.brandPrimaryDark, 15)
    val primaryText12spBold = s(c.primaryText, 12, true)
    val primaryText20spBold = s(c.primaryText, 20, true)

    /**
     * Properties are computed when each object is created, so each style exists once per palette.
     */
    object LightTextStyles : TextStyles(ThemeColors.LightTheme)

    object DarkTextStyles : TextStyles(ThemeColors.DarkTheme)
}

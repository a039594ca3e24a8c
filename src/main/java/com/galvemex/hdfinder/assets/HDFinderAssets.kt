/*
 * Bundles the five asset groups into one value that is passed through composition together.
 */
package com.galvemex.hdfinder.assets

data class HDFinderAssets(
    val colors: HDFinderColors,
    val dimens: HDFinderDimens,
    val strings: HDFinderStrings,
    val illustrations: HDFinderIllustrations,
    val typography: HDFinderTypography,
)

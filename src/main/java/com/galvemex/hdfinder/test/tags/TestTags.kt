/*
 * Builds Compose test tags by joining a base tag constant with a caller-given prefix or suffix
 * using an underscore, and attaches them to Modifiers. For example, prefix "hd_finder" with the
 * card tag gives "hd_finder_card_view".
 */
package com.galvemex.hdfinder.test.tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal const val TEST_TAG_IMAGE_VIEW = "image_view"
internal const val TEST_TAG_IMAGE_VIEW_ARROW = "arrow"
internal const val TEST_TAG_SWITCH_VIEW = "switch_view"
internal const val TEST_TAG_SWITCH_VIEW_PREFIX_HD_FINDER = "hd_finder"
internal const val TEST_TAG_CARD_VIEW = "card_view"
internal const val TEST_TAG_CARD_VIEW_RSSI = "rssi"
internal const val TEST_TAG_RSSI_VALUE_VIEW = "rssi_value"

/**
 * The tag comes first even though suffix is the first argument, so ("rssi", "card_view") gives
 * "card_view_rssi".
 */
internal fun getTagWithSuffix(suffix: String, tag: String) = "${tag}_$suffix"

internal fun getTagWithPrefix(prefix: String, tag: String) = "${prefix}_$tag"

/**
 * Adds the state as a suffix, so (false, "switch_view") gives "switch_view_disabled".
 */
internal fun getViewStateTestTag(isEnabled: Boolean, tag: String)
        : String {
    val state = if (isEnabled) "enabled" else "disabled"
    return getTagWithSuffix(state, tag)
}

internal fun Modifier.addCardViewTestTag(
    prefix: String
) = this.testTag(getTagWithPrefix(prefix, TEST_TAG_CARD_VIEW))

/**
 * Unlike the other modifiers here, this one appends the caller's string after the base tag, so
 * "rssi" gives "rssi_value_rssi".
 */
internal fun Modifier.addRssiValueViewTestTag(
    suffix: String
) = this.testTag(getTagWithSuffix(suffix, TEST_TAG_RSSI_VALUE_VIEW))

internal fun Modifier.addImageViewTestTag(
    prefix: String
) = this.testTag(getTagWithPrefix(prefix, TEST_TAG_IMAGE_VIEW))

internal fun Modifier.addSwitchViewTestTag(
    prefix: String
) = this.testTag(getTagWithPrefix(prefix, TEST_TAG_SWITCH_VIEW))

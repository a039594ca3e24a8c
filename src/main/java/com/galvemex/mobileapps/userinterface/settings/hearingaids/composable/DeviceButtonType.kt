/*
 * Lists the kinds of buttons on the devices screen. Each kind carries a title string id, a
 * description string id and a drawable id. The devices screen lambda maps entries in declaration
 * order, so reordering them changes the button order there. The resource annotations let lint flag
 * an id of the wrong kind.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvemex.mobileapps.userinterface.R

/**
 * Button type shown in my_devices screen
 *
 * @property titleRes Text resource to use as button title
 * @property descriptionRes Text resource to use as button description
 * @property iconRes Drawable resource to use as button icon
 */
enum class DeviceButtonType(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int,
) {
    /**
     * The title and description use the button_tap_control prefix.
     */
    TAP_CONTROL(
        R.string.button_tap_control,
        R.string.button_tap_control_description,
        R.drawable.devices_tap_control,
    ),
    /**
     * Its strings and icon are separate from those of BLUETOOTH below, so the two entries never
     * share resources.
     */
    STREAMING_BLUETOOTH(
        R.string.button_bluetooth_streaming_title,
        R.string.button_bluetooth_streaming_description,
        R.drawable.ic_bluetooth_streaming,
    ),
    /**
     * Its title and description share the button_auto_on prefix, and it uses its own devices_
     * drawable.
     */
    AUTO_ON(
        R.string.button_auto_on,
        R.string.button_auto_on_description,
        R.drawable.devices_auto_on,
    ),
    /**
     * Uses the button_adaptive_bluetooth strings.
     */
    BLUETOOTH(
        R.string.button_adaptive_bluetooth,
        R.string.button_adaptive_bluetooth_description,
        R.drawable.devices_bluetooth,
    ),
    /**
     * Uses the button_my_devices strings and the devices_my_devices icon.
     */
    DEVICES(
        R.string.button_my_devices,
        R.string.button_my_devices_description,
        R.drawable.devices_my_devices,
    ),
    /**
     * Follows the button_ title and description pattern, with a devices_ icon.
     */
    ADJUSTMENTS(
        R.string.button_adjustments,
        R.string.button_adjustments_description,
        R.drawable.devices_adjustments,
    ),
    /**
     * Its title comes from hdfinder_title, not from a button_ string, while its description still
     * uses the button_ prefix.
     */
    HD_FINDER(
        R.string.hdfinder_title,
        R.string.button_hd_finder_description,
        R.drawable.devices_hd_finder,
    ),
    /**
     * Its title is the plain connection_management string, and its description uses the button_
     * prefix.
     */
    CONNECTION_MANAGEMENT(
        R.string.connection_management,
        R.string.button_connection_management_description,
        R.drawable.devices_connection_management,
    ),
}

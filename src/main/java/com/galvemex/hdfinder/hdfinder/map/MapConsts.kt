/*
 * Holds fixed map settings: the default centre and rotation, the zoom range, pin anchors,
 * click-zoom animation values and a post-animation delay.
 */
package com.galvemex.hdfinder.hdfinder.map

internal object MapConsts {
    // Europe center geo coordinates
    const val EUROPE_CENTER_LATITUDE = 54.526
    const val EUROPE_CENTER_LONGITUDE = 15.2551

    const val DEFAULT_MAP_ORIENTATION = 0.0f

    const val MAP_MAX_ZOOM_LEVEL = 22.0
    const val MAP_MIN_ZOOM_LEVEL = 5.0
    const val MAP_MAX_DISTANCE_TO_DISPLAY_HIS_TOGETHER = 10

    const val MIN_PINS_TO_CREATE_BOUNDS = 2
    const val MAP_ZOOMED_IN_PADDING_SCALE = 3f

    /**
     * Anchor values are fractions of the icon's width and height: 0.5 and 1 mark the bottom
     * centre, while 0.5 and 0.5 mark the centre.
     */
    const val PIN_HI_ANCHOR_WIDTH = 0.5f
    const val PIN_HI_ANCHOR_HEIGHT = 1f
    const val PIN_DEVICE_LOCATION_ANCHOR_WIDTH = 0.5f
    const val PIN_DEVICE_LOCATION_ANCHOR_HEIGHT = 0.5f

    const val PIN_ON_CLICK_ANIMATION_ZOOM_IN_SPEED = 500L
    const val PIN_ON_CLICK_ZOOM_IN_LEVEL = 18.5

    const val DELAY_AFTER_ANIMATION = 150L
}

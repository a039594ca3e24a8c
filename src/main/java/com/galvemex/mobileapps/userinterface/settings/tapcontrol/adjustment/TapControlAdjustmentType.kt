package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment

/**
 * The two tap-control settings a side offers; handed to the adjustment screen in its arguments.
 */
enum class TapControlAdjustmentType {
    CUSTOM_ACTIONS,
    TAP_SENSITIVITY,
}

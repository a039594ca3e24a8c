/*
 * Defines the message box styles, each paired with a fixed integer option value.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style

enum class MessageBoxStyleOptions(val optionValue: Int){
    DEFAULT(0),
    SAFETY_INFO(1),
    WITH_CENTERED_TEXT_ONLY(2),
    TOUCH_AND_SCREEN_LOCK(3)
}

/*
 * Lists the display states that SpinnerControl can render.
 */
package com.galvemex.mobileapps.userinterface.common.composables

enum class SpinnerStatus {
    ANIMATING,
    SUCCESS,
    ERROR,
    NONE
}

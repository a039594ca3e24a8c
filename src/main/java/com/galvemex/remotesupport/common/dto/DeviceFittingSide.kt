/*
 * Gives the side, left or right, a paired device is fitted on.
 */
package com.galvemex.remotesupport.common.dto

enum class DeviceFittingSide {
    LEFT,
    RIGHT,
}

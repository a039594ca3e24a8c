/*
 * A left or right position; it is a separate type from DeviceFittingSide and Side, so values must
 * be mapped between them.
 */
package com.galvemex.remotesupport.common.dto

enum class Position {
    LEFT,
    RIGHT,
}

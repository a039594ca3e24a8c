/*
 * Distinguishes the left and the right device.
 */
package com.galvemex.health.model

enum class Side {
    LEFT, RIGHT
}

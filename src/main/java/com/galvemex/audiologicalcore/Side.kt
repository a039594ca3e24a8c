package com.galvemex.audiologicalcore

/**
 * One hearing device side.
 */
enum class Side {
    LEFT,
    RIGHT
}

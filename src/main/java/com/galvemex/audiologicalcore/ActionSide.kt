package com.galvemex.audiologicalcore

/**
 * The side an action is applied to.
 */
enum class ActionSide {
    LEFT,
    RIGHT,
    BOTH
}

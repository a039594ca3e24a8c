package com.galvemex.audiologicalcore

/**
 * A set of sides. The declaration order gives toInt its numbers: NOT_SET 0, LEFT 1, RIGHT 2, BOTH 3.
 */
enum class Sides {
    NOT_SET,
    LEFT,
    RIGHT,
    BOTH
}

/*
 * Maps one Side to Sides, to its opposite Side or to ActionSide, and folds a collection of Side
 * into one Sides; the single-Side mappings treat any value but LEFT as RIGHT.
 */
package com.galvemex.audiologicalcore

fun Side.toSides(): Sides {
    return when (this) {
        Side.LEFT -> Sides.LEFT
        else -> Sides.RIGHT
    }
}

fun Side.otherSide(): Side {
    return when (this) {
        Side.LEFT -> Side.RIGHT
        else -> Side.LEFT
    }
}

fun Side.toActionSide(): ActionSide {
    return when (this) {
        Side.LEFT -> ActionSide.LEFT
        else -> ActionSide.RIGHT
    }
}

/**
 * Converts a Collection of Side to Sides.
 */
fun Collection<Side>.toSides(): Sides {
    val hasLeft = this.contains(Side.LEFT)
    val hasRight = this.contains(Side.RIGHT)
    // Only presence counts, so [LEFT, LEFT] gives LEFT, and an empty collection gives NOT_SET.
    return when {
        hasLeft && hasRight -> Sides.BOTH
        hasLeft -> Sides.LEFT
        hasRight -> Sides.RIGHT
        else -> Sides.NOT_SET
    }
}

/*
 * Converts a single Side to Sides, to ActionSide or to its opposite, and folds a collection of
 * Side into one Sides value.
 */
package com.galvemex.mobileapps.audiologicalcore

fun Side.toSides(): Sides = when (this) {
    Side.LEFT -> Sides.LEFT
    else -> Sides.RIGHT
}


fun Side.otherSide(): Side = when (this) {
    Side.LEFT -> Side.RIGHT
    else -> Side.LEFT
}


fun Side.toActionSide(): ActionSide = when (this) {
    Side.LEFT -> ActionSide.LEFT
    else -> ActionSide.RIGHT
}


/**
 * Duplicates make no difference and an empty collection gives NOT_SET; for example, [RIGHT, RIGHT]
 * gives Sides.RIGHT.
 */
fun Collection<Side>.toSides(): Sides {
    val left = this.contains(Side.LEFT)
    val right = this.contains(Side.RIGHT)

    return when {
        left && right -> Sides.BOTH
        left -> Sides.LEFT
        right -> Sides.RIGHT
        else -> Sides.NOT_SET
    }
}

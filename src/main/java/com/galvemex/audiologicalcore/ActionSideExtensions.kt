package com.galvemex.audiologicalcore

val allActionSides: List<ActionSide> = arrayListOf(ActionSide.LEFT, ActionSide.RIGHT, ActionSide.BOTH)

/**
 * toSide returns these same list instances on every call, so callers must not modify them.
 */
private val LEFT_SIDES = arrayListOf(Side.LEFT)
private val RIGHT_SIDES = arrayListOf(Side.RIGHT)
private val ALL_SIDES = arrayListOf(Side.LEFT, Side.RIGHT)

/**
 * Only LEFT and RIGHT convert; BOTH throws, so callers must check isLeftOrRight first.
 */
fun ActionSide.toSingleSide(): Side {
    return when (this) {
        ActionSide.LEFT -> Side.LEFT
        ActionSide.RIGHT -> Side.RIGHT
        else -> throw IllegalArgumentException("Value not supported")
    }
}


/**
 * Same mapping as anySide: BOTH falls back to LEFT, a single side maps to itself.
 */
fun ActionSide.toSingleSideOrDefault(): Side {
    return when (this) {
        ActionSide.BOTH -> Side.LEFT
        else -> this.toSingleSide()
    }
}


/**
 * Checks if an other ActionSide is contained in this
 * @param otherActionSide the other action side
 * @return true if this contains other action side, otherwise false.
 */
fun ActionSide.contains(otherActionSide: ActionSide): Boolean {
    // BOTH contains every action side, itself included, but LEFT or RIGHT does not contain BOTH.
    return this == otherActionSide || this == ActionSide.BOTH
}

/**
 * Checks if an other Side is contained in this
 * @param side the other side
 * @return true if this contains side, otherwise false.
 */
fun ActionSide.contains(side: Side): Boolean {
    return this.contains(side.toActionSide())
}

/**
 * Returns true if and only if this action side contains left.
 */
fun ActionSide.containsLeft(): Boolean {
    return this.contains(ActionSide.LEFT)
}

/**
 * Returns true if and only if this action side contains right.
 */
fun ActionSide.containsRight(): Boolean {
    return this.contains(ActionSide.RIGHT)
}

/**
 * True if and only if this action side equals both.
 */
fun ActionSide.isBoth(): Boolean {
    return this == ActionSide.BOTH
}

/**
 * True if and only if this action side equals left.
 */
fun ActionSide.isLeft(): Boolean {
    return this == ActionSide.LEFT
}

/**
 * True if and only if this action side equals right.
 */
fun ActionSide.isRight(): Boolean {
    return this == ActionSide.RIGHT
}

/**
 * True if and only if this action side equals left or this action side equals right.
 */
fun ActionSide.isLeftOrRight(): Boolean {
    return this == ActionSide.LEFT || this == ActionSide.RIGHT
}

fun ActionSide.toSide(): List<Side> {
    return when (this) {
        ActionSide.LEFT -> LEFT_SIDES
        ActionSide.RIGHT -> RIGHT_SIDES
        else -> ALL_SIDES
    }
}

/**
 * Combined through Sides, e.g. LEFT or RIGHT gives BOTH. The result is never null here, since
 * every ActionSide maps to a set Sides.
 */
fun ActionSide.or(otherActionSide: ActionSide): ActionSide? {
    return this.toSides().or(otherActionSide.toSides()).toActionSide()
}

/**
 * Returns the action side shared by this and the other one, or null if they share none.
 */
fun ActionSide.and(otherActionSide: ActionSide): ActionSide? {
    // BOTH is checked first so BOTH and X gives X; LEFT and RIGHT share nothing and give null.
    return when {
        this == ActionSide.BOTH -> {
            otherActionSide
        }
        otherActionSide == ActionSide.BOTH || this == otherActionSide -> {
            this
        }
        else -> {
            null
        }
    }
}

/**
 * BOTH has no opposite and throws; any value other than LEFT and BOTH maps to LEFT.
 */
fun ActionSide.otherSide(): ActionSide {
    return when {
        this == ActionSide.BOTH -> throw IllegalArgumentException("otherSide undefined.")
        this == ActionSide.LEFT -> ActionSide.RIGHT
        else -> ActionSide.LEFT
    }
}

fun ActionSide.anySide(): Side {
    return when (this) {
        ActionSide.BOTH -> Side.LEFT
        else -> this.toSingleSide()
    }
}

/**
 * Any value other than LEFT or RIGHT maps to BOTH, never to NOT_SET.
 */
fun ActionSide.toSides(): Sides {
    return when (this) {
        ActionSide.LEFT -> Sides.LEFT
        ActionSide.RIGHT -> Sides.RIGHT
        else -> Sides.BOTH
    }
}

/*
 * Converts ActionSide to and from Side, Sides and lists of Side, and offers set-like tests and
 * combinations on it. BOTH acts as the union of LEFT and RIGHT: contains, and, or, and the list
 * conversions treat it as left plus right. Operations that need a single ear either throw on BOTH
 * (toSingleSide, otherSide) or fall back to Side.LEFT (toSingleSideOrDefault, anySide).
 */
package com.galvemex.mobileapps.audiologicalcore

@Suppress("unused")
val allActionSides: List<ActionSide>
    get() = ALL_ACTION_SIDES


fun ActionSide.toSingleSide() =
    when (this) {
        ActionSide.LEFT -> Side.LEFT
        ActionSide.RIGHT -> Side.RIGHT
        else -> throw IllegalArgumentException("Value not supported")
    }


fun ActionSide.toSingleSideOrDefault(): Side =
    when (this) {
        ActionSide.BOTH -> Side.LEFT
        else -> toSingleSide()
    }


/**
 * Containment is one-way: BOTH contains every value, but LEFT does not contain BOTH.
 */
fun ActionSide.contains(otherActionSide: ActionSide): Boolean =
    (this == otherActionSide) || this == ActionSide.BOTH


fun ActionSide.contains(side: Side): Boolean =
    contains(side.toActionSide())


fun ActionSide.containsLeft() =
    this.contains(ActionSide.LEFT)


fun ActionSide.containsRight() =
    this.contains(ActionSide.RIGHT)


val ActionSide.isBoth
    get() = this == ActionSide.BOTH


val ActionSide.isLeft
    get() = this == ActionSide.LEFT


val ActionSide.isRight
    get() = this == ActionSide.RIGHT


val ActionSide.isLeftOrRight
    get() = (this == ActionSide.LEFT) || (this == ActionSide.RIGHT)


/**
 * Returns the same shared private list instance on every call rather than a new list.
 */
fun ActionSide.toSide(): List<Side> = when (this) {
    ActionSide.LEFT -> LEFT_SIDES
    ActionSide.RIGHT -> RIGHT_SIDES
    else -> ALL_SIDES
}


/**
 * Computes the union through Sides: LEFT or RIGHT gives Sides.BOTH, which maps back to
 * ActionSide.BOTH. The nullable result comes from Sides.toActionSide.
 */
fun ActionSide.or(otherActionSide: ActionSide) =
    toSides().or(otherActionSide.toSides()).toActionSide()


/**
 * Intersection where BOTH is neutral: BOTH and LEFT gives LEFT, while LEFT and RIGHT share nothing
 * and give null.
 */
infix fun ActionSide.and(otherActionSide: ActionSide): ActionSide? =
    when {
        this == ActionSide.BOTH -> otherActionSide
        otherActionSide == ActionSide.BOTH -> this
        this == otherActionSide -> this
        else -> null
    }


/**
 * Any value that is neither BOTH nor LEFT is treated as RIGHT and maps to LEFT.
 */
fun ActionSide.otherSide(): ActionSide = when (this) {
    ActionSide.BOTH -> throw IllegalArgumentException("otherSide undefined.")
    ActionSide.LEFT -> ActionSide.RIGHT
    else -> ActionSide.LEFT
}


fun ActionSide.anySide(): Side = when (this) {
    ActionSide.BOTH -> Side.LEFT
    else -> this.toSingleSide()
}


fun ActionSide.toSides(): Sides = when (this) {
    ActionSide.LEFT -> Sides.LEFT
    ActionSide.RIGHT -> Sides.RIGHT
    else -> Sides.BOTH
}

private val ALL_ACTION_SIDES =
    arrayListOf(ActionSide.LEFT, ActionSide.RIGHT, ActionSide.BOTH)

private val LEFT_SIDES = arrayListOf(Side.LEFT)
private val RIGHT_SIDES = arrayListOf(Side.RIGHT)
private val ALL_SIDES = arrayListOf(Side.LEFT, Side.RIGHT)

/*
 * Treats Sides as a set over left and right, where NOT_SET is empty and BOTH is full. It supplies
 * union, intersection, symmetric difference, containment, and conversions to Side, ActionSide and
 * lists. xOr and the Sides and-operator start from NOT_SET, test each side with contains and add
 * it with or, so they rely on both. Single-side conversions throw or default to Side.LEFT for
 * values other than LEFT or RIGHT.
 */
package com.galvemex.mobileapps.audiologicalcore

/**
 * Branches are checked in order: BOTH wins, a left/right pair gives BOTH, then any single side
 * present wins, so LEFT or NOT_SET gives LEFT.
 */
fun Sides.or(otherSides: Sides): Sides =
    when {
        this == Sides.BOTH || otherSides == Sides.BOTH -> Sides.BOTH
        this == Sides.LEFT && otherSides == Sides.RIGHT -> Sides.BOTH
        this == Sides.RIGHT && otherSides == Sides.LEFT -> Sides.BOTH
        this == Sides.LEFT || otherSides == Sides.LEFT -> Sides.LEFT
        this == Sides.RIGHT || otherSides == Sides.RIGHT -> Sides.RIGHT
        else -> Sides.NOT_SET
    }


/**
 * For example, BOTH xOr LEFT: left is in both operands and is skipped, right is only in BOTH, so
 * the result is RIGHT.
 */
fun Sides.xOr(otherSides: Sides): Sides {
    var sides = Sides.NOT_SET;

    if (this.contains(Sides.LEFT) != otherSides.contains(Sides.LEFT)) {
        sides = sides.or(Side.LEFT)
    }

    if (this.contains(Sides.RIGHT) != otherSides.contains(Sides.RIGHT)) {
        sides = sides.or(Side.RIGHT)
    }

    return sides
}

infix fun Sides.or(side: Side): Sides = this.or(side.toSides())


/**
 * For example, BOTH and RIGHT: only right passes both contains checks, so the result is RIGHT.
 */
infix fun Sides.and(otherSides: Sides): Sides {
    var sides = Sides.NOT_SET;

    if (this.contains(Sides.LEFT) && otherSides.contains(Sides.LEFT)) {
        sides = sides.or(Sides.LEFT)
    }

    if (this.contains(Sides.RIGHT) && otherSides.contains(Sides.RIGHT)) {
        sides = sides.or(Sides.RIGHT)
    }

    return sides
}


/**
 * The value follows the declaration order of the Sides enum, so reordering its constants changes
 * the result.
 */
fun Sides.toInt() = this.ordinal


/**
 * NOT_SET matches none of the checks and yields an empty list.
 */
fun Sides.toSide(): List<Side> {
    val sides = arrayListOf<Side>()

    if (this == Sides.LEFT) {
        sides.add(Side.LEFT)
    }

    if (this == Sides.RIGHT) {
        sides.add(Side.RIGHT)
    }

    if (this == Sides.BOTH) {
        sides.add(Side.LEFT)
        sides.add(Side.RIGHT)
    }

    return sides
}


val Sides.isSingleSide
    get() =
        this == Sides.LEFT || this == Sides.RIGHT


val Sides.isBoth
    get() =
        this == Sides.BOTH


val Sides.isNotSet
    get() =
        this == Sides.NOT_SET


fun Sides.containsAnySide() =
    this != Sides.NOT_SET


fun Sides.toSingleSide() =
    when (this) {
        Sides.LEFT -> Side.LEFT
        Sides.RIGHT -> Side.RIGHT
        else -> throw IllegalArgumentException("Can't convert to single side.")
    }


fun Sides.toSingleSideOrDefault(): Side =
    when (this) {
        Sides.LEFT -> Side.LEFT
        Sides.RIGHT -> Side.RIGHT
        else -> Side.LEFT
    }


/**
 * A null receiver throws IllegalArgumentException instead of returning NOT_SET.
 */
fun SideCollection<Boolean>?.toSides(): Sides {
    if (this == null) throw IllegalArgumentException()

    return when {
        this.getSideItem(Side.LEFT) && this.getSideItem(Side.RIGHT) -> Sides.BOTH
        this.getSideItem(Side.LEFT) -> Sides.LEFT
        this.getSideItem(Side.RIGHT) -> Sides.RIGHT
        else -> Sides.NOT_SET
    }
}


/**
 * Complements within the two-side set, so NOT_SET and BOTH map to each other.
 */
fun Sides.otherSide(): Sides = when (this) {
    Sides.LEFT -> Sides.RIGHT
    Sides.RIGHT -> Sides.LEFT
    Sides.NOT_SET -> Sides.BOTH
    else -> Sides.NOT_SET
}


/**
 * NOT_SET has no ActionSide counterpart and gives null.
 */
fun Sides.toActionSide(): ActionSide? =
    when (this) {
        Sides.LEFT -> ActionSide.LEFT
        Sides.RIGHT -> ActionSide.RIGHT
        Sides.BOTH -> ActionSide.BOTH
        else -> null
    }


// NOT_SET is contained in every value
@Suppress("unused")
fun Sides.contains(otherSides: Sides): Boolean =
    (otherSides == this) || this == Sides.BOTH || otherSides == Sides.NOT_SET

package com.galvemex.audiologicalcore

/**
 * Returns a Sides containing the sides set by this Sides and the other one
 * @param otherSides the other Sides
 * @return a new Sides containing the sides set by this Sides and
 * the other one.
 */
infix fun Sides.or(otherSides: Sides): Sides {
    // NOT_SET acts as the identity, e.g. NOT_SET or LEFT gives LEFT.
    return if (this == Sides.BOTH || otherSides == Sides.BOTH ||
            this == Sides.LEFT && otherSides == Sides.RIGHT ||
            this == Sides.RIGHT && otherSides == Sides.LEFT)
        Sides.BOTH
    else if (this == Sides.LEFT || otherSides == Sides.LEFT)
        Sides.LEFT
    else if (this == Sides.RIGHT || otherSides == Sides.RIGHT)
        Sides.RIGHT
    else
        Sides.NOT_SET
}

/**
 * Returns a Sides containing either the sides set by this Sides or the other.
 * But not both
 * @param otherSides the other Sides
 * @return an Sides object containing either the sides set by this Sides or the other one.
 * But not both
 */
infix fun Sides.xOr(otherSides: Sides): Sides {
    // Keeps each side present in exactly one operand, e.g. LEFT xOr BOTH gives RIGHT, BOTH xOr
    // BOTH gives NOT_SET.
    var result = Sides.NOT_SET
    if (this.contains(Sides.LEFT) != otherSides.contains(Sides.LEFT))
        result = result.or(Side.LEFT)
    if (this.contains(Sides.RIGHT) != otherSides.contains(Sides.RIGHT))
        result = result.or(Side.RIGHT)
    return result
}

infix fun Sides.or(side: Side): Sides {
    return this.or(side.toSides())
}

/**
 * Returns a Sides containing the sides shared by this Sides and the other one.
 * @param otherSides the other Sides.
 * @return an Sides containing the sides shared by this Sides and the other one.
 */
infix fun Sides.and(otherSides: Sides): Sides {
    // LEFT and RIGHT share nothing and give NOT_SET.
    var result = Sides.NOT_SET
    if (this.contains(Sides.LEFT) && otherSides.contains(Sides.LEFT))
        result = result.or(Sides.LEFT)
    if (this.contains(Sides.RIGHT) && otherSides.contains(Sides.RIGHT))
        result = result.or(Sides.RIGHT)
    return result
}

/**
 * Relies on the declaration order of Sides, so reordering its entries changes these numbers.
 */
fun Sides.toInt() : Int {
    return this.ordinal
}

/**
 * Builds a new list on each call; NOT_SET gives an empty list.
 */
fun Sides.toSide(): List<Side> {
    val result : MutableList<Side> = mutableListOf()
    if (this == Sides.LEFT) result.add(Side.LEFT)
    if (this == Sides.RIGHT) result.add(Side.RIGHT)
    if (this == Sides.BOTH) {
        result.add(Side.LEFT)
        result.add(Side.RIGHT)
    }
    return result
}

/**
 * @return True if the Sides instance corresponds to LEFT or RIGHT.
 */
fun Sides.isSingleSide(): Boolean {
    return this == Sides.LEFT || this == Sides.RIGHT
}

fun Sides.isBoth(): Boolean {
    return this == Sides.BOTH
}

fun Sides.isNotSet(): Boolean {
    return this == Sides.NOT_SET
}

fun Sides.containsAnySide(): Boolean {
    return this != Sides.NOT_SET
}

/**
 * BOTH and NOT_SET both throw.
 */
fun Sides.toSingleSide(): Side {
    return when (this) {
        Sides.LEFT -> Side.LEFT
        Sides.RIGHT -> Side.RIGHT
        else -> throw IllegalArgumentException("Can't convert to single side.")
    }
}

/**
 * BOTH and NOT_SET both fall back to LEFT.
 */
fun Sides.toSingleSideOrDefault(): Side {
    return when (this) {
        Sides.LEFT -> Side.LEFT
        Sides.RIGHT -> Side.RIGHT
        else -> Side.LEFT
    }
}

/**
 * Maps a SideCollection Boolean to Sides.
 */
fun SideCollection<Boolean>.toSides(): Sides {
    return when {
        this.getSideItem(Side.LEFT) && this.getSideItem(Side.RIGHT) -> Sides.BOTH
        this.getSideItem(Side.LEFT) -> Sides.LEFT
        this.getSideItem(Side.RIGHT) -> Sides.RIGHT
        else -> Sides.NOT_SET
    }
}

fun Sides.otherSide(): Sides {
    return when (this) {
        Sides.LEFT -> Sides.RIGHT
        Sides.RIGHT -> Sides.LEFT
        // Acts as the complement, so NOT_SET and BOTH swap.
        Sides.NOT_SET -> Sides.BOTH
        else -> Sides.NOT_SET
    }
}

/**
 * Maps a Sides to ActionSide.
 */
fun Sides.toActionSide(): ActionSide? {
    // NOT_SET has no ActionSide and gives null.
    return when {
        this == Sides.LEFT -> ActionSide.LEFT
        this == Sides.RIGHT -> ActionSide.RIGHT
        this == Sides.BOTH -> ActionSide.BOTH
        else -> null
    }
}

/**
 * Checks if an other Sides is contained in this Sides.
 * @param otherSides the other sides.
 * @return true if this sides contains other sides, otherwise false.
 */
fun Sides.contains(otherSides: Sides): Boolean {
    // NOT_SET counts as contained in every Sides, itself included, and BOTH contains everything.
    return otherSides == this || this == Sides.BOTH || otherSides == Sides.NOT_SET
}

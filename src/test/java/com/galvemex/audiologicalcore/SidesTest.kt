/*
 * Checks the conversions among Side, Sides, ActionSide and SideCollection, the set-like operators
 * on them, and which conversions refuse a value that is not a single side.
 */
package com.galvemex.audiologicalcore

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

// The side types of the hearing devices and their conversions, used by every side-based job
class SidesTest {

    @Test
    fun sidesConvertBetweenSideSidesAndActionSide() {
        // Duplicates collapse, so RIGHT, LEFT, RIGHT gives BOTH, and an empty list gives NOT_SET.
        assertEquals(Sides.BOTH, listOf(Side.RIGHT, Side.LEFT, Side.RIGHT).toSides())
        assertEquals(Sides.NOT_SET, emptyList<Side>().toSides())
        // Expanding BOTH lists LEFT before RIGHT.
        assertEquals(listOf(Side.LEFT, Side.RIGHT), Sides.BOTH.toSide())
        assertEquals(ActionSide.RIGHT, Side.RIGHT.toActionSide())
        assertEquals(ActionSide.BOTH, Sides.BOTH.toActionSide())
        assertNull(Sides.NOT_SET.toActionSide())
        assertEquals(Sides.LEFT, ActionSide.LEFT.toSides())
        assertEquals(listOf(Side.LEFT, Side.RIGHT), ActionSide.BOTH.toSide())
        // BOTH falls back to LEFT here, whereas toSingleSide throws for the same value.
        assertEquals(Side.LEFT, ActionSide.BOTH.toSingleSideOrDefault())
        // The second flag is the right side, since false, true yields RIGHT.
        assertEquals(Sides.RIGHT, SideCollection(false, true).toSides())
        assertEquals(Sides.BOTH, SideCollection(true, true).toSides())
    }

    @Test
    fun sidesCombineAsSetsAndASingleSideOfBothIsRefused() {
        assertEquals(Sides.BOTH, Sides.LEFT or Sides.RIGHT)
        assertEquals(Sides.LEFT, Sides.NOT_SET or Side.LEFT)
        // Exclusive or removes the shared side: LEFT against BOTH leaves RIGHT.
        assertEquals(Sides.RIGHT, Sides.LEFT xOr Sides.BOTH)
        assertEquals(Sides.NOT_SET, Sides.LEFT and Sides.RIGHT)
        assertEquals(Sides.BOTH, Sides.NOT_SET.otherSide())
        // NOT_SET is contained in every side, just as the empty set is.
        assertTrue(Sides.LEFT.contains(Sides.NOT_SET))
        assertFalse(Sides.LEFT.contains(Sides.BOTH))
        assertEquals(ActionSide.BOTH, ActionSide.LEFT.or(ActionSide.RIGHT))
        assertEquals(ActionSide.LEFT, ActionSide.BOTH.and(ActionSide.LEFT))
        // ActionSide has no empty value, so disjoint sides intersect to null.
        assertNull(ActionSide.LEFT.and(ActionSide.RIGHT))
        assertTrue(ActionSide.BOTH.contains(Side.RIGHT))
        assertThrows(IllegalArgumentException::class.java) { ActionSide.BOTH.toSingleSide() }
        assertThrows(IllegalArgumentException::class.java) { Sides.NOT_SET.toSingleSide() }
        assertThrows(IllegalArgumentException::class.java) { ActionSide.BOTH.otherSide() }
    }
}

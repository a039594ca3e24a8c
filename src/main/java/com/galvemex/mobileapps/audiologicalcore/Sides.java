package com.galvemex.mobileapps.audiologicalcore;

/** Declaration order gives the ordinal used as a bit set: LEFT = 1, RIGHT = 2, BOTH = 3. */
public enum Sides {
    NOT_SET,
    LEFT,
    RIGHT,
    BOTH
}

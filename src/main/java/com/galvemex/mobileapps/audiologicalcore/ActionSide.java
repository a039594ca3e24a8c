/*
 * The targets an action can address: left, right or both.
 */
package com.galvemex.mobileapps.audiologicalcore;

public enum ActionSide {
    LEFT,
    RIGHT,
    BOTH
}

/*
 * The two sides, left and right, that index SideCollection.
 */
package com.galvemex.mobileapps.audiologicalcore;

public enum Side {
    LEFT,
    RIGHT
}

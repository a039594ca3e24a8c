/*
 * Callback receiving the current set of alignment conflicts, without duplicates.
 */
package com.galvemex.mobileapps.application;

import java.util.HashSet;

public abstract class HDAlignmentServiceObserver {
    public abstract void onStateChanged(HashSet<HDAlignmentConflict> conflicts);
}

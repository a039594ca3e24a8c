/*
 * Holds one value per Side, read and written by side, and iterable in a fixed order.
 */
package com.galvemex.mobileapps.audiologicalcore;

import java.util.Arrays;
import java.util.Iterator;

/** One item for each side; an item not yet set is null. Iterates left, then right. */
public final class SideCollection<T> implements Iterable<T> {
    T left;
    T right;

    public SideCollection() {
    }

    public SideCollection(T left, T right) {
        this.left = left;
        this.right = right;
    }

    public T getSideItem(Side side) {
        // Anything but LEFT, null included, reads the right item.
        return side == Side.LEFT ? left : right;
    }

    public void setSideItem(Side side, T item) {
        if (side == Side.LEFT) {
            left = item;
        } else {
            right = item;
        }
    }

    @Override
    public Iterator<T> iterator() {
        // The list copies the two current references, so later setSideItem calls don't change an
        // iterator already made. Unset sides yield null, and remove() is unsupported.
        return Arrays.asList(left, right).iterator();
    }

    @Override
    public String toString() {
        return "SideCollection{" + "left=" + left + "," + "right=" + right + "}";
    }
}

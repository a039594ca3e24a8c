/*
 * Holds one value per action side and reads or writes it by ActionSide.
 */
package com.galvemex.mobileapps.audiologicalcore;

/** One item for each action side (left, right and both); an item not yet set is null. */
public final class ActionSideCollection<T> {
    /**
     * Package-private, so classes in this package can read or set them directly.
     */
    T left;
    T right;
    T both;

    public ActionSideCollection() {
    }

    public ActionSideCollection(T left, T right, T both) {
        this.left = left;
        this.right = right;
        this.both = both;
    }

    public T getSideItem(ActionSide actionSide) {
        // Switching on a null ActionSide throws NullPointerException.
        switch (actionSide) {
            case LEFT: return left;
            case RIGHT: return right;
            // default serves BOTH, the only constant after LEFT and RIGHT.
            default: return both;
        }
    }

    public void setSideItem(ActionSide actionSide, T item) {
        switch (actionSide) {
            case LEFT: left = item; break;
            case RIGHT: right = item; break;
            default: both = item; break;
        }
    }

    @Override
    public String toString() {
        return "ActionSideCollection{" + "left=" + left + "," + "right=" + right + "," + "both=" + both + "}";
    }
}

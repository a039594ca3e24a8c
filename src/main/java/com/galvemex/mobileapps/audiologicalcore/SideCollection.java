package com.galvemex.mobileapps.audiologicalcore;

/** One item for each side; an item not yet set is null. */
public final class SideCollection<T> {
    T left;
    T right;

    public SideCollection() {
    }

    public SideCollection(T left, T right) {
        this.left = left;
        this.right = right;
    }

    public T getSideItem(Side side) {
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
    public String toString() {
        return "SideCollection{" + "left=" + left + "," + "right=" + right + "}";
    }
}

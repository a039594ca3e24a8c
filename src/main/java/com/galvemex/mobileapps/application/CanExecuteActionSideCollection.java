/*
 * Immutable set of three executability states for one action: applied to the left side, to the
 * right side, or to both together. All three fields are final and assigned once in the
 * constructor, and toString prints them in that order.
 */
package com.galvemex.mobileapps.application;

public final class CanExecuteActionSideCollection {
    final CanExecuteState left;
    final CanExecuteState right;
    final CanExecuteState both;

    public CanExecuteActionSideCollection(CanExecuteState left, CanExecuteState right, CanExecuteState both) {
        this.left = left;
        this.right = right;
        this.both = both;
    }

    public CanExecuteState getLeft() {
        return left;
    }

    public CanExecuteState getRight() {
        return right;
    }

    public CanExecuteState getBoth() {
        return both;
    }

    @Override
    public String toString() {
        return "CanExecuteActionSideCollection{"
               + "left=" + left + ","
               + "right=" + right + ","
               + "both=" + both
               + "}";
    }
}

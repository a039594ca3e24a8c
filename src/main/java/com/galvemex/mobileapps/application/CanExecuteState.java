/*
 * Immutable pair of flags for an action: whether it is supported and whether it is available. Both
 * are final and set only in the constructor, and toString shows both.
 */
package com.galvemex.mobileapps.application;

public final class CanExecuteState {
    final boolean isSupported;
    final boolean isAvailable;

    public CanExecuteState(boolean isSupported, boolean isAvailable) {
        this.isSupported = isSupported;
        this.isAvailable = isAvailable;
    }

    public boolean getIsSupported() {
        return isSupported;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    @Override
    public String toString() {
        return "CanExecuteState{"
               + "isSupported=" + isSupported + ","
               + "isAvailable=" + isAvailable
               + "}";
    }
}

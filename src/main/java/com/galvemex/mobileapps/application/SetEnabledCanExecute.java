/*
 * Immutable pair of flags saying whether an enable or a disable action may run now. The flags are
 * independent, so any combination is possible; DemoServiceObserver receives one alongside the demo
 * flag.
 */
package com.galvemex.mobileapps.application;

public final class SetEnabledCanExecute {
    final boolean canEnable;
    final boolean canDisable;

    public SetEnabledCanExecute(boolean canEnable, boolean canDisable) {
        this.canEnable = canEnable;
        this.canDisable = canDisable;
    }

    public boolean getCanEnable() {
        return canEnable;
    }

    public boolean getCanDisable() {
        return canDisable;
    }

    @Override
    public String toString() {
        return "SetEnabledCanExecute{"
               + "canEnable=" + canEnable + ","
               + "canDisable=" + canDisable
               + "}";
    }
}

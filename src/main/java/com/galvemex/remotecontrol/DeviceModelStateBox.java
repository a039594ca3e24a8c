/*
 * Wraps a DeviceModelState so a side's state can be absent as a null box, as
 * BinauralDeviceModelState uses it. The box compares the wrapped enum by identity.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Optional model state.
 */
public final class DeviceModelStateBox {

    public DeviceModelStateBox(
            DeviceModelState unboxed) {
        this.unboxed = unboxed;
    }



    public DeviceModelState getUnboxed() {
        return unboxed;
    }

    final DeviceModelState unboxed;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceModelStateBox)) {
            return false;
        }
        DeviceModelStateBox o = (DeviceModelStateBox) other;
        return this.unboxed == o.unboxed;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // The wrapped state must be non-null, since its hashCode is called directly; two boxes
        // holding the same state are equal and hash alike.
        __result = 31 * __result + unboxed.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "DeviceModelStateBox{" +
                "unboxed=" + unboxed +
        "}";
    }

}

/*
 * Wraps a CrosSide so that an optional field can hold a null box instead of a null enum;
 * DeviceDescriptor keeps its CROS role this way.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Optional CROS side.
 */
public final class CrosSideBox {

    public CrosSideBox(
            CrosSide unboxed) {
        this.unboxed = unboxed;
    }



    public CrosSide getUnboxed() {
        return unboxed;
    }

    final CrosSide unboxed;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CrosSideBox)) {
            return false;
        }
        CrosSideBox o = (CrosSideBox) other;
        return this.unboxed == o.unboxed;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // The wrapped side must be non-null here, because its hashCode is called directly.
        __result = 31 * __result + unboxed.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "CrosSideBox{" +
                "unboxed=" + unboxed +
        "}";
    }

}

/*
 * Names a slice of an array by start offset and element count; both are stored as given, and two
 * instances are equal when both numbers match.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Selects elements of an array object.
 */
public final class ArrayContext {

    public ArrayContext(
            int startOffset,
            int count) {
        this.startOffset = startOffset;
        this.count = count;
    }



    public int getStartOffset() {
        return startOffset;
    }

    public int getCount() {
        return count;
    }

    final int startOffset;

    final int count;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ArrayContext)) {
            return false;
        }
        ArrayContext o = (ArrayContext) other;
        return this.startOffset == o.startOffset &&
            this.count == o.count;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Example: startOffset 2 and count 5 give 31 * (31 * 17 + 2) + 5 = 16404.
        __result = 31 * __result + startOffset;
        __result = 31 * __result + count;
        return __result;
    }

    @Override
    public String toString() {
        return "ArrayContext{" +
                "startOffset=" + startOffset +
                "," + "count=" + count +
        "}";
    }

}

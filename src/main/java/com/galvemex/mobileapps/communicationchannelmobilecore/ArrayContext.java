/*
 * Holds an offset and a count as an immutable pair; equality and hashing use both fields, which
 * lets the request, response and message types compare their contexts by value.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class ArrayContext {
    final int offset;
    final short count;

    public ArrayContext(
        int offset, short count
    ) {
        this.offset = offset;
        this.count = count;
    }

    public int getOffset() {
        return this.offset;
    }

    public short getCount() {
        return this.count;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ArrayContext)) {
            return false;
        }
        ArrayContext other = (ArrayContext) o;
        return  this.offset == other.offset &&
            this.count == other.count;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + this.offset;
        // The short count widens to int with its sign, so a negative count subtracts; offset 2 and
        // count 3 give (527 + 2) * 31 + 3 = 16402.
        ret = 31 * ret + this.count;
        return ret;
    }

    @Override
    public String toString() {
        return "ArrayContext" + "{" +
            "offset=" + this.offset +
            "," + "count=" + this.count +
        "}";
    }
}

/*
 * Carries one modifier level per side as a single value that can be compared and hashed, with each
 * side optional.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Levels of a modifier for the left and right device; a side is null when the modifier is not available there.
 */
public final class BinauralOptionalLevel {

    public BinauralOptionalLevel(
            Level leftLevel,
            Level rightLevel) {
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
    }



    public Level getLeftLevel() {
        return leftLevel;
    }

    public Level getRightLevel() {
        return rightLevel;
    }

    final Level leftLevel;

    final Level rightLevel;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralOptionalLevel)) {
            return false;
        }
        BinauralOptionalLevel o = (BinauralOptionalLevel) other;
        // Two values are equal only when both sides match, and a null side matches only another
        // null side.
        return java.util.Objects.equals(this.leftLevel, o.leftLevel) &&
            java.util.Objects.equals(this.rightLevel, o.rightLevel);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Example: with both sides null the hash is 31 * (31 * 17 + 0) + 0 = 16337, the same as
        // any other empty pair.
        __result = 31 * __result + (leftLevel == null ? 0 : leftLevel.hashCode());
        __result = 31 * __result + (rightLevel == null ? 0 : rightLevel.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralOptionalLevel{" +
                "leftLevel=" + leftLevel +
                "," + "rightLevel=" + rightLevel +
        "}";
    }

}

/*
 * Groups the storage keys for the two devices of a pair with the StorageType of their values.
 * Unlike the optional binaural types, every field is compared and hashed without null checks, so
 * both keys and the type must be non-null for equals and hashCode to run.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Storage keys for the left and right device with the type of their values.
 */
public final class BinauralStorageKeyPair {

    public BinauralStorageKeyPair(
            String leftKey,
            String rightKey,
            StorageType type) {
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.type = type;
    }



    public String getLeftKey() {
        return leftKey;
    }

    public String getRightKey() {
        return rightKey;
    }

    public StorageType getType() {
        return type;
    }

    final String leftKey;

    final String rightKey;

    final StorageType type;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinauralStorageKeyPair)) {
            return false;
        }
        BinauralStorageKeyPair o = (BinauralStorageKeyPair) other;
        // Keys are compared by string content and the type by enum identity; null keys on the
        // other object simply compare unequal.
        return this.leftKey.equals(o.leftKey) &&
            this.rightKey.equals(o.rightKey) &&
            this.type == o.type;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        // Keys are hashed in left-then-right order, so swapping the two keys usually changes the
        // hash.
        __result = 31 * __result + leftKey.hashCode();
        __result = 31 * __result + rightKey.hashCode();
        __result = 31 * __result + type.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "BinauralStorageKeyPair{" +
                "leftKey=" + leftKey +
                "," + "rightKey=" + rightKey +
                "," + "type=" + type +
        "}";
    }

}

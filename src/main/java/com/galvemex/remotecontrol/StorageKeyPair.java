/*
 * Immutable pairing of a storage key name with the StorageType of the value stored under it.
 */
package com.galvemex.remotecontrol;

/**
 * @brief A storage key with the type of its value.
 */
public final class StorageKeyPair {

    public StorageKeyPair(
            String key,
            StorageType type) {
        this.key = key;
        this.type = type;
    }



    public String getKey() {
        return key;
    }

    public StorageType getType() {
        return type;
    }

    final String key;

    final StorageType type;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StorageKeyPair)) {
            return false;
        }
        StorageKeyPair o = (StorageKeyPair) other;
        // Both parts must match, so the same key name with a different type is a different pair;
        // key must be non-null because equals and hashCode call methods on it.
        return this.key.equals(o.key) &&
            this.type == o.type;
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + key.hashCode();
        __result = 31 * __result + type.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "StorageKeyPair{" +
                "key=" + key +
                "," + "type=" + type +
        "}";
    }

}

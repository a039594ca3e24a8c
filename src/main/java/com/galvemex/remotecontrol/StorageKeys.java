/*
 * Constant table of the storage keys, each naming a key and the StorageType of its value;
 * single-valued entries use StorageKeyPair and per-side entries use BinauralStorageKeyPair.
 */
package com.galvemex.remotecontrol;

/**
 * @brief The keys under which the core keeps its data in the DataStore.
 */
public abstract class StorageKeys {
    public static final StorageKeyPair TOGGLE_LIMIT_CACHE = new StorageKeyPair("toggleLimitCache", StorageType.INT);

    public static final StorageKeyPair UAB_CACHE = new StorageKeyPair("uabCache", StorageType.BINARY);

    /**
     * Per-side entries pass two key names, one ending in Left and one in Right, with one storage
     * type shared by both.
     */
    public static final BinauralStorageKeyPair LAST_KNOWN_HD_STATE_ID = new BinauralStorageKeyPair("lastKnownHdStateIdLeft", "lastKnownHdStateIdRight", StorageType.STRING);

    public static final BinauralStorageKeyPair HAS_UNSAVED_ADJUSTMENT_CHANGES = new BinauralStorageKeyPair("hasUnsavedAdjustmentChangesLeft", "hasUnsavedAdjustmentChangesRight", StorageType.BOOLEAN);

    public static final StorageKeyPair LATEST_DOMAIN_STATE_ID = new StorageKeyPair("latestDomainStateId", StorageType.LARGE_BINARY);

    public static final StorageKeyPair LATEST_DOMAIN_STATE = new StorageKeyPair("latestDomainState", StorageType.LARGE_BINARY);
}

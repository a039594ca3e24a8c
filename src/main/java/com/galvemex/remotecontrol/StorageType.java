package com.galvemex.remotecontrol;

/**
 * @brief How a stored value is kept: small types in preferences, large binaries in files.
 */
public enum StorageType {
    BOOLEAN,
    STRING,
    INT,
    BINARY,
    LARGE_BINARY
}

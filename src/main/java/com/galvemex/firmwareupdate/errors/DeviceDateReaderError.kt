package com.galvemex.firmwareupdate.errors

/**
 * Failures of reading the production parameter tables from device memory.
 */
sealed class DeviceDateReaderError(message: String) : Exception(message) {
    class NumberOfEntriesDoesNotMatch(msg: String) : DeviceDateReaderError(msg)
    class MemoryDeviceDateReader(msg: String) : DeviceDateReaderError(msg)
    class TableInvalid(msg: String) : DeviceDateReaderError(msg)
}

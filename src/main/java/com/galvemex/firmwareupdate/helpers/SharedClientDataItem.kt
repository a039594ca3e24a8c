package com.galvemex.firmwareupdate.helpers

/**
 * Items of the shared client data file the update reads: where each starts, its length in bytes,
 * and the byte an unwritten item holds (null when every value is valid).
 */
internal enum class SharedClientDataItem(val startIndex: Int, val length: Int, val defaultValue: Byte?) {
    SCHEMA_VERSION(0, 1, null),
    COUNTRY_CODE(1, 2, 0xFF.toByte()),
}

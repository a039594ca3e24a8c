package com.galvemex.firmwareupdate.helpers

/**
 * Schema version of the shared client data file, e.g. 108 for 1.8.
 */
internal data class SharedClientDataVersion(val value: Int) {
    override fun toString() = "${value / 100}.${value % 100}"

    companion object {
        /** The first version that holds the country code. */
        val V1_8 = SharedClientDataVersion(108)
    }
}

package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The schema version of the shared client data file, as major * 100 + minor (1.1 is 101). A
 * version this component does not know, newer or older, is kept as it is.
 */
internal data class SharedClientDataVersion(val value: Int) : Comparable<SharedClientDataVersion> {
    override fun compareTo(other: SharedClientDataVersion): Int = value.compareTo(other.value)

    companion object {
        /** The country code, ids and usage data displaying state. */
        val V1_0 = SharedClientDataVersion(100)

        /** Adds the OTC fitting items. */
        val V1_1 = SharedClientDataVersion(101)

        val latest = V1_1

        fun fromValue(value: Int) = SharedClientDataVersion(value)
    }
}

/*
 * A broadcast name given as Base64 text that must decode to readable UTF-8 of 4 to 32 characters.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.HumanReadableBauString

public data class BroadcastName(private val rawValue: String) :
    HumanReadableBauString(rawValue, "BroadcastName", range) {

    companion object {
        val range = 4..32
    }
}

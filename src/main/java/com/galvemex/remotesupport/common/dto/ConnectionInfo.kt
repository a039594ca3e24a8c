package com.galvemex.remotesupport.common.dto

import org.json.JSONObject

/**
 * What the phone tells the peer of its connection to the devices: a JSON object of the given
 * entries, as [toString] writes it.
 */
class ConnectionInfo(private val entries: Map<String, Any?>) {
    override fun toString(): String = JSONObject(entries).toString()
}

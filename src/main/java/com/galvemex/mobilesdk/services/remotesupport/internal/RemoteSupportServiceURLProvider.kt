package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import java.net.URL
import java.net.URLEncoder

/** The remote-support backend's endpoints, at the configuration's signalling URL. */
internal object RemoteSupportServiceURLProvider {
    fun transferRID(escapedRid: String, configuration: RemoteSupportConfiguration) =
        URL("${configuration.signalingUrl.trimEnd('/')}/rid/$escapedRid/transfer")
}

/** A blank RID is malformed; any other is URL-encoded for use in a path. */
internal fun validateAndURLEncode(rid: String): String {
    require(rid.isNotBlank()) { "RID is blank" }
    return URLEncoder.encode(rid, "UTF-8")
}

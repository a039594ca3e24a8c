package com.galvemex.remotesupport.model.remotesupport

/** The state of the remote support session and the care professional met in the room. */
data class RemoteSupportStatus(val state: RemoteSupportState, val hcpInfo: HcpInfo?) {
    data class HcpInfo(val firstName: String?, val lastName: String?, val sessionId: String?, val imageUrl: String?)
}

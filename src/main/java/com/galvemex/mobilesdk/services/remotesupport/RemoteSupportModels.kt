package com.galvemex.mobilesdk.services.remotesupport

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.remotesupport.common.error.RemoteSupportError

/** Where the remote-support backend is and how the client signs in to it. */
data class RemoteSupportConfiguration(
    val signalingUrl: String,
    val apiKey: String,
    val authorizationToken: String,
    val rendezvousIds: List<String>? = null,
)

/** The hearing-care professional of the session. */
data class HcpInfo(
    val firstName: String?,
    val lastName: String?,
    val sessionId: String?,
    val avatarUrl: String?,
)

enum class ConferenceType { DATA_ONLY, AUDIO_VIDEO }

sealed class ConferenceStoppingReason {
    object ClientHungUp : ConferenceStoppingReason()

    object HcpHungUp : ConferenceStoppingReason()

    class Error(val error: SMError) : ConferenceStoppingReason()
}

enum class CameraOrientation { FRONT, BACK }

/** The client's video: on, or off with whether the other side turned it off. */
sealed class RemoteSupportClientVideoState {
    object On : RemoteSupportClientVideoState()

    data class Off(val remoteInitiated: Boolean) : RemoteSupportClientVideoState()
}

val RemoteSupportClientVideoState.isOn: Boolean get() = this is RemoteSupportClientVideoState.On

/** Why a remote-support request failed. */
sealed class RemoteSupportFailureReason(val description: String?) {
    class InvalidRid(val rid: String, description: String) : RemoteSupportFailureReason(description)

    class InvalidConfiguration(description: String) : RemoteSupportFailureReason(description)

    class ServerError(description: String) : RemoteSupportFailureReason(description)

    class AuthenticationError(description: String) : RemoteSupportFailureReason(description)

    class AuthorizationError(description: String) : RemoteSupportFailureReason(description)

    class InternalError(val errorMessage: String?, val throwable: Throwable? = null) : RemoteSupportFailureReason(errorMessage) {
        constructor(error: RemoteSupportError) : this(error.errorMsg, error.throwable)
    }
}

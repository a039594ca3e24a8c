package com.galvemex.remotesupport.manager.liveswitch.configuration

import java.io.IOException

/**
 * The outcome of a backend call.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    /** The backend answered with an error status, and the message of its body when it gave one. */
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : Result<Nothing>()

    /** The backend could not be reached. */
    data class NetworkError(val exception: IOException) : Result<Nothing>()
}

data class ErrorResponse(val message: String?)

package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError

/**
 * Represents the result of the API call. It can be either a success or a failure
 * depending on the backend response.
 * The failure result is divided into two categories:
 * 1. The HTTP error failure. Here the [code] of the error returned from the API is
 * available.
 * 2. The failure which combines the success code from the API with the
 * error code from the backend
 */
internal sealed class ApiResponseResult<out T> {
    data class Success<out T>(val value: T) : ApiResponseResult<T>()

    /**
     * url is the address of the failed request where it is known (a GenericError of a remote
     * call), otherwise the empty string.
     */
    sealed class Failure : ApiResponseResult<Nothing>() {
        open val url: String = ""

        abstract val error: Throwable

        abstract val message: String?

        val errorCode: Int?
            // Exhaustive without else because Failure is sealed. ChinookError carries no HTTP
            // code.
            get() = when (this) {
                is GenericError -> code
                is ChinookError -> null
            }
    }

    /**
     * Error coming from Chinook
     */
    data class ChinookError(val errorCodes: List<String>) : Failure() {
        /**
         * For errorCodes ["A", "B"] this reads "...Reason: A, B". An empty list leaves nothing
         * after "Reason: ".
         */
        override val message: String = "Server could not prepare firmware delta image. Reason: ${errorCodes.joinToString()}"

        /**
         * A getter, so each access builds a new Throwable.
         */
        override val error: Throwable
            get() = FirmwareUpdateError.Network(Error(message), emptyList())

        /**
         * Values must match the server's "resultCode" strings exactly; the adapter compares only
         * ERROR.
         */
        enum class ResultCode(val value: String) {
            SUCCESS("Success"),
            IN_PROGRESS("InProgress"),
            ERROR("Error")
        }
    }

    /**
     * Error coming from API
     */
    data class GenericError(
        val code: Int? = null,
        override val error: Throwable,
        override val message: String? = error.message,
        override val url: String = "",
    ) : Failure()
}

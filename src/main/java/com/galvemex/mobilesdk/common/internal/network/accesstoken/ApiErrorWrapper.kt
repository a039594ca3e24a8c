package com.galvemex.mobilesdk.common.internal.network.accesstoken

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlinx.serialization.json.Json
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Errors are returned as AsyncResult values, never thrown; every outcome of the call except
 * coroutine cancellation maps to Success, HttpError or NetworkError.
 */
internal object ApiErrorWrapper {
    private const val EMPTY_BODY_REASON = "Response body is empty"
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * This method is responsible for extracting the error message of an api call that succeeded or failed.
     *
     * @param call is the callback function that actually calls Retrofit API. It should return a
     * Retrofit {@see Response}.
     */
    suspend fun <T : Any> wrapApiError(
        call: suspend () -> Response<T>,
    ): AsyncResult<T, SMError> {
        return try {
            val response = call.invoke()

            if (response.isSuccessful) {
                val resB = response.body()
                // A 2xx reply with no body, such as 204, is reported as an HttpError that carries
                // the success code.
                if (resB != null) {
                    AsyncResult.Success(resB)
                } else {
                    AsyncResult.Failure(
                        SMError.HttpError(
                            response.code(),
                            EMPTY_BODY_REASON,
                        ),
                    )
                }
            } else {
                // A missing error body gives a null message. A body that is not valid
                // ApiErrorResponse JSON throws here, so it is reported by the catch below as a
                // NetworkError rather than an HttpError.
                val message = response.errorBody()?.let { responseBody ->
                    json.decodeFromString<ApiErrorResponse>(responseBody.string()).error
                }

                AsyncResult.Failure(
                    SMError.HttpError(
                        response.code(),
                        message,
                    ),
                )
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            AsyncResult.Failure(
                SMError.NetworkError(ex)
            )
        }
    }

}

package com.galvemex.firmwareupdate.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * The parsed body of a successful response. A non-2xx response throws [HttpException], a
 * successful one without a body an [IllegalStateException].
 */
internal fun <T> Response<ApiResponseResult<T>>.getBodyOrThrow(): ApiResponseResult<T> {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: throw IllegalStateException("Response body is null, url: ${raw().request.url}")
}

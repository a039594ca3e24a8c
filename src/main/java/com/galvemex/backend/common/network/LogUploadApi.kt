/*
 * Declares the multipart log upload call; its LoggingContext @Tag reaches
 * FacilityLoggingInterceptor, and because the result type is ResponseResult<Unit>, the
 * deserializer returns Success(Unit) without parsing.
 */
package com.galvemex.backend.common.network

import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.logging.LoggingContext
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag

interface LogUploadApi {


    @POST("v2/client/file/log")
    suspend fun sendLogFile(
        @Header("Authorization") bearerToken: String,
        @Header("User-Agent") userAgent: String,
        @Body body: MultipartBody,
        @Tag logging: LoggingContext,
    ): ResponseResult<Unit>
}

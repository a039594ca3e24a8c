/*
 * Declares the asset listing query; Retrofit omits null optional filters, and each family entry
 * becomes its own repeated family parameter.
 */
package com.galvemex.backend.common.network

import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StaticAsset
import com.galvemex.backend.common.logging.LoggingContext
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Tag

interface StaticAssetApi {


    /**
     * Because the declared element type is StaticAsset and not BackendErrorResponse, a backend
     * error array comes back as GenericError rather than Success.
     */
    @GET("management/assets")
    suspend fun list(
        @Header("Authorization") bearerToken: String,
        @Header("User-Agent") userAgent: String,
        @Header("apikey") apiKey: String,
        @Query("brand") brand: String,
        @Query("client") client: String,
        @Query("type") type: String? = null,
        @Query("side") side: String? = null,
        @Query("color") color: String? = null,
        @Query("size") size: String? = null,
        @Query("custom") custom: String? = null,
        @Query("family") family: Array<String> = emptyArray(),
        @Tag logging: LoggingContext,
    ): ResponseResult<Array<StaticAsset>>
}

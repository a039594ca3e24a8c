/*
 * @Url makes the caller's full token server URL the target of the POST. The user agent goes in a
 * header and the other four values go as form fields.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OAuth2 client-credentials token request: a form POST to the token server URL.
 */
internal interface AccessTokenRetrofitApiService {
    /**
     * Wrapping the result in Retrofit's Response lets non-2xx replies reach the caller as values
     * instead of thrown exceptions.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAccessToken(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String
    ): Response<AccessTokenResponse>
}

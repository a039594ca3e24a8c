/*
 * Requests an access token by passing the fields straight to the Retrofit service and turning
 * UserAgent into its header value. The call runs inside ApiErrorWrapper.wrapApiError, which yields
 * the response or an SMError.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult

internal class AccessTokenRepositoryImpl(
    private val apiService: AccessTokenRetrofitApiService
) : AccessTokenRepository {

    override suspend fun getAccessToken(
        url: String,
        userAgent: UserAgent,
        clientId: String,
        clientSecret: String,
        grantType: String,
        scope: String
    ): AsyncResult<AccessTokenResponse, SMError> = ApiErrorWrapper.wrapApiError {
        // Argument order must match the service signature; the plain Strings would swap silently.
        apiService.getAccessToken(
            url,
            userAgent.headerValue,
            clientId,
            clientSecret,
            grantType,
            scope
        )
    }
}

/*
 * Declares the access-token fetch: a token request with client credentials, scope and user agent,
 * answered with the token response or an SMError.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.common.AsyncResult

internal interface AccessTokenRepository {
    suspend fun getAccessToken(
        url: String,
        userAgent: UserAgent,
        clientId: String,
        clientSecret: String,
        grantType: String,
        scope: String
    ): AsyncResult<AccessTokenResponse, SMError>
}

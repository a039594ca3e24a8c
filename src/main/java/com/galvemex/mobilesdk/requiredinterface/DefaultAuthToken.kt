/*
 * Supplies OAuth2 client-credentials access tokens through a callback and keeps the last token
 * response and its fetch time in memory. getAccessToken rejects the call while an earlier fetch
 * job is unfinished. Otherwise it returns the cached token if the validator says it is still
 * valid, or launches fetchAndUpdateAccessToken on this object's own scope. That coroutine asks the
 * repository for a token. Under the same instance lock as getAccessToken, it stores the response
 * and fetch time on success, or clears both on failure.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.network.RetrofitManager
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRepository
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRepositoryImpl
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenResponse
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRetrofitApiService
import com.galvemex.mobilesdk.requiredinterface.internal.AccessTokenExpirationValidator
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

/**
 * The internal constructor takes every collaborator directly, while the public constructor builds
 * the dispatcher, logger, validator and repository itself.
 */
public class DefaultAuthToken internal constructor(
    dispatcher: CoroutineDispatcher,
    private val userAgent: UserAgent,
    private val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    private val logger: Logger = DefaultLogger(),
    private val accessTokenExpirationValidator: AccessTokenExpirationValidator,
    private val accessTokenRepository: AccessTokenRepository,
) : AuthToken, CoroutineScope {

    companion object {
        private const val AUTH_TOKEN_DISPATCHER_NAME = "AuthToken_dispatcher"
    }

    /**
     * The cached response and its local fetch time are always written together through
     * updateAccessTokenResponseAndFetchDate, both set or both null.
     */
    private var accessTokenResponse: AccessTokenResponse? = null
    private var accessTokenFetchDate: LocalDateTime? = null

    /**
     * SupervisorJob keeps a failing fetch coroutine from cancelling the scope, so later launches
     * still run.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * This holds the most recent fetch job. While it is not completed, getAccessToken fails fast
     * instead of starting a second request.
     */
    @VisibleForTesting
    var getAccessTokenJob: Job? = null

    /**
     * Creates an instance of [DefaultAuthToken] for use as singleton.
     *
     * Fetch new token asynchronously if there is no token available in cache or it has expired.
     *
     * Fetch process and token response are cached in order to prevent multiple fetch requests in parallel.
     *
     * @param handler [Handler] used to create the coroutine dispatcher.
     *
     * @param userAgent [UserAgent] used for the networking communication with the server.
     *
     * @param tokenConfiguration [OAuth2ClientCredentialsTokenConfiguration] containing token's required parameters.
     */
    public constructor(
        handler: Handler,
        userAgent: UserAgent,
        tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration
    ) : this(
        handler.asCoroutineDispatcher(AUTH_TOKEN_DISPATCHER_NAME),
        userAgent,
        tokenConfiguration,
        DefaultLogger(),
        AccessTokenExpirationValidator,
        AccessTokenRepositoryImpl(
            RetrofitManager("https://www.vendor.example/")
                .retrofit.create(AccessTokenRetrofitApiService::class.java)
        )
    )

    /**
     *  Checks for a valid access token and uses completion parameter to return it.
     *
     *  If no access token is available, a server request is performed to fetch a new token.
     */
    @Synchronized
    override fun getAccessToken(result: (AsyncResult<AccessToken, SMError>) -> Unit) {
        // A null or completed job passes through. A running one makes this caller get an
        // InvalidState failure at once, while only the earlier caller receives that fetch's
        // result.
        getAccessTokenJob
            .takeIf { it?.isCompleted == false }
            ?.let {
                logger.debug(
                    TAG,
                    "An existing getAccessToken request is in progress, please try again later"
                )
                result.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "An existing getAccessToken request is in progress, please try again later"
                            )
                        )
                    )
                )
                return
            }

        // The cached token is reused only while the validator, given the stored fetch date and the
        // response's expiresIn, reports it unexpired. An expired or missing response falls through
        // to a new fetch.
        accessTokenResponse
            ?.takeIf {
                !accessTokenExpirationValidator.hasAccessTokenExpired(
                    fetchDate = accessTokenFetchDate,
                    validityDuration = it.expiresIn
                )
            }
            ?.also { response ->
                logger.debug(TAG, "getAccessToken success. Returning an existing token")
                // Because also is inline, this return leaves getAccessToken itself, so no fetch is
                // launched.
                result.invoke(AsyncResult.Success(AccessToken(response.accessToken)))
                return
            }

        // The callback is invoked on the scope's dispatcher, not the caller's thread. The job is
        // assigned while the lock is still held, so a concurrent call sees it as running.
        getAccessTokenJob = launch { result.invoke(fetchAndUpdateAccessToken()) }
    }

    /**
     * Fetch and update an [AccessToken] stored in-memory.
     *
     * If fetch fails, the stored [AccessToken] is cleared and the error is returned.
     */
    @VisibleForTesting
    internal suspend fun fetchAndUpdateAccessToken(): AsyncResult<AccessToken, SMError> {
        return try {
            accessTokenRepository.getAccessToken(
                url = tokenConfiguration.tokenServerUrl,
                userAgent = userAgent,
                clientId = tokenConfiguration.clientID,
                clientSecret = tokenConfiguration.clientSecret,
                grantType = tokenConfiguration.grantType,
                scope = tokenConfiguration.scopes,
            ).let { response ->
                when (response) {
                    is AsyncResult.Success -> {
                        val fetchedAccessToken = response.result
                        logger.debug(TAG, "fetchAndUpdateAccessToken result: Success")
                        // The fetch time is taken after the response arrives, so the validity
                        // window counts from receipt rather than from the request.
                        val fetchTime = LocalDateTime.now()
                        updateAccessTokenResponseAndFetchDate(
                            accessTokenResponse = fetchedAccessToken,
                            fetchDate = fetchTime
                        )
                        AsyncResult.Success(toAccessToken(fetchedAccessToken))
                    }

                    is AsyncResult.Failure -> {
                        logger.debug(TAG, "fetchAndUpdateAccessToken result: Failure")
                        // Clearing both fields means a later getAccessToken cannot hand out an
                        // older token and will fetch again.
                        updateAccessTokenResponseAndFetchDate(null, null)
                        AsyncResult.Failure(response.error)
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the repository call or the cache update become an InternalError
            // carrying the exception text, so the callback still receives a result.
            val message = "fetchAndUpdateAccessToken exception $ex"
            logger.debug(TAG, message)
            AsyncResult.Failure(SMError.InternalError(message))
        }
    }

    /**
     *  Update [accessTokenResponse] and [accessTokenFetchDate] with server's response and fetch date.
     */
    @Synchronized
    private fun updateAccessTokenResponseAndFetchDate(
        accessTokenResponse: AccessTokenResponse?,
        fetchDate: LocalDateTime?
    ) {
        // This shares the instance monitor with getAccessToken, so a reader never sees a new
        // response paired with an old fetch date.
        this.accessTokenResponse = accessTokenResponse
        this.accessTokenFetchDate = fetchDate
    }

    private fun toAccessToken(accessTokenResponse: AccessTokenResponse): AccessToken =
        AccessToken(accessTokenResponse.accessToken)
}

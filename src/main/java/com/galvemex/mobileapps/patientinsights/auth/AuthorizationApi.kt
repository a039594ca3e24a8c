/*
 * Gets and caches OAuth-style access tokens for the app's calls to an identity server, posting
 * form-encoded credentials to the configured token endpoint. getAuthorizationToken reads a cached
 * JSON token from encrypted storage and reuses it unless it is missing or close to expiry;
 * otherwise it builds a payload, posts it and stores the parsed token stamped with the current
 * time. Anonymous and non-anonymous tokens live under separate keys and are refreshed
 * independently. A coroutine started at construction watches the real pairing manager and deletes
 * both cached tokens whenever the paired-device list becomes empty.
 */
package com.galvemex.mobileapps.patientinsights.auth

import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceManagerException
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.networkOperation
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.impl.GetRendezvousIdUseCase
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders

@Singleton
class AuthorizationApi
@Inject
constructor(
    private val apiCallManager: APICallManager,
    private val webSecretConfigurator: WebSecretConfigurator,
    private val encryptedKeyValueStore: EncryptedKeyValueStore,
    private val ratingsDatabaseStore: RatingsStore,
    private val getRendezvousIdUseCase: GetRendezvousIdUseCase,
    @param:ServiceType(type = ServiceTypeValue.Real)
    private val realPairingManager: PairingManager,
    webConfigurator: WebConfigurator,
) {
    // One Moshi adapter both parses server responses and serializes tokens for storage, so the
    // cached format is the same JSON shape as the token type.
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val adapter = moshi.adapter(AuthTokenData::class.java)
    private val environment = webConfigurator.environmentType

    init {
        // Runs at construction, so unpair cleanup is active as soon as the singleton is injected.
        clearCachedTokenOnUnpair()
    }

    // The identity server's token endpoint of the configured environment.
    private val url: String = webConfigurator.authenticationEndpoint

    private fun clearCachedTokenOnUnpair() {
        // The collector is launched in GlobalScope, so it is not tied to any lifecycle and keeps
        // collecting the pairing flow.
        GlobalScope.launch {
            realPairingManager.pairedDevices.collect { devices ->
                if (devices.isEmpty()) {
                    // Both keys are cleared, so the next call of either kind fetches a fresh
                    // token.
                    removeAuthorizationTokens()
                }
            }
        }
    }

    // Returns the cached token for the requested kind if it is still usable; otherwise it fetches,
    // stores and returns a new one, throwing when the call yields nothing or the body does not
    // parse.
    suspend fun getAuthorizationToken(anonymous: Boolean = false): AuthTokenData {
        val jsonString = retrieveAuthorizationToken(anonymous)
        // A missing key falls back to the empty default, which retrieveAuthorizationToken maps to
        // null, so this is null and a fetch follows.
        val tokenResponse = if (jsonString != null) adapter.fromJson(jsonString) else null
        val token =
            if (tokenResponse == null || tokenResponse.isExpired()) {
                val newToken =
                    networkOperation {
                        val body =
                            if (anonymous) {
                                anonymousPayload
                            } else {
                                getNonAnonymousPayload()
                            }
                        return@networkOperation apiCallManager.makeCallToAPI(
                            url,
                            headers =
                                mapOf(
                                    "Content-Type" to "application/x-www-form-urlencoded",
                                ).toHeaders(),
                            method = "POST",
                            body = body,
                        )
                    }
                        ?: throw Exception("No response from API")
                // A body that parses to null is reported with the same message as no response.
                val authToken = adapter.fromJson(newToken) ?: throw Exception("No response from API")
                val newTokenWithCreationTime =
                    authToken.copy(
                        creationTimeSeconds =
                            Instant.now().epochSecond,
                    )
                // The stored copy carries creationTimeSeconds, which isExpired needs on later
                // reads.
                storeAuthorizationToken(adapter.toJson(newTokenWithCreationTime), anonymous)
                authToken
            } else {
                tokenResponse
            }
        return token
    }

    // Prefers the rendezvous-id grant. It falls back to the end-user username and password grant
    // only when the server rejects the request as unsupported; any other ServiceManagerException
    // is rethrown.
    private suspend fun AuthorizationApi.getNonAnonymousPayload(): String {
        return try {
            getRIDPayload()
        } catch (e: ServiceManagerException) {
            if (e.isRidUnsupported()) {
                endUserIdPayload
            } else {
                throw e
            }
        }
    }

    // True only for an InvalidRequest error whose reason is Unsupported; any other error type
    // yields false.
    private fun ServiceManagerException.isRidUnsupported(): Boolean =
        (error as? SMError.InvalidRequest)?.reason is InvalidRequestReason.Unsupported

    @OptIn(ExperimentalTime::class)
    private fun AuthTokenData.isExpired(): Boolean {
        // Cache token for at least 5 more minutes.
        val checkedTokenLifetimeDuration = 5.minutes
        // This is five minutes from now, so a token counts as expired five minutes before its real
        // end.
        val tokenExpirationTimeInSeconds =
            Clock.System.now()
                .plus(checkedTokenLifetimeDuration)
                .epochSeconds

        // Example: with expiresInSeconds 3600 and creation at T, a check at T+3300 gives 3600,
        // which is not greater, so the token is kept; at T+3301 it gives 3601 and a refresh
        // follows.
        return tokenExpirationTimeInSeconds - creationTimeSeconds > expiresInSeconds
    }

    private suspend fun getRIDPayload(): String {
        // Client id and secret are URL-encoded because the body is form-encoded.
        val clientID = URLEncoder.encode(webSecretConfigurator.getClientId(environment), "UTF-8")
        val clientSecret = URLEncoder.encode(webSecretConfigurator.getClientSecret(environment), "UTF-8")
        // The rendezvous id may throw ServiceManagerException, which getNonAnonymousPayload
        // inspects.
        val token = getRendezvousIdUseCase()
        return "grant_type=urn:galvemex:issuer:rendezvous:type:id&client_id=$clientID&client_secret=$clientSecret&token=$token"
    }

    private val anonymousPayload: String
        get() {
            val clientID = URLEncoder.encode(webSecretConfigurator.getClientId(environment), "UTF-8")
            val clientSecret = URLEncoder.encode(webSecretConfigurator.getClientSecret(environment), "UTF-8")
            return "&client_id=$clientID&client_secret=$clientSecret&grant_type=client_credentials"
        }

    private val endUserIdPayload: String
        get() {
            // The !! throws if the store has no end-user id or secret, so this fallback needs both
            // to have been saved earlier.
            val username = URLEncoder.encode(ratingsDatabaseStore.retrieveEndUserId()!!, "UTF-8")
            val password = URLEncoder.encode(ratingsDatabaseStore.retrieveClientSecret()!!, "UTF-8")
            val clientID = URLEncoder.encode(webSecretConfigurator.getClientId(environment), "UTF-8")
            val clientSecret = URLEncoder.encode(webSecretConfigurator.getClientSecret(environment), "UTF-8")
            return "username=$username&password=$password&grant_type=urn:galvemex:issuer:unitron-b2c:type:password&client_id=$clientID&client_secret=$clientSecret"
        }

    // region store token
    internal fun removeAuthorizationTokens() {
        encryptedKeyValueStore.removeKey(getTokenKey(anonymous = true))
        encryptedKeyValueStore.removeKey(getTokenKey(anonymous = false))
    }

    // Turns an empty stored value into null, so callers see no cached token.
    private fun retrieveAuthorizationToken(anonymous: Boolean): String? =
        encryptedKeyValueStore
            .retrieveString(
                getTokenKey(anonymous),
                "",
            ).ifEmpty { null }

    // Returns the store's success flag, which getAuthorizationToken ignores.
    private fun storeAuthorizationToken(
        token: String,
        anonymous: Boolean,
    ): Boolean = encryptedKeyValueStore.storeString(getTokenKey(anonymous), token)

    private fun getTokenKey(anonymous: Boolean): String = if (anonymous) ANONYMOUS_AUTHORIZATION_TOKEN_KEY else AUTHORIZATION_TOKEN_KEY

    companion object Constants {
        const val AUTHORIZATION_TOKEN_KEY = "authorizationToken"
        const val ANONYMOUS_AUTHORIZATION_TOKEN_KEY = "anonAuthorizationToken"

        val URL_PROD: String
            get() = "https://identity.vendor.example/connect/token"
        val URL_DEV: String
            get() = "https://identity-test.vendor.example/connect/token"
    }
}

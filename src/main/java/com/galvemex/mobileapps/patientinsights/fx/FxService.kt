/*
 * Registers this device's FCM push token with a backend and posts the user's action on a coach
 * notification. A registration needs three values that arrive separately: the token from
 * registerFcmTokenAsync, the session group id from the session info observer, and the client
 * secret collected from the insights flow. Each arrival stores its value and calls
 * registerFcmToken, which sends only when all three are present and then clears the token and
 * session group id. Both requests carry headers from buildRequestHeaders and a JSON body
 * serialized with Moshi.
 */
package com.galvemex.mobileapps.patientinsights.fx

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoResult
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoService
import com.galvemex.mobileapps.platformabstraction.HttpClient
import com.galvemex.mobileapps.platformabstraction.HttpHeader
import com.galvemex.mobileapps.platformabstraction.HttpRequestType
import com.galvemex.mobileapps.platformabstraction.HttpResponse
import com.galvemex.mobileapps.platformabstraction.HttpStatusCode
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.Url
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
internal class FxService @Inject constructor(
    private val httpClient: HttpClient,
    private val platformLogger: PlatformLogger,
    private val asyncDSSessionInfoService: AsyncDSSessionInfoService,
    private val authorizationApi: AuthorizationApi,
    private val context: Context,
    private val notificationRegistrationTypes: List<@JvmSuppressWildcards NotificationType>,
    @ServiceType(type = ServiceTypeValue.Real) private val insights: Insights,
    webConfigurator: WebConfigurator
) {
    /**
     * Endpoints and API key are read once at construction, so later configuration changes are not
     * seen by this instance.
     */
    private val urlResponseEndpoint: String = webConfigurator.getFxResponseEndpoint()
    private val urlResponseFeedbackEndpoint: String = webConfigurator.getResponseFeedbackEndpoint()
    private var apiKey: String = webConfigurator.getApiKey()

    /**
     * Token and session group id are cleared after each send attempt; the client secret is kept
     * and always mirrors the latest value from insights, including null.
     */
    private var fcmToken: String? = null
    private var sessionGroupId: Long? = null
    private var clientSecret: String? = null

    private val asyncDsSessionInfoServiceObserver = AsyncDSSessionInfoServiceObserver()

    /**
     * Observation starts in the constructor, so a session group id or client secret can arrive
     * before any token has been registered.
     */
    init {
        asyncDSSessionInfoService.registerObserver(asyncDsSessionInfoServiceObserver)
        observeInsights()
    }

    /**
     * Null or empty tokens are ignored and leave the current state untouched.
     */
    fun registerFcmTokenAsync(fcmToken: String?) {
        if (fcmToken == null || fcmToken.isEmpty()) {
            return
        }
        platformLogger.log(LogLevel.DEBUGGING, "Firebase token: $fcmToken")
        this.fcmToken = fcmToken
        // Clearing the id makes registration wait for the session info requested next, rather than
        // sending with an id from an earlier session.
        sessionGroupId = null
        asyncDSSessionInfoService.getInfoAsync()
        registerFcmToken()
    }

    /**
     * Header failures are logged and the method returns without sending; a non-OK response is
     * logged, not thrown, so callers cannot tell success from failure.
     */
    suspend fun sendUserActionOnCoachNotification(responseId: String, userAction: ActionType) {
        withContext(Dispatchers.Default) {
            var requestHeaders: List<HttpHeader>
            try {
                requestHeaders = buildRequestHeaders()
            } catch (e: Exception) {
                platformLogger.log(
                    LogLevel.ERROR,
                    "FxService.sendUserActionOnCoachNotification: Unable to send user action on Coach notification: " +
                            e.message
                )
                return@withContext
            }

            val action = CoachUserAction(userAction.type)
            // A Moshi instance with the Kotlin reflection adapter is built on every call.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<CoachUserAction> =
                moshi.adapter<CoachUserAction>(CoachUserAction::class.java)
            val json = jsonAdapter.toJson(action)
            // For responseId "abc" this gives the feedback endpoint followed by
            // "/response/abc/action".
            val urlString = "$urlResponseFeedbackEndpoint/response/$responseId/action"
            val response: HttpResponse = withContext(Dispatchers.IO) {
                httpClient.executeRequest(
                    HttpRequestType.POST,
                    Url(urlString),
                    requestHeaders,
                    json
                )
            }
            if (response.status != HttpStatusCode.OK) {
                platformLogger.log(
                    LogLevel.ERROR,
                    "FxService.sendUserActionOnCoachNotification: Unable to send user action on Coach " +
                            "notification: ${response.responseMessage}"
                )
            } else {
                platformLogger.log(
                    LogLevel.DEBUGGING,
                    "FxService.sendUserActionOnCoachNotification: Sent user action on Coach notification " +
                            "successfully"
                )
            }
        }
    }

    /**
     * Returns true only for an OK status; exceptions from header building or the HTTP call
     * propagate to registerFcmToken, which catches them.
     */
    private suspend fun sendFcmToken(fcmToken: String, sessionGroupId: Long, clientSecret: String): Boolean {
        val requestHeaders = buildRequestHeaders()
        // Notification types are sent by enum name.
        val notificationTypesStrings = notificationRegistrationTypes.map { it.name }
        val fcmRegistration =
            FcmRegistration(
                Token = fcmToken,
                NotificationTypes = notificationTypesStrings,
                ClientSecret = clientSecret,
                SessionGroupId = sessionGroupId.toString(),
                AppVersion = getAppVersion()
            )
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<FcmRegistration> = moshi.adapter(FcmRegistration::class.java)
        val json = jsonAdapter.toJson(fcmRegistration)
        val urlString = "$urlResponseEndpoint/device/notifications/register"
        val response: HttpResponse = withContext(Dispatchers.IO) {
            httpClient.executeRequest(HttpRequestType.POST, Url(urlString), requestHeaders, json)
        }
        if (response.status != HttpStatusCode.OK) {
            platformLogger.log(
                LogLevel.ERROR,
                "Unable to register FCM token: ${response.responseMessage}"
            )
        }
        return response.status == HttpStatusCode.OK
    }

    /**
     * An authorization token is fetched on every call, so each request uses whatever token the
     * authorization API currently returns.
     */
    private suspend fun buildRequestHeaders(): ArrayList<HttpHeader> {
        val authorization = authorizationApi.getAuthorizationToken()
        val requestHeader = ArrayList<HttpHeader>()
        requestHeader.add(HttpHeader("apikey", apiKey))
        requestHeader.add(
            HttpHeader(
                "Authorization",
                authorization.tokenType + " " + authorization.accessToken
            )
        )
        requestHeader.add(HttpHeader("Content-Type", "application/json"))
        val currentLocale = getCurrentLocale()
        requestHeader.add(HttpHeader("Accept-Language", currentLocale))
        return requestHeader
    }

    private fun getCurrentLocale(): String {
        // A default locale of en_US becomes "en-us".
        return Locale.getDefault().toString().lowercase(Locale.getDefault()).replace("_", "-")
    }

    /**
     * Builds versionName, a dot, then the long version code, so "2.3" and 45 give "2.3.45"; an
     * unknown package yields an empty string.
     */
    private fun getAppVersion(): String {
        return try {
            val packageInfo = context.applicationContext.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            packageInfo.versionName + "." + packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    private fun registerFcmToken() {
        // Copying the fields into locals lets the null check smart-cast them and gives the
        // coroutine a fixed snapshot even if the fields change afterwards.
        val fcmToken = fcmToken
        val sessionGroupId = sessionGroupId
        val clientSecret = clientSecret
        if (fcmToken == null || sessionGroupId == null || clientSecret == null) {
            return
        }
        // A new scope tied to no lifecycle is created per call; launch returns at once and the
        // request runs in the background.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            val successfulRegistration = try {
                sendFcmToken(fcmToken, sessionGroupId, clientSecret)
            } catch (e: Exception) {
                platformLogger.log(LogLevel.ERROR, e.stackTraceToString())
                false
            }
            platformLogger.log(
                LogLevel.DEBUGGING,
                "Successful fcm token registration: $successfulRegistration"
            )
        }
        // Both values are cleared right after launching, before the request completes and whatever
        // its outcome, so a new token is required before the next registration; the client secret
        // stays set.
        this.fcmToken = null
        this.sessionGroupId = null
    }

    private fun onReceiveAsyncDSSessionInfo(result: AsyncDSSessionInfoResult?) {
        // Null or failed results are ignored, leaving any earlier session group id in place.
        if (result == null || result.error != null) {
            return
        }
        sessionGroupId = result.sessionGroupId
        registerFcmToken()
    }

    private fun observeInsights() {
        // Collection runs on the main thread in the global scope for the life of the process,
        // matching the thread the session info callback uses.
        GlobalScope.launch(Dispatchers.Main) {
            insights.clientSecret.collect {
                clientSecret = it
                // A null secret is stored too, which blocks registration until a non-null secret
                // arrives.
                if (it != null) {
                    registerFcmToken()
                }
            }
        }
    }

    internal inner class AsyncDSSessionInfoServiceObserver :
        com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoServiceObserver {
        override fun onStateChanged(result: AsyncDSSessionInfoResult) {
            // Posting to the main looper keeps updates to the shared fields on the main thread,
            // where the client secret collector also runs.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                onReceiveAsyncDSSessionInfo(result)
            }
        }
    }
}

/*
 * Wraps a web backend's coach-message endpoints. Each suspend method builds a URL under the
 * configured response-feedback endpoint and sends it through the API call manager inside
 * networkOperation with the shared web headers. Replies, where read, are parsed with lazily built
 * Moshi adapters or Gson. The one piece of shared state is a flag for whether unseen messages
 * exist. It is set by foreground notifications, cleared after marking messages seen, and refreshed
 * from the server whenever the app reaches the foreground.
 */
package com.galvemex.mobileapps.userinterface.common.coach

import android.util.Log
import com.google.gson.Gson
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.application.util.AppLifecycleState
import com.galvemex.mobileapps.application.util.InstantMoshiAdapter
import com.galvemex.mobileapps.application.util.parse
import com.galvemex.mobileapps.application.util.toJson
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import com.galvemex.mobileapps.userinterface.support.coachhistory.AnyUnseenMessagesDTO
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachFeedback
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachHistoryDTO
import com.galvemex.mobileapps.userinterface.support.coachhistory.jsonName
import com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageListItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.Headers

/**
 * Singleton scope matters here because constructing an instance runs the init block, which starts
 * a collector on GlobalScope that is never cancelled.
 */
@Singleton
class WebCoachMessagesServiceImpl @Inject constructor(
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    private val moshi: Moshi,
    webConfigurator: WebConfigurator,
    private val appLifecycleState: AppLifecycleState
) : CoachMessagesService {

    private data class CoachFeedbackDTO(val feedback: String)

    private val urlResponseFeedbackEndpoint: String = webConfigurator.responseFeedbackEndpoint

    private val _anyUnseenMessagesStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val anyUnseenMessagesStateFlow: StateFlow<Boolean> = _anyUnseenMessagesStateFlow.asStateFlow()

    private val coachFeedbackAdapter by lazy { moshi.adapter(CoachFeedbackDTO::class.java) }
    /**
     * Builds a separate Moshi from the injected one with an Instant adapter added, so Instant
     * fields in CoachHistoryDTO can be read; newBuilder leaves the shared instance unchanged.
     */
    private val coachMessagesAdapter by lazy {
        moshi.newBuilder()
            .add(Instant::class.java, InstantMoshiAdapter())
            .build()
            .adapter<List<CoachHistoryDTO>>(Types.newParameterizedType(List::class.java, CoachHistoryDTO::class.java))
    }
    private val coachUserSettingsAdapter by lazy { moshi.adapter(UpdateUserSettingsDTO::class.java) }

    init {
        // Refresh the unseen-messages flag whenever the app comes to the foreground
        GlobalScope.launch {
            // The collector runs for as long as the flow keeps emitting; a false value, meaning
            // the app is not in the foreground, does nothing.
            appLifecycleState.isAppInForegroundFlow().collect {
                if (it) checkForUnseenMessages()
            }
        }
    }

    override suspend fun setCoachMessageAsRead(coachMessageId: String) {
        networkOperation {
            apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory/${coachMessageId}/status/read", headers = webUtils.getHeaders(), method = "POST")
        }
    }

    override suspend fun getCoachHistory(): List<CoachMessageListItem> = networkOperation {
        val myHeaders = Headers.Builder().also {
            it.addAll(webUtils.getHeaders())
            // Only the history request sends the current locale as Accept-Language, on top of the
            // shared headers.
            it.add("Accept-Language", WebUtils.currentLocale)
        }

        val response = apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory", headers = myHeaders.build())
        // Each parsed CoachHistoryDTO is wrapped one-to-one into a list item, so order and count
        // follow the server reply.
        response.parse(coachMessagesAdapter).map { CoachMessageListItem(it) }
    }

    override suspend fun setCoachMessagesAsSeen() {
        networkOperation {
            apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory/status/seen", headers = webUtils.getHeaders(), method = "POST")
        }
        // The flag is cleared only after networkOperation returns; if the call throws, the flag
        // keeps its previous value.
        _anyUnseenMessagesStateFlow.value = false
    }

    override suspend fun deleteCoachMessage(coachMessageId: String) {
        networkOperation {
            apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory/$coachMessageId", headers = webUtils.getHeaders(), method = "DELETE")
        }
    }

    override suspend fun getCoachNotificationsEnabled(): Boolean = networkOperation {
        val response = apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/user/settings", headers = webUtils.getHeaders())
        response.parse(coachUserSettingsAdapter).pushEnabled
    }

    override suspend fun setCoachNotificationsEnabled(enabled: Boolean) {
        networkOperation {
            // The same settings path is read with GET elsewhere and written here with POST, using
            // the same adapter, so the body is an object with a single pushEnabled field.
            apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/user/settings", headers = webUtils.getHeaders(),
                method = "POST", body = UpdateUserSettingsDTO(enabled).toJson(coachUserSettingsAdapter))
        }
    }

    override suspend fun setUserFeedback(coachMessageId: String, userFeedback: CoachFeedback) {
        networkOperation {
            // The body is an object with a single feedback field holding the enum's jsonName.
            apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory/$coachMessageId/feedback", headers = webUtils.getHeaders(), method = "POST",
                body = CoachFeedbackDTO(userFeedback.jsonName()).toJson(coachFeedbackAdapter))
        }
    }

    override fun onNotificationReceivedInForeground() {
        // Sets the flag locally without a server call; the next foreground check may replace it
        // with the server's answer.
        _anyUnseenMessagesStateFlow.value = true
    }

    /**
     * Exceptions are caught here because this runs inside the init collector, where an uncaught
     * throw would end the collection; on failure the flag keeps its old value.
     */
    internal suspend fun checkForUnseenMessages() {
        try {
            _anyUnseenMessagesStateFlow.value = anyUnseenMessages()
        } catch (e: Exception) {
            Log.e("PatientInsightsService", "Failed to check for unseen Coach messages", e)
        }
    }

    private suspend fun anyUnseenMessages(): Boolean = networkOperation {
        val response = apiCallManager.makeCallToAPI("$urlResponseFeedbackEndpoint/prompthistory/status", headers = webUtils.getHeaders())
        // A null response throws here instead of counting as no unseen messages.
        deserializeAnyUnseenMessagesDTO(response!!).areAnyUnseen
    }

    private fun deserializeAnyUnseenMessagesDTO(response: String): AnyUnseenMessagesDTO {
        // Parsed with a fresh Gson rather than Moshi; a body that Gson turns into null throws at
        // the non-null assertion.
        return Gson().fromJson(response, AnyUnseenMessagesDTO::class.java)!!
    }

    private data class UpdateUserSettingsDTO(
        val pushEnabled: Boolean
    )
}

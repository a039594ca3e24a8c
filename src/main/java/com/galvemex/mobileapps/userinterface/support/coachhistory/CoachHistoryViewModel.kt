/*
 * Loads the coach message history and exposes it as read-only StateFlows for the list, the loading
 * state and the failure state. Each resume and each retry calls load, which keeps at most one
 * coroutine running in viewModelScope. That coroutine fetches the history through
 * CoachMessagesService and marks messages as seen only if the fetch succeeded. Fetch errors are
 * logged and set loadFailed instead of propagating. Selecting an item emits a navigation event and
 * logs an analytics event.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.util.Log
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.userinterface.OpenedCoachMessageEvent
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CoachHistoryViewModel @Inject constructor(
        coachMessagesService: CoachMessagesService,
        private val analyticsLogger: AnalyticsLogger
) : NavigationViewModelBase(), EmptyPermissionProvider {

    /**
     * Only a successful fetch writes this, so a later failure leaves the last loaded list in
     * place.
     */
    private val _coachMessagesList = MutableStateFlow<List<CoachMessageListItem>>(emptyList())
    val coachMessagesList = _coachMessagesList.asStateFlow()

    private val coachMessagesService: CoachMessagesService = coachMessagesService

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()
    private val mutableLoadFailed = MutableStateFlow(false)
    val loadFailed = mutableLoadFailed.asStateFlow()
    /**
     * Once this job completes or is cancelled, it no longer counts as active, so the next load
     * starts a new one.
     */
    private var loadJob: Job? = null

    override fun resume() {
        super.resume()
        load()
    }

    private fun load() {
        if (loadJob?.isActive == true) {
            // Only allow one load job at a time
            return
        }

        loadJob = viewModelScope.launch {
            // A failed fetch returns false here, so messages the user never received are not
            // marked as seen.
            val coachHistoryLoaded = getCoachHistory()
            if (coachHistoryLoaded) {
                setCoachMessagesAsSeen()
            }
        }
    }

    private suspend fun getCoachHistory(): Boolean {
        // This flag is raised before the call and cleared in finally, so it returns to false on
        // success and on failure.
        _loading.value = true
        return try {
            val list = coachMessagesService.getCoachHistory()

            _coachMessagesList.value = list
            // This clears a failure left by an earlier attempt, for example when a retry succeeds.
            mutableLoadFailed.value = false
            true
        } catch (exception: Exception) {
            Log.e("CoachHistoryViewModel", "Failed to fetch Coach History", exception)
            mutableLoadFailed.value = true
            false
        } finally {
            _loading.value = false
        }
    }

    private suspend fun setCoachMessagesAsSeen() {
        try {
            // A failure here is only logged and leaves the list and the flags unchanged.
            coachMessagesService.setCoachMessagesAsSeen()
        } catch (exception: Exception) {
            Log.e("CoachHistoryViewModel",
                    "Failed to set coach messages as seen", exception)
        }
    }

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    fun selectCoachMessage(coachMessage: CoachMessageListItem) {
        emitEvent(CoachMessageFragment.createNavigationEvent(coachMessage.messageItem))
        analyticsLogger.logEvent(
                OpenedCoachMessageEvent(OpenedCoachMessageEvent.Source.CoachHistory)
        )
    }

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super.permissionList

    /**
     * The same guard as on resume applies, so a retry while a load is still running does nothing.
     */
    fun onRetryClicked() {
        load()
    }
}

/*
 * Backs the support screen: it builds the button list from config and routes each tap to tips
 * navigation, coach-history navigation, an FAQ page or a videos page opened in a Custom Tab. The
 * videos link comes from an API call, and in production its query uses device values that arrive
 * through the device descriptor observer. registerObservers must run before a tap for those values
 * to be filled; otherwise their initial values are sent. A shared flag drops repeat taps until one
 * second after a tap has been handled. The coach service's unseen-message state is copied into a
 * state flow for the UI.
 */
package com.galvemex.mobileapps.userinterface.support

import android.net.Uri
import android.util.Log

import androidx.browser.customtabs.CustomTabsIntent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.DeviceDescriptorService
import com.galvemex.mobileapps.userinterface.DeviceInformation
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.APICallManager
import com.galvemex.mobileapps.userinterface.common.ResourceManager
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.common.utility.WebUtils
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.ScreenNavigationService
import com.galvemex.mobileapps.userinterface.support.data.SupportButton

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupportViewModelImpl @Inject constructor(
    private val activityManager: ActivityManager,
    private val platformLogger: PlatformLogger,
    private val screenNavigationService: ScreenNavigationService,
    private val deviceDescriptorService: DeviceDescriptorService,
    private val apiCallManager: APICallManager,
    private val webConfigurator: WebConfigurator,
    private val resourceManager: ResourceManager,
    private val coachMessagesService: CoachMessagesService,
    private val supportButtonConfig: SupportButtonConfig,
    private val webUtils: WebUtils
) : SupportViewModel() {
    companion object {
        private const val TRADITIONAL_CHINESE_CODE = "Hant"
    }

    /**
     * Set at the start of handling and cleared by resetButtonClicked, so every tap arriving while
     * it is true is ignored.
     */
    private var buttonClicked: Boolean = false

    /**
     * The order is fixed, and listOfNotNull drops the disabled entries; for example,
     * showCoach=false and showVideos=true gives TIPS, VIDEOS, FAQ.
     */
    override val supportButtons: List<SupportButton> = listOfNotNull(
        if (supportButtonConfig.showCoach) SupportButton.COACH_HISTORY else null,
        SupportButton.TIPS,
        if (supportButtonConfig.showVideos) SupportButton.VIDEOS else null,
        SupportButton.FAQ,
    )

    private val deviceDescriptorServiceObserver = DeviceDescriptorServiceObserver()

    /**
     * Overwritten from the first device entry the observer reports, and read only when building
     * production video queries.
     */
    private var hiType: String = ""
    private var privateLabel: String = ""

    private val _areAnyCoachMessagesUnseen: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override var areAnyCoachMessagesUnseen: MutableStateFlow<Boolean> = _areAnyCoachMessagesUnseen

    init {
        // Collects for the life of viewModelScope, so the UI flow always holds the service's
        // latest value.
        viewModelScope.launch {
            coachMessagesService.anyUnseenMessagesStateFlow.collect {
                _areAnyCoachMessagesUnseen.value = it
            }
        }
    }

    override fun onSupportButtonClicked(button: SupportButton) {
        viewModelScope.launch {
            // Workaround for multiple taps
            if (buttonClicked) {
                return@launch
            }
            buttonClicked = true

            // The videos branch suspends over a network call, so the flag stays set until the
            // fetch and the tab launch have finished, and only then does the one-second reset
            // start.
            when (button) {
                SupportButton.VIDEOS -> {
                    onVideosButtonClicked()
                }
                SupportButton.FAQ -> {
                    onFaqButtonClicked()
                }
                SupportButton.TIPS -> {
                    onTipsButtonClicked()
                }
                SupportButton.COACH_HISTORY -> {
                    onCoachHistoryButtonClicked()
                }
            }
            resetButtonClicked()
        }
    }

    private suspend fun resetButtonClicked() {
        // Delay for 1000 ms to prevent multiple taps
        withContext(Dispatchers.Default) {
            delay(1_000)
            buttonClicked = false
        }
    }

    private fun onTipsButtonClicked() {
        screenNavigationService.onTipsNavigation()
    }

    private fun onCoachHistoryButtonClicked() {
        emitEvent(NavigationEvent.Navigate(R.id.navigation_coach_history))
    }

    override fun registerObservers() {
        // The same observer instance is passed to register and unregister, so the service can
        // match it.
        deviceDescriptorService.registerObserverAsync(deviceDescriptorServiceObserver)
    }

    override fun unregisterObservers() {
        deviceDescriptorService.unregisterObserverAsync(deviceDescriptorServiceObserver)
    }

    private fun onFaqButtonClicked() {
        // Strings are read from whichever activity is current when the tap is handled.
        val faqLink = activityManager.currentActivity.getString(R.string.faq_link)
        val faqTitle = activityManager.currentActivity.getString(R.string.faq_title)
        launchUrl(faqLink, faqTitle)
    }

    private suspend fun onVideosButtonClicked() {
        val environmentType = webConfigurator.getEnvironmentType()
        executeWebCallToGetVideosLink(environmentType)
    }

    private suspend fun executeWebCallToGetVideosLink(environment: EnvironmentType) {
        // Test and development send fixed hitype and privatelabel values, while production sends
        // the values last taken from the device observer.
        val queryParamsMap = when (environment) {
            EnvironmentType.TEST,
            EnvironmentType.DEVELOPMENT -> {
                mutableMapOf("hitype" to "067-6549", "privatelabel" to "No")
            }
            EnvironmentType.PRODUCTION -> {
                mutableMapOf("hitype" to hiType, "privatelabel" to privateLabel)
            }
        }
        val linkStringId = when (environment) {
            EnvironmentType.TEST,
            EnvironmentType.DEVELOPMENT -> R.string.development_videos_link
            EnvironmentType.PRODUCTION -> R.string.production_videos_link
        }

        // Added after the branch so that queries for every environment carry pagetype.
        queryParamsMap["pagetype"] = "HowToVideo"

        val url = try {
            networkOperation {
                val url = resourceManager.getStringFromResourceId(linkStringId)
                val headers = webUtils.getHeaders(authenticationRequired = true)
                // The request requires authentication headers, and the result is parsed inside
                // networkOperation so that parse errors reach the same catch.
                val response = apiCallManager.makeCallToAPI(
                    url = url,
                    queryParameters = queryParamsMap,
                    headers
                )
                parseUrlResponse(response!!)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the scope still stops the coroutine; any
            // other failure, including a null response or a bad body, falls back to the default
            // videos link.
            if (e is CancellationException) throw e
            Log.e("SupportViewModelImpl", "Failed to fetch video link; using default", e)
            resourceManager.getStringFromResourceId(R.string.videos_link_default)
        }
        // The suffix is added to whichever URL was chosen, fetched or default; for example, a page
        // URL P becomes P?utm_source=app.
        launchUrl("$url?utm_source=app", resourceManager.getStringFromResourceId(R.string.videos_title))
    }

    private fun parseUrlResponse(json: String): String {
        // Expects a JSON array of objects with pageId, pageType and pageUrl, and only the first
        // element's pageUrl is returned.
        val urlResponseList = Gson().fromJson(json, object : TypeToken<List<UrlResponseModel>>() {}.type) as List<UrlResponseModel>

        return urlResponseList[0].pageUrl
    }

    /**
     * Gson fills these fields by matching JSON keys to the property names.
     */
    data class UrlResponseModel(
        val pageId: String,
        val pageType: String,
        val pageUrl: String
    )

    private fun launchUrl(url: String, linkName: String) {
        /**
         * Parse and launch errors are logged under the given link name instead of being thrown to
         * the click coroutine.
         */
        try {
            val uri = Uri.parse(url)
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(activityManager.currentActivity, uri)
        } catch (e: Exception) {
            platformLogger.log(LogLevel.ERROR, "Failed to launch $linkName link: ${e.message}")
        }
    }

    private fun updateDeviceInformation(deviceInformation: ArrayList<DeviceInformation>) {
        // Only the first entry is used, and an empty list leaves the previous values in place.
        if (deviceInformation.isNotEmpty()) {
            hiType = deviceInformation[0].hiType
            privateLabel = deviceInformation[0].privateLabelName
        }
    }

    private inner class DeviceDescriptorServiceObserver : com.galvemex.mobileapps.userinterface.DeviceDescriptorServiceObserver() {
        override fun onStateChanged(deviceInformation: ArrayList<DeviceInformation>) {
            // Posts the write to the main thread, so the observer's callback thread never sets the
            // fields directly.
            ThreadHelper.postOnMainThread {
                updateDeviceInformation(deviceInformation)
            }
        }
    }
}

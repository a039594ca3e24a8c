/*
 * Backs the support screen: it builds the list of support buttons, exposes whether any coach
 * messages are unseen, and handles button clicks. Only one click is handled at a time. Tips and
 * coach history navigate inside the app, while FAQ and videos open a Custom Tab. The videos link
 * comes from an API call keyed by the paired device's hardware type and private label, with fixed
 * values outside production. The returned URL is tagged with utm_source, and a bundled default
 * link is used if the lookup throws anything other than cancellation.
 */
package com.galvemex.mobileapps.userinterface.support

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.ScreenNavigationService
import com.galvemex.mobileapps.userinterface.support.data.SupportButton
import com.galvemex.mobilesdk.services.common.PrivateLabel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SupportViewModel @Inject constructor(
        @ApplicationContext private val applicationContext: Context,
        private val platformLogger: PlatformLogger,
        private val screenNavigationService: ScreenNavigationService,
        private val pairingManager: PairingManager,
        private val apiCallManager: APICallManager,
        private val webConfigurator: WebConfigurator,
        coachMessagesService: CoachMessagesService,
        internal val supportButtonConfig: SupportButtonConfig,
        private val webUtils: WebUtils,
) : NavigationViewModelBase(), EmptyPermissionProvider {

    /**
     * Buttons appear in this order: coach history (only while showCoach emits true), tips, videos
     * (only when showVideos is set) and FAQ. For example, showCoach true with showVideos false
     * gives [COACH_HISTORY, TIPS, FAQ]. The list starts empty until showCoach first emits, and
     * showVideos is only read again when showCoach emits.
     */
    val supportButtons: StateFlow<List<SupportButton>>
    val areAnyCoachMessagesUnseen: StateFlow<Boolean>
    /**
     * Holds the job for the most recent click, so clicks can be ignored while it is still running.
     */
    private var buttonJob: Job? = null

    init {
        supportButtons = supportButtonConfig.showCoach.map { isCoachSupported ->
            listOfNotNull(
                    if (isCoachSupported) SupportButton.COACH_HISTORY else null,
                    SupportButton.TIPS,
                    if (supportButtonConfig.showVideos) SupportButton.VIDEOS else null,
                    SupportButton.FAQ
            )
        }.stateInWhileSubscribed(viewModelScope, emptyList())
        areAnyCoachMessagesUnseen = coachMessagesService.anyUnseenMessagesStateFlow
    }

    fun onSupportButtonClicked(button: SupportButton, activity: Activity) {
        // A second tap made while the first is still in progress is dropped. For example, tapping
        // Videos again while its link request is in flight would otherwise start a second request
        // and launch.
        if (buttonJob?.isActive == true) {
            return
        }

        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // It keeps the activity reference until it finishes.
        buttonJob = viewModelScope.launch() {
            when (button) {
                SupportButton.TIPS -> onTipsButtonClicked()
                SupportButton.FAQ -> onFaqButtonClicked(activity)
                SupportButton.VIDEOS -> onVideosButtonClicked(activity)
                SupportButton.COACH_HISTORY -> onCoachHistoryButtonClicked()
            }
        }
    }

    internal fun onTipsButtonClicked() {
        screenNavigationService.onTipsNavigation()
    }

    internal fun onCoachHistoryButtonClicked() {
        emitEvent(NavigationEvent.Navigate(R.id.navigation_coach_history))
    }

    internal fun onFaqButtonClicked(activity: Activity) {
        // The FAQ link and title come straight from string resources, with no network call.
        val link = applicationContext.getString(R.string.faq_link)
        val title = applicationContext.getString(R.string.faq_title)
        launchUrl(activity, link, title)
    }

    /**
     * This suspends while the videos link is fetched, and only then opens the tab.
     */
    internal suspend fun onVideosButtonClicked(activity: Activity) {
        launchUrl(activity, getVideoSupportLink(), applicationContext.getString(R.string.videos_title))
    }

    private suspend fun getVideoSupportLink(): String {
        val baseLink: String = getBaseVideosSupportLink()
        return getWithUtmSourceQueryParam(baseLink)
    }

    private suspend fun getBaseVideosSupportLink(): String =
            try {
                // The device lookup sits inside the try. If no paired device exists, first()
                // throws and the default link is used.
                val apiDeviceInfo = getApiDeviceInfo()
                networkOperation {
                    val supportLinkResponse = apiCallManager.makeCallToAPI(
                            getVideosLinkApiUrl(),
                            mapOf(
                                    "hitype" to apiDeviceInfo.hiType,
                                    "privatelabel" to apiDeviceInfo.privateLabelString,
                                    "pagetype" to "HowToVideo"
                            ),
                            webUtils.getHeaders()
                    )
                    // A null response makes !! throw, and an empty JSON list makes the parser
                    // throw. Both are caught below and fall back to the default link.
                    parseUrlResponse(supportLinkResponse!!)
                }
            } catch (throwable: Exception) {
                // Cancellation is rethrown so that a cancelled click stops here instead of opening
                // the default link.
                if (throwable is CancellationException) throw throwable
                Log.e("SupportViewModelImpl", "Failed to fetch video link; using default", throwable)
                applicationContext.getString(R.string.videos_link_default)
            }

    private fun getVideosLinkApiUrl(): String {
        return applicationContext.getString(
                when (webConfigurator.environmentType) {
                    // TEST and DEVELOPMENT share the development endpoint, which matches the fixed
                    // device values used for them in getApiDeviceInfo.
                    EnvironmentType.TEST, EnvironmentType.DEVELOPMENT -> R.string.development_videos_api_url
                    EnvironmentType.PRODUCTION -> R.string.production_videos_api_url
                }
        )
    }

    private suspend fun getApiDeviceInfo(): ApiDeviceInfo {
        return when (webConfigurator.environmentType) {
            // Fixed device values outside production
            EnvironmentType.TEST, EnvironmentType.DEVELOPMENT -> ApiDeviceInfo(
                    "067-6549",
                    "No"
            )

            EnvironmentType.PRODUCTION -> {
                // Only the first paired device decides the hitype and privatelabel sent to the
                // API.
                val accessory = pairingManager.getPairedDevices().first()

                return ApiDeviceInfo(
                        accessory.productId.hardwareType,
                        getApiString(accessory.privateLabel)
                )
            }
        }
    }

    /**
     * Maps each PrivateLabel to the text sent as the privatelabel parameter. The when is used as
     * an expression over an enum, so adding an enum value without a branch here will not compile.
     */
    private fun getApiString(privateLabel: PrivateLabel): String =
            when (privateLabel) {
                PrivateLabel.NO -> "No"
                PrivateLabel.NHS -> "NHS"
                PrivateLabel.LAPPERRE -> "Lapperre"
                PrivateLabel.SPEC_SAVER -> "SpecSaver"
                PrivateLabel.VISTA -> "Vista"
                PrivateLabel.COSTCO -> "Costco"
                PrivateLabel.ARGOSY -> "Argosy"
                PrivateLabel.ISTOK -> "Istok"
                PrivateLabel.HANSATON -> "Hansaton"
                PrivateLabel.SELECTIC -> "Selectic"
                PrivateLabel.NOVA_SENSE -> "NovaSense"
                PrivateLabel.AMPLIFON -> "Amplifon"
                PrivateLabel.COSTCO_KIRKLAND -> "CostcoKirkland"
                PrivateLabel.MIRACLE_EAR -> "MiracleEar"
                PrivateLabel.RELATE -> "Relate"
                PrivateLabel.UNKNOWN -> "Unknown"
            }

    private fun parseUrlResponse(response: String): String {
        // The TypeToken keeps the full generic type, which Gson needs to build UrlResponseModel
        // objects instead of generic maps.
        val listType = object : TypeToken<List<UrlResponseModel?>?>() {}.type
        val list: List<UrlResponseModel> = Gson().fromJson(response, listType)
        // Only the first entry's pageUrl is used, and any other entries are ignored.
        return list[0].pageUrl
    }

    private fun getWithUtmSourceQueryParam(link: String?): String {
        val uri = Uri.parse(link)
        return uri.buildUpon().appendQueryParameter("utm_source", "app").build().toString()
    }

    private fun launchUrl(activity: Activity, link: String, title: String) {
        // Any exception from launching, such as no app being able to open the link, is logged with
        // the title and not rethrown.
        try {
            CustomTabsIntent
                    .Builder()
                    .build()
                    .launchUrl(activity, Uri.parse(link))
        } catch (throwable: Exception) {
            platformLogger.log(LogLevel.ERROR, "Failed to launch $title link: ${throwable.message}")
        }
    }

    /**
     * There are no observers to manage, so both hooks are empty.
     */
    override fun registerObservers() {}

    override fun unregisterObservers() {}

    /**
     * Pairs the hitype and privatelabel values that are sent as query parameters.
     */
    private data class ApiDeviceInfo(val hiType: String, val privateLabelString: String)

    /**
     * Gson fills each field by name from one object in the JSON array. Only pageUrl is read.
     */
    data class UrlResponseModel(
            val pageId: String,
            val pageType: String,
            val pageUrl: String
    )
}

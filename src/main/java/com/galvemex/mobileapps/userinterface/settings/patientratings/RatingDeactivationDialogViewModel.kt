/*
 * Backs the deactivation dialog. The typed confirmation code is compared, ignoring case, with a
 * string resource to set isCodeCorrect, and confirming starts an asynchronous deactivation whose
 * result is posted back to the main thread. Bindable properties feed the layout, and a
 * connectivity observer keeps isNetworkConnected current between start and stop. initializeViews
 * must be called before start, which throws otherwise, because later steps use the code field and
 * dialog fragment it stores. On success the view model records the deactivation, clears cached
 * insight features, navigates and dismisses the dialog; listed service errors show the result's
 * message.
 */
package com.galvemex.mobileapps.userinterface.settings.patientratings

import android.view.View
import android.widget.EditText
import androidx.databinding.Bindable
import com.galvemex.mobileapps.patientinsights.DeactivateReceiver
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationResult
import com.galvemex.mobileapps.patientinsights.PatientRatingDeactivationStatus
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.platformabstraction.WebConnectionType
import com.galvemex.mobileapps.platformabstraction.WebConnectivity
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.databinding.RatingdeactivationDialogfragmentBinding
import com.galvemex.mobileapps.patientinsights.impl.InsightsDeactivationHistory
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.settings.insights.InsightFeaturesLocalStore
import javax.inject.Inject

class RatingDeactivationDialogViewModel @Inject internal constructor(
    private val patientRatingService: PatientRatingService,
    private val webConnectivity: WebConnectivity,
    private val insightsDeactivationHistory: InsightsDeactivationHistory,
    private val activityManager: ActivityManager,
    private val insightFeaturesLocalStore: InsightFeaturesLocalStore
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Checked by start() and set only by initializeViews.
     */
    private var areViewsInitialized: Boolean = false

    private lateinit var codeEditText: EditText

    @get:Bindable
    var isCodeCorrect: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(26)
        }

    @get:Bindable
    var isDeactivationInProgress: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(36)
            // Any change to the progress flag clears the error, so a new attempt hides the old
            // message; onDeactivationCompleted therefore clears the flag before it assigns a new
            // message.
            deactivationErrorMessage = ""
        }

    @get:Bindable
    var deactivationErrorMessage: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    @get:Bindable
    var isNetworkConnected: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(96)
        }

    private lateinit var ratingDeactivationDialogFragment: RatingDeactivationDialogFragment

    private val webConnectivityObserver = WebConnectivityObserver()

    /**
     * Resolved through the current activity on every access rather than cached.
     */
    private val deactivationCode: String
        get() = activityManager.currentActivity.getString(R.string.insightsdeactivation_confirmation_code)

    override fun start() {
        super.start()
        ensureViewsAreInitialized()
        registerObservers()
        // Each start resets the bindable state and reads the connection state once; later changes
        // come from the observer registered just before.
        isCodeCorrect = false
        isDeactivationInProgress = false
        deactivationErrorMessage = ""
        isNetworkConnected = webConnectivity.isConnectedToInternet
    }

    override fun stop() {
        super.stop()
        unregisterObservers()
    }

    fun initializeViews(
        binding: RatingdeactivationDialogfragmentBinding,
        ratingDeactivationDialogFragment: RatingDeactivationDialogFragment
    ) {
        codeEditText = binding.myratingdeactivationCodeEdittext
        areViewsInitialized = true
        this.ratingDeactivationDialogFragment = ratingDeactivationDialogFragment
    }

    fun onConfirmButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The flag stays true until a result comes back; if the service delivers null, the
        // receiver skips onDeactivationCompleted and the flag is never cleared.
        isDeactivationInProgress = true
        patientRatingService.deactivateAsync(PatientRatingServiceDeactivateReceiver())
    }

    fun onEnteredCodeChanged() {
        // Example: with a code resource of abc, typing ABC sets true, while abc followed by a
        // space sets false because the text is not trimmed.
        isCodeCorrect = codeEditText.text.toString().equals(deactivationCode, ignoreCase = true)
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    override fun registerObservers() {
        webConnectivity.registerObserver(webConnectivityObserver)
    }

    override fun unregisterObservers() {
        webConnectivity.unregisterObserver(webConnectivityObserver)
    }

    private fun onDeactivationCompleted(result: PatientRatingDeactivationResult?) {
        isDeactivationInProgress = false
        // With result?.status, a null result reaches the null branch; the null and UNKNOWN
        // branches change nothing beyond the progress flag already cleared.
        when (result?.status) {
            PatientRatingDeactivationStatus.SUCCESS -> {
                insightsDeactivationHistory.recordInsightsDeactivation()
                insightFeaturesLocalStore.removeCachedInsightFeatures()
                emitEvent(NavigationEvent.Navigate(R.id.navigation_more))
                ratingDeactivationDialogFragment.dismiss()
            }
            PatientRatingDeactivationStatus.DEACTIVATION_ERROR,
            PatientRatingDeactivationStatus.NETWORK_NOT_AVAILABLE,
            PatientRatingDeactivationStatus.HTTP_ERROR,
            PatientRatingDeactivationStatus.DATABASE_ERROR -> {
                // result is non-null here because its status matched one of these values.
                deactivationErrorMessage = result.message
            }
            null -> {
            }
            PatientRatingDeactivationStatus.UNKNOWN -> {
            }
        }
    }

    private inner class PatientRatingServiceDeactivateReceiver : DeactivateReceiver() {
        override fun receive(result: PatientRatingDeactivationResult?) {
            // Posting to the main thread runs the bindable setters and the dialog dismissal there,
            // whatever thread the service calls back on.
            ThreadHelper.postOnMainThread {
                if (result != null) {
                    onDeactivationCompleted(result)
                }
            }
        }
    }

    private inner class WebConnectivityObserver : com.galvemex.mobileapps.platformabstraction.WebConnectivityObserver() {
        override fun onConnectivityStateChanged(webConnectionType: WebConnectionType?) {
            ThreadHelper.postOnMainThread {
                // WIFI, WWAN and OTHER count as connected; any other type, or null, counts as
                // disconnected.
                isNetworkConnected = webConnectionType == WebConnectionType.WIFI
                        || webConnectionType == WebConnectionType.WWAN
                        || webConnectionType == WebConnectionType.OTHER
            }
        }
    }
}

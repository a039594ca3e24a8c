/*
 * Defines a fixed set of analytics event names as shared Event instances in the companion object.
 * Each instance keeps its name private and returns it from toString, so the text passed to the
 * constructor is what identifies the event. The Kotlin property name does not have to match that
 * text. Adding an event means adding one more property here with the exact string it should carry.
 */
package com.galvemex.mobileapps.analytics.impl

/**
 * The name is private, so in the shown code toString is the only way to read it; anything needing
 * the event's text depends on toString.
 */
open class Event(private val name: String): com.galvemex.mobileapps.analytics.Event() {
    override fun toString() = name

    /**
     * Every entry is created once, when the companion object is first initialised, and is then
     * shared by all callers.
     */
    companion object {
        // App Specific Metrics
        val dataAgreementAccepted = Event("collection_agreement_accepted")
        val pairingNumberOfRetries = Event("pairing_number_of_retries")
        val pairingRetry = Event("pairing_retry")
        val connectingRetry = Event("connecting_retry")
        val volumeControlSliderSplit = Event("volume_control_slider_split")
        val volumeControlSliderJoin = Event("volume_control_slider_join")
        val equalizerAdjusted = Event("equalizer_adjusted")
        val totalOnboardingTime = Event("total_onboarding_time")
        /**
         * The string here is help_opened, without the onboarding prefix that the property name
         * carries.
         */
        val onboardingHelpOpened = Event("help_opened")
        val adsInvalidDateFormat = Event("ads_invalid_date_format")
        val autoOn = Event("auto_on")
        val removeDevices = Event("remove_devices")
        val hfpWideBandEnabled = Event("hfp_support_wide_band_speech")
        /**
         * These three use PascalCase strings, unlike the snake_case entries around them; the
         * string is used exactly as written, so changing its case gives a different event name.
         */
        val bluetoothStreamingEnabled = Event("StreamingEnable")
        val bluetoothStreamingDisabled = Event("StreamingDisable")
        val seeTutorialClicked = Event("StreamingTutorial")
        val tcStreamingCall = Event("tc_streaming_call")
        val automatComfortBoost = Event("automat_comfort_boost")
        val automatClarityBoost = Event("automat_clarity_boost")
        val oapAdd = Event("oap_add")
        val oapSave = Event("oap_save")
        val oapPreviewProgram = Event("oap_preview_program")
        val oapCancel = Event("oap_cancel")
        val oapRemove = Event("oap_remove")
        val accessTinnitusAudioVitality = Event("access_tinnitus_audiovitality")
        val accessTinnitusSilentCloud = Event("access_tinnitus_silentcloud")
        val enablePatientRatings = Event("enable_patient_rating")
        val enableCoachNotifications = Event("enable_coach_notifications")
        val enableSuccessCheck = Event("enable_success_check")
        val listeningEnvironmentTap = Event("ListeningEnvironmentTap")
        val chargeNow = Event("charge_now")
        val displayedBluetoothClassicWarning = Event("displayed_classic_bluetooth_error")
        val balanceWarning = Event("balance_warning_displayed")
        val placementVideoPlayed = Event("placement_video_played")
        val cameraAccepted = Event("camera_permission_accepted")
        val advancedControlOpened = Event("advanced_control_opened")
        val wnrToggled = Event("wnr_toggled")

        /**
         * These cover placement and tuning retries; placementTipsViewed carries the string
         * app_placement_instructions_opened.
         */
        val retryPlacement = Event("retried_placement")
        val adjustTuning = Event("adjust_tuning")
        val placementTipsViewed = Event("app_placement_instructions_opened")

        /**
         * The string says second_phone, which differs from the property's wording.
         */
        val withFittedDevicesOnboardingTime = Event("second_phone_onboarding_time")
        val totalRefittingTime = Event("total_refitting_time")
        val totalRetryPlacementTime = Event("total_retrying_placement_time")

        /**
         * These are increase and decrease pairs for each listening mode, plus on and off events
         * for clarity boost.
         */
        val relaxExternalIncrease = Event("relax_external_increase")
        val relaxExternalDecrease = Event("relax_external_decrease")
        val relaxSmoothClearIncrease = Event("relax_smooth_clear_increase")
        val relaxSmoothClearDecrease = Event("relax_smooth_clear_decrease")
        val communicationSmoothClearIncrease = Event("communication_smooth_clear_increase")
        val communicationSmoothClearDecrease = Event("communication_smooth_clear_decrease")
        val streamingSmoothClearIncrease = Event("stream_smooth_clear_increase")
        val streamingSmoothClearDecrease = Event("stream_smooth_clear_decrease")
        val earbudControlsView = Event("earbud_controls_view")
        val clarityBoostOn = Event("clarity_boost_on")
        val clarityBoostOff = Event("clarity_boost_off")


        // payload, logdata events
        val backgroundOperationStarted = Event("BackgroundOperationStarted")
        /**
         * Background logging outcomes use PascalCase strings, with a start, success and fail
         * triple for health data and another for monitoring data.
         */
        val healthDataLoggingStart = Event("HealthDataLoggingStart")
        val healthDataLoggingSuccess = Event("HealthDataLoggingSuccess")
        val healthDataLoggingFail = Event("HealthDataLoggingFail")
        val monitoringDataLoggingStart = Event("MonitoringDataLoggingStart")
        val monitoringDataLoggingSuccess = Event("MonitoringDataLoggingSuccess")
        val monitoringDataLoggingFail = Event("MonitoringDataLoggingFail")
        val payloadUploadFailed = Event("PayloadUploadFailed")
        val monitoringDataLoggingInactivity = Event("NoMonitoringDataLoggingTriggered")
        /**
         * Unlike monitoringDataLoggingInactivity above, this uses a snake_case string without the
         * health prefix.
         */
        val healthDataLoggingInactivity = Event("no_data_logging_triggered")
    }
}

/*
 * Drives a dialog that presents an FX notification. initializeViews picks a button action from the
 * response type, loads Lottie or image media, fills in the title and body, and reports an OPEN
 * action to fxService when a response id exists. A button click acts on the stored action. Every
 * action except MEDIA dismisses the dialog, and each click reports an INTERACT action. MEDIA plays
 * the notification's action value as a progressive video in an ExoPlayer owned here, and stop
 * releases that player. start and stop bracket a time measurement that is logged as an analytics
 * event.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.patientinsights.fx.ActionType
import com.galvemex.mobileapps.patientinsights.fx.FxService
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.FxResponseErrorEvent
import com.galvemex.mobileapps.userinterface.FxResponseTimeEvent
import com.galvemex.mobileapps.userinterface.OpenedFxResponseNotificationEvent
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.databinding.FxDialogFragmentBinding
import com.galvemex.mobileapps.userinterface.notification.Notification
import com.galvemex.mobileapps.userinterface.notification.ResponseType
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* A view model class used to represent and operate upon a presented FX notification */
class NotificationViewModel @Inject internal constructor(
    private val platformLogger: PlatformLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val activityManager: ActivityManager,
    private val screenNavigationService: ScreenNavigationService,
    private val fxService: FxService
) : NotificationViewModelBase() {

    /**
     * Set to true only after initializeViews has finished every setup step.
     */
    private var areViewsInitialized: Boolean = false
    /**
     * Null until showVideo first runs. Each showVideo call replaces it with a fresh player.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Zero means start never ran. For example, start at 1000 ms and stop at 4500 ms logs a
     * duration of 3500 ms.
     */
    private var startTimeMillis: Long = 0L

    /**
     * Defaults to CLOSE until parseActionButton runs. onActionButtonClicked and all three bindable
     * getters read it.
     */
    private var buttonAction: FxAction = FxAction.CLOSE

    override fun start() {
        super.start()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun stop() {
        super.stop()
        // Frees the player's decoding resources once the dialog stops.
        exoPlayer?.release()
        // Skips logging when start was never called, so no duration is measured from zero.
        if (startTimeMillis > 0L) {
            val durationMs = System.currentTimeMillis() - startTimeMillis
            analyticsLogger.logEvent(FxResponseTimeEvent(durationMs.toDuration(DurationUnit.MILLISECONDS)))
        }
    }

    override fun initializeViews(dialogFragment: DialogFragment, notification: Notification, binding: FxDialogFragmentBinding) {
        super.initializeViews(dialogFragment, notification, binding)
        val responseType: ResponseType = notification.responseType
        val rid = notification.responseId
        // Logged whether or not a response id exists.
        analyticsLogger.logEvent(OpenedFxResponseNotificationEvent(responseType, rid))

        // A null or empty id sends no OPEN report. The call is launched in viewModelScope, so view
        // setup does not wait for it.
        if (!rid.isNullOrEmpty()) {
            viewModelScope.launch {
                fxService.sendUserActionOnCoachNotification(rid, ActionType.OPEN)
            }
        }
        // buttonAction must be set before notifyChange, because the bindable getters compute their
        // values from it.
        parseActionButton(responseType)
        updateContent(notification)
        notifyChange()

        areViewsInitialized = true
    }

    /**
     * The when is exhaustive over ResponseType, so a new type will not compile until it is mapped
     * here. Only the media, link and navigation prompts get an action other than CLOSE.
     */
    private fun parseActionButton(contentType: ResponseType) {
        buttonAction = when (contentType) {
            ResponseType.RatingResponse -> FxAction.CLOSE
            ResponseType.PromptResponse -> FxAction.CLOSE
            ResponseType.SupportMediaPromptResponse -> FxAction.MEDIA
            ResponseType.LinkPromptResponse -> FxAction.OPEN_PAGE
            ResponseType.NavigationPromptResponse -> FxAction.NAVIGATE_TO_SCREEN
            ResponseType.AsyncDS -> FxAction.CLOSE
        }
    }

    private fun showVideo() {
        // Hides the other media and shows the video surface before the player exists. The image
        // cover therefore drops at once.
        isLottieVisible = false
        isImageViewVisible = false
        isVideoVisible = true
        notifyChange()

        // Without a window context no player is built, and the error state is shown instead.
        val context = activityManager.getCurrentActivity().window?.context
        if (context == null) {
            displayError()
            return
        }

        // Releases any earlier player, so repeated taps from the placeholder or the button leave
        // only one player alive.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(DefaultLoadControl())
            .setRenderersFactory(DefaultRenderersFactory(context))
            .build()

        // A MEDIA notification must carry an action value, because a null one throws here.
        val uri = Uri.parse(notification.actionValue!!)
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val mediaSource = ProgressiveMediaSource.Factory(
            DefaultDataSourceFactory(context, userAgent),
            DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(uri))

        exoPlayer?.prepare(mediaSource)
        // Zoom fills the view and crops the video rather than letterboxing it.
        videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Playback begins on its own once enough data has buffered.
        exoPlayer?.setPlayWhenReady(true)
        videoView.player = exoPlayer
    }

    private fun updateContent(notification: Notification) {
        // mediaType is matched exactly. Any other value, null included, logs a warning and
        // dismisses the dialog, but the title and body below are still assigned.
        when (notification.mediaType) {
            "Lottie" -> {
                isLottieVisible = true
                isImageViewVisible = false
                isVideoVisible = false
                animationView.setAnimationFromUrl(notification.mediaUri)
            }
            "Image" -> {
                isLottieVisible = false
                isImageViewVisible = true
                isVideoVisible = false
                Picasso.get().load(notification.mediaUri).into(imageView)
            }
            else -> {
                platformLogger.log(LogLevel.WARNING, "Unknown content type: ${notification.mediaType}")
                dialogFragment.dismiss()
            }
        }

        // A null title or body throws a NullPointerException.
        title = notification.contentTitle!!
        body = notification.contentBody!!
    }

    private fun navigateToScreen() {
        // buttonText resolves the same action value through fromString, so the label and the
        // destination agree.
        screenNavigationService.navigateToScreen(FxNavigation.fromString(notification.actionValue))
    }

    private fun navigateToWeb() {
        // Any exception, such as a null action value or a failed launch, is caught and only
        // logged. The caller still dismisses the dialog.
        try {
            val actionValue: String = notification.actionValue!!
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(activityManager.getCurrentActivity(), Uri.parse(actionValue))
        } catch (e: Exception) {
            platformLogger.log(LogLevel.ERROR, "Failed to launch FX:Prompt link:  + ${e.message}")
        }
    }

    override fun onActionButtonClicked(view: View) {
        when (buttonAction) {
            FxAction.CLOSE -> dialogFragment.dismiss()
            FxAction.NAVIGATE_TO_SCREEN -> navigateToScreen()
            FxAction.MEDIA -> showVideo()
            FxAction.OPEN_PAGE -> navigateToWeb()
        }
        // MEDIA keeps the dialog open, because the video plays inside it.
        if (buttonAction != FxAction.MEDIA) {
            dialogFragment.dismiss()
        }
        // INTERACT is reported on every click, repeated MEDIA taps included, off the main thread
        // on Dispatchers.Default.
        notification.responseId?.let { responseId ->
            if (responseId.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.Default) {
                    fxService.sendUserActionOnCoachNotification(responseId, ActionType.INTERACT)
                }
            }
        }
    }

    /**
     * Starts the video whatever the stored button action is.
     */
    override fun onVideoPlaceholderClicked(view: View) {
        showVideo()
    }

    /**
     * The backing field is never read. The getter recomputes the label from buttonAction on every
     * read. For example, NAVIGATE_TO_SCREEN with a target of TIPS yields prompt_button_tips.
     * OPEN_PAGE and USAGE share the prompt_button_title string.
     */
    @Bindable
    override var buttonText: String = ""
        get() {
            return when (buttonAction) {
                FxAction.CLOSE -> activityManager.getCurrentActivity().getString(R.string.all_close)
                FxAction.NAVIGATE_TO_SCREEN -> {
                    val target = FxNavigation.fromString(notification.actionValue)
                    when (target) {
                        FxNavigation.HOME -> activityManager.getCurrentActivity().getString(R.string.prompt_button_home)
                        FxNavigation.RATING -> activityManager.getCurrentActivity().getString(R.string.prompt_button_rating)
                        FxNavigation.USAGE -> activityManager.getCurrentActivity().getString(R.string.prompt_button_title)
                        FxNavigation.TIPS -> activityManager.getCurrentActivity().getString(R.string.prompt_button_tips)
                        FxNavigation.UNKNOWN -> activityManager.getCurrentActivity().getString(R.string.prompt_button_generic)
                    }
                }
                FxAction.MEDIA -> activityManager.getCurrentActivity().getString(R.string.prompt_button_media)
                FxAction.OPEN_PAGE -> activityManager.getCurrentActivity().getString(R.string.prompt_button_title)
            }
        }

    /**
     * Shown for every action except CLOSE, since in those cases the main button does something
     * other than close.
     */
    @Bindable
    override var displaySecondaryClose: Boolean = false
        get() {
            return when (this.buttonAction) {
                FxAction.CLOSE -> false
                FxAction.NAVIGATE_TO_SCREEN -> true
                FxAction.MEDIA -> true
                FxAction.OPEN_PAGE -> true
            }
        }

    /**
     * Only MEDIA covers the media. The cover disappears after showVideo sets isVideoVisible and
     * calls notifyChange.
     */
    @Bindable
    override var isImageCoverVisible: Boolean = false
        get() {
            return when (this.buttonAction) {
                FxAction.CLOSE -> false
                FxAction.NAVIGATE_TO_SCREEN -> false
                FxAction.MEDIA -> !isVideoVisible // Only cover the media while the video is hidden
                FxAction.OPEN_PAGE -> false
            }
        }

    /**
     * Logs the error event, hides the Lottie view and replaces the title with an error string. The
     * video visibility set by showVideo is left as it is.
     */
    private fun displayError() {
        analyticsLogger.logEvent(FxResponseErrorEvent)

        isLottieVisible = false
        title = activityManager.getCurrentActivity().getString(R.string.fxresponse_error)
        notifyChange()
    }
}

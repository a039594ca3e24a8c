/*
 * Holds the text and visibility state a notification dialog binds to, together with the dialog,
 * its notification and its animation, image and video views. initializeViews fills every lateinit
 * reference from the binding, so it must run before the close handler or any of those fields is
 * used. Subclasses can override the open properties and the action and video handlers, which do
 * nothing here.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx

import android.view.View
import android.widget.ImageView
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.databinding.FxDialogFragmentBinding
import com.galvemex.mobileapps.userinterface.notification.Notification

open class NotificationViewModelBase : ViewModelBase() {
    lateinit var dialogFragment: DialogFragment
    lateinit var notification: Notification
    lateinit var animationView: LottieAnimationView
    lateinit var imageView: ImageView
    lateinit var videoView: StyledPlayerView
    lateinit var controlView: StyledPlayerControlView

    @Bindable
    var title: String = ""

    @Bindable
    var body: String = ""

    @Bindable
    open var buttonText: String = ""

    @Bindable
    var isLottieVisible: Boolean = true

    @Bindable
    var isImageViewVisible: Boolean = false

    @Bindable
    open var isImageCoverVisible: Boolean = false

    @Bindable
    var isVideoVisible: Boolean = false

    @Bindable
    open var displaySecondaryClose: Boolean = false

    open fun initializeViews(
        dialogFragment: DialogFragment, notification: Notification, binding: FxDialogFragmentBinding
    ) {
        this.dialogFragment = dialogFragment
        this.notification = notification

        animationView = binding.notificationAnimationView
        imageView = binding.notificationImageView
        videoView = binding.videoView
        controlView = binding.controls
    }

    open fun onActionButtonClicked(view: View) { // intentionally empty
    }

    /**
     * Relies on initializeViews having set dialogFragment; reading it before then throws.
     */
    fun onCloseButtonClicked(view: View) = dialogFragment.dismiss()

    open fun onVideoPlaceholderClicked(view: View) { // intentionally empty
    }
}

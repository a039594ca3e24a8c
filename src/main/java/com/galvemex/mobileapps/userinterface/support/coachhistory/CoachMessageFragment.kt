/*
 * Shows one coach message on a Compose screen. The message arrives as a parcelable argument in the
 * bundle built by createNavigationEvent. onCreate reads that argument, builds the view model
 * through the injected factory and starts handling its navigation events. onCreateView then gives
 * the message, the action label and the view model's handlers to the CoachMessage composable, so
 * it relies on onCreate having set viewModel first.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CoachMessageFragment : Hilt_CoachMessageFragment<CoachMessageViewModel>() {
    companion object {
        private const val COACH_MESSAGE_KEY = "CoachMessageFragment.COACH_MESSAGE_KEY"

        val navigationObject = NavigationObject(
            nameResourceId = R.string.coach_history_title
        )

        /**
         * Callers open this screen with this event; the bundle key here and the one read in
         * coachMessage are the same constant, so both sides stay in step.
         */
        fun createNavigationEvent(message: CoachMessageItem) =
            NavigationEvent.NavigateWithBundle(
                R.id.navigation_coach_message,
                Bundle().apply {
                    putParcelable(
                        COACH_MESSAGE_KEY,
                        message
                    )
                }
            )
    }

    /**
     * Filled by field injection and used in onCreate to build a view model bound to this
     * fragment's message.
     */
    @Inject
    lateinit var coachMessageViewModelFactory: CoachMessageViewModel.Factory

    /**
     * Lazy, so the arguments are read on first use rather than at construction; `!!` throws if the
     * bundle holds no message under this key.
     */
    private val coachMessage: CoachMessageItem by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            COACH_MESSAGE_KEY,
            CoachMessageItem::class.java
        )!!
    }

    override fun getManualScreenName(): ManualScreenName = ManualScreenName.COACH_MESSAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate builds a new view model from the factory, tied to the message taken from
        // the arguments.
        viewModel = coachMessageViewModelFactory.create(coachMessage)
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.optimaThemeComposeView(container) {

        CoachMessage(
            coachMessage = this.coachMessage,
            viewModel.getActionStringId(),
            viewModel::onClickAction,
            viewModel::deleteCoachMessage,
            viewModel::setUserFeedback,
        )
    }
}

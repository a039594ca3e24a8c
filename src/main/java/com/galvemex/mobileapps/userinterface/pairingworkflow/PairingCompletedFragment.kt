/*
 * Plays the pairing-completed animation and then reports to its view model. Hilt injects the view
 * model, and onCreate sets it. onCreateView inflates the view and starts the animation. The
 * animation's end action waits two seconds before calling onAnimationFinished, which schedules
 * background events and tells the pairing workflow manager that the screen is done.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.PairingCompletedFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import jakarta.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PairingCompletedFragment : Hilt_PairingCompletedFragment<PairingCompletedViewModel>() {

    override fun getManualScreenName() = ManualScreenName.PAIRING_COMPLETED

    @Inject
    lateinit var pairingCompletedViewModel: PairingCompletedViewModel

    /**
     * The view model is set here so that it is in place before onCreateView runs and before the
     * animation end action reads viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(pairingCompletedViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PairingCompletedFragmentBinding.inflate(inflater, container, false)
        // Animates translationY toward 0 over a duration read from resources, and the end action
        // runs once the animation completes.
        binding.pairingCompletedAnimation
            .animate()
            .translationY(0f)
            .setDuration(getPairingCompleteAnimationDurationMillis())
            .withEndAction {
                // Running the two-second wait in lifecycleScope cancels it if the fragment is
                // destroyed first, and then onAnimationFinished is never called.
                lifecycleScope.launch {
                    // Starts event 2 seconds after animation has ended
                    delay(2000)
                    viewModel.onAnimationFinished()
                }
            }

        return binding.root
    }

    /**
     * Reads the duration as an integer resource in milliseconds and widens it to Long for
     * setDuration; requireContext throws if the fragment is not attached.
     */
    private fun getPairingCompleteAnimationDurationMillis(): Long {
        return requireContext().resources
            .getInteger(R.integer.pairing_complete_animation_duration_ms)
            .toLong()
    }
}

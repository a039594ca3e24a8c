package com.galvemex.mobileapps.userinterface.startup

import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.lifecycleScope
import com.galvemex.mobileapps.userinterface.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Entry activity that shows the splash screen and afterwards either opens the notification
 * contained in the launch intent or starts the onboarding.
 */
@AndroidEntryPoint
class RoutingActivity : Hilt_RoutingActivity() {

    @Inject
    lateinit var viewModel: RoutingViewModel

    /**
     * Routing waits on this; if it is not completed within the splash total duration, routing goes
     * ahead anyway.
     */
    val splashscreenFinished = CompletableDeferred<Unit>()

    /**
     * Lazy because resources can be read only once the activity has a context, not at
     * construction.
     */
    private val splashScreenTotalDurationMillis: Int by lazy {
        resources.getInteger(R.integer.splash_screen_total_duration_ms)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // core-splashscreen requires the install before super.onCreate, so the post-splash theme
        // is in place before the base activity's creation.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        handleSplashScreen(splashScreen)
    }

    private fun handleSplashScreen(splashScreen: SplashScreen) {
        // Routing runs once the splash has finished or its total duration has elapsed, whichever
        // comes first.
        lifecycleScope.launch {
            waitForSplashscreenOrTimeout()

            viewModel.onSplashScreenAnimationFinished(intent)
        }

        // Plays the splash screen exit for whatever remains of its total duration.
        splashScreen.setOnExitAnimationListener { splashScreenView ->
            val remainingSplashScreenTime = remainingSplashScreenMillis(splashScreenView)

            lifecycleScope.launch {
                splashScreenView.playSplashScreenExit(
                    remainingSplashScreenTime,
                    this@RoutingActivity
                )
            }
        }
    }

    private suspend fun waitForSplashscreenOrTimeout() {
        val timeout = splashScreenTotalDurationMillis.toDuration(DurationUnit.MILLISECONDS)

        // await yields Unit, so null here means only that the timeout expired.
        if (withTimeoutOrNull(timeout) { splashscreenFinished.await() } == null) {
            Log.w("RoutingActivity", "Timeout waiting for SplashScreen")
        }
    }

    /**
     * Example: total 1000 ms and icon animation started 300 ms ago gives 700. Once more than the
     * total has passed, the result is negative.
     */
    private fun remainingSplashScreenMillis(splashScreenView: SplashScreenViewProvider): Long {
        val remainingSplashScreenTime =
            splashScreenTotalDurationMillis - (System.currentTimeMillis() - splashScreenView.iconAnimationStartMillis)
        return remainingSplashScreenTime
    }
}

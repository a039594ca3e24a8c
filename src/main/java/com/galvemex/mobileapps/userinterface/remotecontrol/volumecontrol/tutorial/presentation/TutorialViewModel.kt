/*
 * Supplies the volume-control tutorial with an ordered list of tips, each pairing a raw animation
 * resource with title and description string resources. getTipsList reads the app mode on every
 * call and picks one of two builders, each creating a fresh list; both append one extra tip when
 * Application.isOptimaFlavor is true.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.presentation

import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.data.TipItem

/**
 * Keeps no state itself; the mode is asked for anew on each call, so a mode change shows up on the
 * next request.
 */
class TutorialViewModel(private val appModeManager: AppModeManager) : ViewModelBase() {

    /**
     * Only AppMode.ADVANCED selects the regular set and every other mode falls to the simple set,
     * so ADVANCED yields four tips, or five with the flag, and other modes yield two, or three.
     */
    fun getTipsList(): List<TipItem> {
        return when (appModeManager.getAppMode()) {
            AppMode.ADVANCED -> generateTipsForRegularMode()
            else -> generateTipsForSimpleMode()
        }
    }

    /**
     * List order follows the tip numbers, each tip using its matching regular animation, title and
     * description.
     */
    private fun generateTipsForRegularMode(): List<TipItem> {
        return mutableListOf(
            TipItem(
                lottieAnimation = R.raw.tip1_regular,
                title = R.string.tutorialvolumecontrol1_title,
                description = R.string.tutorialvolumecontrol1_description
            ),
            TipItem(
                lottieAnimation = R.raw.tip2_regular,
                title = R.string.tutorialvolumecontrol2_title,
                description = R.string.tutorialvolumecontrol2_description
            ),
            TipItem(
                lottieAnimation = R.raw.tip3_regular,
                title = R.string.tutorialvolumecontrol3_title,
                description = R.string.tutorialvolumecontrol3_description
            ),
            TipItem(
                lottieAnimation = R.raw.tip4_regular,
                title = R.string.tutorialvolumecontrol4_title,
                description = R.string.tutorialvolumecontrol4_description
            )
        ).apply {
            // With the flag, tip 5 goes last, after the four fixed tips.
            if (Application.isOptimaFlavor) {
                add(
                    TipItem(
                        lottieAnimation = R.raw.tip5_regular,
                        title = R.string.tutorialvolumecontrol5_title,
                        description = R.string.tutorialvolumecontrol5_description
                    )
                )
            }
        }
    }

    /**
     * Simple tips reuse the regular titles but take the simple descriptions and animations.
     */
    private fun generateTipsForSimpleMode(): List<TipItem> {
        return mutableListOf(
            TipItem(
                lottieAnimation = R.raw.tip1_simple,
                title = R.string.tutorialvolumecontrol1_title,
                description = R.string.tutorialvolumecontrol1_simple_description
            ),
            TipItem(
                lottieAnimation = R.raw.tip2_simple,
                title = R.string.tutorialvolumecontrol2_title,
                description = R.string.tutorialvolumecontrol2_simple_description
            )
        ).apply {
            // With the flag, tip 3 is appended, giving three simple tips instead of two.
            if (Application.isOptimaFlavor) {
                add(
                    TipItem(
                        lottieAnimation = R.raw.tip3_simple,
                        title = R.string.tutorialvolumecontrol3_title,
                        description = R.string.tutorialvolumecontrol3_simple_description
                    )
                )
            }
        }
    }
}

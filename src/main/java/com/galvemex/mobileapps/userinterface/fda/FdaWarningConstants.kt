package com.galvemex.mobileapps.userinterface.fda

/**
 * Argument keys of the warnings screen, read from its arguments or its activity's intent.
 */
object FdaWarningConstants {
    const val navigateToNextFragmentKey = "navigateToNextFragmentKey"
    const val displayUserControlsKey = "displayUserControlsKey"
    const val displayViewTitle = "displayViewTitle"
}

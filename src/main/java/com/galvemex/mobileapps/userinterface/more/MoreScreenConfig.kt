/*
 * Holds one More-screen setting: whether the warning title is displayed.
 */
package com.galvemex.mobileapps.userinterface.more

data class MoreScreenConfig(
    val displayFdaWarningTitle: Boolean
)

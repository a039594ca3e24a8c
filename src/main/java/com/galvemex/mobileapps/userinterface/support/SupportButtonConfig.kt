/*
 * Contract for the support screen's options: a coach flag that can change over time and a fixed
 * videos flag.
 */
package com.galvemex.mobileapps.userinterface.support

import kotlinx.coroutines.flow.Flow

interface SupportButtonConfig {
    val showCoach: Flow<Boolean>

    val showVideos: Boolean
}

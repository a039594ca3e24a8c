/*
 * Contract for the HD finder feature: observable enabled and permission state, control of
 * enabling, context-dependent location collection and activation logging.
 */
package com.galvemex.hdfinder.api

import kotlinx.coroutines.flow.StateFlow

interface HDFinderManager {

    val isHDFinderEnabled: StateFlow<Boolean?>

    fun isLocationPermissionGranted(): StateFlow<Boolean>

    fun setHDFinderEnabled(isEnabled: Boolean?)

    suspend fun collectLocationIfPossible(context: LocationCollectionContext)

    fun logHDFinderActivated()
}

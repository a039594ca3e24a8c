/*
 * Starts foreground location collection once, when the single instance is first created.
 */
package com.galvemex.mobileapps.userinterface.hdfinder

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.api.LocationCollectionContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class ForegroundLocationTracker @Inject constructor(
    hdFinderManager: HDFinderManager
) {
    init {

        // GlobalScope keeps this collection apart from any screen or view model lifecycle.
        GlobalScope.launch {
            hdFinderManager.collectLocationIfPossible(LocationCollectionContext.FOREGROUND)
        }
    }
}

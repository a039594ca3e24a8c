package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.serviceobservers

import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.mobileapps.application.WearingTime
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import java.util.Date

/**
 * The wearing time observer
 *
 * @property isAvailableSideCollection boolean about availability of wearing time per side will be updated
 * @property wearingTimeDurationSideCollection wearing time duration per side will be updated
 * @property lastVisitDateSideCollection wearing time last visit date per side will be updated
 * @property onUpdated the handler that should be processed when wearing time changes
 * @constructor Creates a new instance of [WearingTimeServiceObserver]
 */
internal class WearingTimeServiceObserver(private val isAvailableSideCollection: SideCollection<Boolean>,
                                              private val wearingTimeDurationSideCollection: SideCollection<Double>,
                                              private val lastVisitDateSideCollection: SideCollection<Date>,
                                              private val onUpdated: (() -> Unit)) : com.galvemex.mobileapps.application.WearingTimeServiceObserver() {

    /**
     * Handles wearing time change
     */
    override fun onStateChanged(leftWearingTime: WearingTime?, rightWearingTime: WearingTime?) {
        // The side collections and the handler are only written and called on the main thread,
        // whichever thread reports the change.
        ThreadHelper.postOnMainThread {
            updateWearingTime(SideCollection(leftWearingTime, rightWearingTime))
        }
    }

    private fun updateWearingTime(wearingTime: SideCollection<WearingTime>) {
        for (side in Side.values()) {
            // A null wearing time for a side is skipped, leaving that side's previous values in
            // place and raising no update.
            wearingTime.getSideItem(side)?.let {
                isAvailableSideCollection.setSideItem(side, it.isAvailable)
                wearingTimeDurationSideCollection.setSideItem(side, it.averageHoursOfOperationSinceLastLoggingReset)
                lastVisitDateSideCollection.setSideItem(side, it.lastLoggingResetTime)
                // Runs once per side that has a value, so a change reporting both sides calls the
                // handler twice, after each side is written.
                onUpdated()
            }
        }
    }

}

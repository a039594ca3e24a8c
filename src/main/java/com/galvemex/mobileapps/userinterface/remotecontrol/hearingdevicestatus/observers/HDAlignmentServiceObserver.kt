/*
 * Turns each HD alignment state change into a dialog request. The conflict set, which may be null,
 * is logged at VERBOSE and passed on unchanged to
 * HearingDevicesDialogProvider.createAndShowHDAlignmentErrorDialog.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.observers

import com.galvemex.mobileapps.application.HDAlignmentConflict
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider
import java.util.HashSet

internal class HDAlignmentServiceObserver(
        private val hearingDevicesDialogProvider: HearingDevicesDialogProvider,
        private val platformLogger: PlatformLogger)
    : com.galvemex.mobileapps.application.HDAlignmentServiceObserver() {

    override fun onStateChanged(conflicts: HashSet<HDAlignmentConflict>?) {
        // Nothing is filtered here: a null or empty set still reaches the dialog provider, so any
        // handling of those cases is left to it. Both steps run in the block given to
        // ThreadHelper.postOnMainThread.
        ThreadHelper.postOnMainThread {
            platformLogger.log(LogLevel.VERBOSE, "HearingDeviceStatusViewModel: Received new HD Alignment Conflicts: ${conflicts}")
            hearingDevicesDialogProvider.createAndShowHDAlignmentErrorDialog(conflicts)
        }
    }
}

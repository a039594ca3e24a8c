/*
 * Wraps one fitting session as a message center row, giving the layout its state, short title and
 * creation date. A click packs the session id and remote display number into a Bundle and passes
 * it to the callback given at construction. The display number stays 0 unless
 * setRemoteFittingDisplayNumber is called for a remote session. isFirstUnread is set by the
 * adapter during binding, and no observers are registered.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayDate
import com.galvemex.mobileapps.userinterface.asyncds.common.getShortDisplayTitle
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionState
import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSessionType

class MessageCenterItemViewModel(
    private val context: Context,
    private val fittingSession: FittingSession,

    private val onItemClicked: (Bundle) -> Unit
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Only markIfFirstUnreadFitting sets this, and nothing here sets it back to false.
     */
    var isFirstUnread = false
        private set

    /**
     * Used both in the displayed title and in the click bundle, so both show 0 until a remote
     * number is set.
     */
    private var remoteFittingDisplayNumber = 0

    fun getFittingSessionState(): FittingSessionState = fittingSession.state

    fun getFittingSessionTitle(): String {
        return fittingSession.getShortDisplayTitle(context, remoteFittingDisplayNumber)
    }

    fun getCreationDate(): String {
        return fittingSession.createdDate.getDisplayDate(context)
    }

    fun onItemClicked() {
        // The receiving side must read these same string keys to recover the session id and
        // display number.
        val bundle = bundleOf(
            "ads_message_details_session_id" to fittingSession.id,
            "ads_message_details_display_number" to remoteFittingDisplayNumber
        )
        onItemClicked.invoke(bundle)
    }

    fun markIfFirstUnreadFitting(iterablePosition: Int) {
        // Both conditions must hold: the row is at position 0 and its session is PENDING.
        if (iterablePosition == 0 && getFittingSessionState() == FittingSessionState.PENDING) {
            isFirstUnread = true
        }
    }

    fun setRemoteFittingDisplayNumber(fittingNumber: Int) {
        // Numbers given for non-remote sessions are ignored, so their title and bundle keep 0.
        if (fittingSession.sessionType == FittingSessionType.REMOTE_SESSION) {
            remoteFittingDisplayNumber = fittingNumber
        }
    }

    /**
     * Left empty because this row observes nothing.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }
}

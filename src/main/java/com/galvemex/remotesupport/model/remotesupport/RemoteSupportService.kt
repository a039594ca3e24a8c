/*
 * Drives the session's state from three sources: room changes, conference changes and fitting
 * errors, each received as an observer and posted to the main-looper handler before it is acted
 * on. Every state change goes through change(), which tells the registered observers and, on
 * VERIFYING_PIN_CODE, first hands them the conference's code. Stopping unbinds from fitting,
 * conference and room, and reaches STOPPED only once the room reports STOPPED. The connection info
 * setters keep one growing map and send all of it each time.
 */
package com.galvemex.remotesupport.model.remotesupport

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.galvemex.remotesupport.common.dto.ConnectionInfo
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.model.authentication.RSAuthentication
import com.galvemex.remotesupport.model.conference.Conference
import com.galvemex.remotesupport.model.fitting.Fitting
import com.galvemex.remotesupport.model.fitting.FittingObserver
import com.galvemex.remotesupport.model.room.Room
import com.galvemex.remotesupport.model.room.RoomObserver
import java.util.HashMap

/**
 * The remote support session (on the main thread): start() waits in the room for a care
 * professional (LOOKING_FOR_HCP), who calls (CALLING_HCP); accepting starts the conference
 * (STARTING, VERIFYING_PIN_CODE, CONFERENCE, with the fitting server running during the
 * conference). The care professional leaving, an error or stop() ends it (STOPPING, STOPPED).
 */
class RemoteSupportService(
    private val authentication: RSAuthentication,
    private val room: Room,
    private val conference: Conference,
    private val fitting: Fitting,
) : RoomObserver, Conference.Observer, FittingObserver {
    private val handler = Handler(Looper.getMainLooper())
    private val observers = mutableListOf<RemoteSupportObserver>()
    private var state = RemoteSupportState.STOPPED
    /**
     * Last room state seen; it lets stop() finish at once when the room is already STOPPED.
     */
    private var roomState = GeneralState.STOPPED
    /**
     * Set from the room info on each STARTED report and cleared in stopped().
     */
    private var hcpInfo: RemoteSupportStatus.HcpInfo? = null
    /**
     * Collects every key set so far, so each send carries all of them: after setBatteryStatus(0.8)
     * and then setInterruption(true), the second send holds both batteryStatus and interruption.
     */
    private val connectionInfo = mutableMapOf<String, Any?>()

    private val status get() = RemoteSupportStatus(state, hcpInfo)

    fun registerObserver(observer: RemoteSupportObserver): Boolean {
        // An observer that is already registered returns true without being initialized again.
        if (observer in observers) return true
        if (!observer.initializeRemoteSupportStatus(status)) return false
        observers += observer
        return true
    }

    fun unregisterObserver(observer: RemoteSupportObserver) = observers.remove(observer)

    /** Signs in with the token and waits for a care professional in the room (the rendezvous id). */
    fun start(authenticationToken: String, roomId: String) {
        // Only a STOPPED session can start; otherwise the call is only logged.
        if (state != RemoteSupportState.STOPPED) {
            Model.Log.w(TAG, "start() state: $state".toPublic())
            return
        }
        authentication.setToken(authenticationToken)
        room.setRoomId(roomId)
        room.registerObserver(this)
        // LOOKING_FOR_HCP is set before binding, so the room's posted STARTED report finds that
        // state and moves the session to CALLING_HCP.
        change(RemoteSupportState.LOOKING_FOR_HCP, null)
        room.bindObserver(this)
    }

    fun acceptHcpWithViewAndMedia(container: ViewGroup, audioMuted: Boolean, videoMuted: Boolean) {
        if (state != RemoteSupportState.CALLING_HCP) {
            Model.Log.w(TAG, "acceptHcpWithViewAndMedia() state: $state".toPublic())
            return
        }
        // The view is set first because Conference.starting() fails without a container.
        conference.setView(container, audioMuted, videoMuted)
        change(RemoteSupportState.STARTING, null)
        conference.bindObserver(this)
    }

    fun stop() = stop(null)

    fun setConnectionStrength(strength: Int) = sendConnectionInfo("connectionStrength", strength)

    fun setInternetReachability(status: InternetReachabilityStatus) {
        // Carrier and connection type are stored without a send of their own; they go out with the
        // reachability send below.
        connectionInfo["carrier"] = status.carrier
        connectionInfo["connectionType"] = status.connectionType
        sendConnectionInfo("internetReachability", status.reachability.name)
    }

    fun setBatteryStatus(charge: Double) = sendConnectionInfo("batteryStatus", charge)

    fun setApplicationInBackground(inBackground: Boolean) = sendConnectionInfo("applicationInBackground", inBackground)

    fun setInterruption(interruption: Boolean) = sendConnectionInfo("interruption", interruption)

    private fun sendConnectionInfo(key: String, value: Any?) {
        connectionInfo[key] = value
        // toMap() sends a copy, so later setters do not change what was already sent.
        room.sendConnectionInfo(ConnectionInfo(connectionInfo.toMap()))
    }

    private fun stop(error: RemoteSupportError?) {
        // Once stopping has begun, further stops are ignored.
        if (state == RemoteSupportState.STOPPED || state == RemoteSupportState.STOPPING) return
        change(RemoteSupportState.STOPPING, error)
        fitting.unbindObserver(this)
        conference.unbindObserver(this)
        room.unbindObserver(this)
        authentication.resetToken(null)
        // Otherwise the session reaches STOPPED only when the room's STOPPED report arrives in
        // roomChanged().
        if (roomState == GeneralState.STOPPED) stopped()
    }

    private fun stopped() {
        // The registration made in start() is dropped only here, after the room has reported
        // STOPPED.
        room.unregisterObserver(this)
        hcpInfo = null
        change(RemoteSupportState.STOPPED, null)
    }

    private fun change(newState: RemoteSupportState, error: RemoteSupportError?) {
        // The same state without an error is ignored; with an error it is announced again.
        if (newState == state && error == null) return
        Model.Log.i(TAG, "state: $state -> $newState, error: $error".toPublic())
        state = newState
        if (newState == RemoteSupportState.VERIFYING_PIN_CODE) {
            // The code is fetched and sent to the observers before the status change that
            // announces VERIFYING_PIN_CODE.
            val code = conference.verificationCode()
            observers.toList().forEach { it.verificationCodeGenerated(code) }
        }
        observers.toList().forEach { it.didChangeRemoteSupportStatus(status, error) }
    }

    // RoomObserver and Conference.Observer: posted, as stopping unbinds from the room or conference
    // while it is telling its observers

    override fun initializeRoomState(generalState: GeneralState, authenticationToken: String?, roomId: String?,
                                     payload: Any?, info: HashMap<String, String>?) = true

    override fun didChangeRoomState(generalState: GeneralState, authenticationToken: String?, roomId: String?,
                                    payload: Any?, info: HashMap<String, String>?, error: RemoteSupportError?) {
        handler.post { roomChanged(generalState, info, error) }
    }

    private fun roomChanged(generalState: GeneralState, info: HashMap<String, String>?, error: RemoteSupportError?) {
        Model.Log.i(TAG, "didChangeRoomState() generalState: $generalState, info:".toPublic(), info.toPrivate())
        roomState = generalState
        when (generalState) {
            GeneralState.STARTED -> {
                // A null info leaves hcpInfo null; a missing key leaves that field null.
                hcpInfo = info?.let {
                    RemoteSupportStatus.HcpInfo(it["PRESENCE_INFO_FIRST_NAME"], it["PRESENCE_INFO_LAST_NAME"],
                        it["PRESENCE_INFO_SESSION_ID"], it["PRESENCE_INFO_IMAGE_URL"])
                }
                // Only the first STARTED while looking moves the session to CALLING_HCP; later
                // ones only refresh hcpInfo.
                if (state == RemoteSupportState.LOOKING_FOR_HCP) change(RemoteSupportState.CALLING_HCP, error)
            }
            GeneralState.STOPPING -> stop(error)
            // roomState is already STOPPED here, so an unexpected STOPPED during a session makes
            // stop() call stopped() at once: CONFERENCE goes to STOPPING and then to STOPPED in
            // one pass.
            GeneralState.STOPPED -> if (state == RemoteSupportState.STOPPING) stopped() else stop(error)
            else -> Unit
        }
    }

    override fun didChangeConferenceState(generalState: GeneralState, error: RemoteSupportError?) {
        handler.post { conferenceChanged(generalState, error) }
    }

    private fun conferenceChanged(generalState: GeneralState, error: RemoteSupportError?) {
        when (generalState) {
            // STARTING counts as a restart only when the conference was running; the first
            // STARTING is already covered by the STARTING that acceptHcpWithViewAndMedia() sets.
            GeneralState.STARTING -> if (state == RemoteSupportState.CONFERENCE) change(RemoteSupportState.RESTARTING, error)
            GeneralState.VERIFY_PIN_CODE -> change(RemoteSupportState.VERIFYING_PIN_CODE, error)
            GeneralState.STARTED -> {
                change(RemoteSupportState.CONFERENCE, error)
                // The fitting is bound after CONFERENCE has been announced.
                fitting.bindObserver(this)
            }
            // Any conference stop ends the whole session with the conference's error.
            GeneralState.STOPPING, GeneralState.STOPPED -> stop(error)
        }
    }

    // FittingObserver: the session's fitting runs while it is bound; its errors reach the observers

    override fun initializeFittingState(generalState: GeneralState) = true

    override fun didChangeFittingState(generalState: GeneralState, error: RemoteSupportError?) {
        // Fitting changes without an error are ignored; an error stops the session, posted like
        // the other callbacks.
        if (error != null) {
            Model.Log.e(TAG, "didChangeFittingState() generalState: $generalState, error: $error".toPublic())
            handler.post { stop(error) }
        }
    }

    private companion object {
        const val TAG = "RemoteSupportService"
    }
}

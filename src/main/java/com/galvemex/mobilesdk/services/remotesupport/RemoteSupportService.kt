package com.galvemex.mobilesdk.services.remotesupport

import android.view.View
import android.view.ViewGroup

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.ServiceState

/**
 * Extends DeviceService; the Observable members expose state and the setters change it.
 */
interface RemoteSupportService : DeviceService {
    /**
     * The HCP information that has been retrieved.
     */
    val hcpInfo: Observable<HcpInfo?>

    /**
     * The conference state.
     */
    val conferenceState: Observable<ConferenceState>

    /**
     * The state of transceiver for fitting data.
     */
    val fittingState: Observable<ServiceState>

    /**
     * Gives the state of the connection of the remote support client.
     *
     * It can be used to enable/disable an elements used for eg video controls.
     */
    val clientVideoState: Observable<RemoteSupportClientVideoState>

    /**
     * The view for the local video stream. It is a camera preview.
     */
    val localVideoView: Observable<View?>

    val clientAudioMuted: Observable<Boolean>

    /**
     * Counterpart of setClientCameraOrientation, which takes the same CameraOrientation type.
     */
    val clientCameraOrientation: Observable<CameraOrientation>

    /**
     * Sets the battery level. Required only if the user has the device connected to a charger and it is actually charging.
     *
     * @param charge Charge fraction. Ranged from 0.0 to 1.0.
     */
    @Throws(SMException::class)
    fun setMobileBatteryCharge(charge: Double)

    @Throws(SMException::class)
    fun setClientVideoOn(on: Boolean)

    @Throws(SMException::class)
    fun setClientAudioMuted(muted: Boolean)

    @Throws(SMException::class)
    fun setApplicationInBackground(background: Boolean)

    @Throws(SMException::class)
    fun setClientCameraOrientation(orientation: CameraOrientation)

    /**
     * The parameter is nullable, so null is an accepted argument.
     */
    @Throws(SMException::class)
    fun setConnectionInfo(connectionInfo: ConnectionInfo?)

    /**
     * Sets the view container for the incoming and outgoing video stream.
     *
     * @param container The container to place all views in.
     * @param audioMuted If true, the video from the loudspeaker is forced to go to the bottom, if no view container set.
     * @param videoMuted If true, the video from the client (local video, i.e. the outgoing camera video) is forced to go to the bottom.
     */
    @Throws(SMException::class)
    fun setViewContainer(container: ViewGroup, audioMuted: Boolean, videoMuted: Boolean)

    /**
     * Like the other setters, this may throw SMException instead of reporting failure through a
     * callback.
     */
    @Throws(SMException::class)
    fun setInterruption(interruption: Boolean)

    /**
     * Transfers the conference to a new conference id.
     *
     * @param rid New conferenceId, assigned to the same HCP as the previous one.
     * @param result Result callback.
     */
    @Throws(SMException::class)
    fun transferRid(rid: String, result: (AsyncResult<Unit, SMError>) -> Unit)
}

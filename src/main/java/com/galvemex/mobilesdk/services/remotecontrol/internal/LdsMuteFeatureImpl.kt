/*
 * Adapts the microphone attenuation feature of the control service to the SDK mute feature,
 * presenting per-ear mute state and overall availability as observables. At construction it
 * subscribes to two streams on micAttenuationFeature, the per-device attenuation values and the
 * per-device feature states, and folds each update into the observables through handler.asyncCond.
 * The setters all go through setMute, which issues one request and turns the LDS result into an
 * AsyncResult, also reporting failures to errorCallback. The tokens from the subscriptions are
 * held until dispose unregisters them.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import java.lang.ref.WeakReference

/**
 * Adapter for a mute feature/ability coming from the LogAndDeviceSupprt API.
 */
internal class LdsMuteFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : MuteFeature {

    /**
     * Starts with both sides null and stays that way until the first attenuation update arrives.
     */
    override val muteEnabled: Observable<SideRelatedPair<Boolean?>> =
        Observable(SideRelatedPair(null, null), handler)
    /**
     * Reads false until a feature state update arrives.
     */
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * Kept so that dispose can unregister this subscription.
     */
    private var muteStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    /**
     * Both subscriptions use !!, so micAttenuationFeature must be non-null when the object is
     * built or construction throws a NullPointerException.
     */
    init {
        muteStateToken = controlService.micAttenuationFeature!!.micAttenuation.register(true) {
            WeakReference(this).get()?.updateMuteState(it)
        }
        featureStateToken = controlService.micAttenuationFeature!!.featureStates.register(true) {
            WeakReference(this).get()?.updateMuteAvailability(it)
        }
    }

    /**
     * Availability is true if any device reports AVAILABLE; for example {left: AVAILABLE, right:
     * anything else} gives true.
     */
    private fun updateMuteAvailability(muteAvailability: Map<LDSDevice, FeatureState>) = handler.asyncCond {
        // No devices means no availability.
        if (muteAvailability.isEmpty()) {
            available.value = false
            return@asyncCond
        }

        var available = false
        for (state in muteAvailability.values) {
            if (state == FeatureState.AVAILABLE) {
                available = true
                break
            }
        }

        this.available.value = available
    }

    /**
     * Each map entry is routed to the left or right slot by the side of its LDSDevice key, and the
     * entry's value is stored there; for example a map holding only a left device with value true
     * gives SideRelatedPair(true, null).
     */
    private fun updateMuteState(muteStates: Map<LDSDevice, Boolean?>) = handler.asyncCond {
        var left: Boolean? = null
        var right: Boolean? = null

        // If two entries report the same side, the later one in iteration order overwrites the
        // earlier. A side with no entry stays null.
        for ((micAtt, device) in muteStates) {
            when (micAtt.side) {
                Side.LEFT -> left = device
                Side.RIGHT -> right = device
            }
        }


        this.muteEnabled.value = SideRelatedPair(left, right)
    }

    /**
     * Enable or disable the mute (microphone attenuation) of either or both ears.
     */
    override fun setMuteEnable(pair: SideRelatedPair<Boolean?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setMute(pair.left, pair.right, result)

    /**
     * Enable or disable the mute (microphone attenuation) of the left ear.
     */
    override fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setMute(left, null, result)

    /**
     * Enable or disable the mute (microphone attenuation) of the right ear.
     */
    override fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setMute(null, right, result)

    /**
     * Picks the LDS call from which arguments are non-null: both sides together, left only, right
     * only, or none. The callback of that call appends its result and reports it.
     */
    private fun setMute(left: Boolean?, right: Boolean?, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = handler.asyncCond {
        val ldsResults = mutableListOf<LDSResult<Unit>>()

        // Succeeds only if every collected result is Success; an empty list also counts as
        // success.
        fun report() {
        if (ldsResults.any { it !is LDSResult.Success }) {
            val failureInfo = ldsResults.filterIsInstance(LDSResult.Failure::class.java)
            // errorCallback gets one InternalError whose message joins every failure message with
            // ", ". For example, a single failure with the message "timeout" gives "Failed to set
            // mute state: timeout".
            errorCallback?.invoke(
                SMError.InternalError(
                    "Failed to set mute state: ${
                        failureInfo.joinToString(", ") { it.error.message }
                    }"
                )
            )

            // The caller gets a MultipleErrors when there is more than one failure; otherwise it
            // gets the single InternalError.
            result?.invoke(
                AsyncResult.Failure(
                    if (failureInfo.size > 1) {
                        SMError.MultipleErrors(
                            failureInfo.map { SMError.InternalError("${it.error}: ${it.error.message}") })
                    } else {
                        failureInfo.map { SMError.InternalError("${it.error}: ${it.error.message}") }.first()
                    }
                )
            )
            // Stops here so that no Success is reported after a Failure.
            return
        }

        result?.invoke(AsyncResult.Success(Unit))
        }

        if (left != null && right != null) {
            controlService.micAttenuationFeature!!.set(left, right) { ldsResults += it; report() }
        } else if (left != null) {
            controlService.micAttenuationFeature!!.setLeft(left) { ldsResults += it; report() }
        } else if (right != null) {
            controlService.micAttenuationFeature!!.setRight(right) { ldsResults += it; report() }
        } else {
            // With both sides null, nothing is sent and the caller is told it succeeded straight
            // away.
            report()
        }

        // Written once the request has been issued, whatever its outcome; a null side prints as
        // false.
        PrivacyLoggerImpl.debug(
            TAG,
            Public("Set Mute to left:${left == true}, right:${right == true} applied.")
        )
    }

    /**
     * Setting each token to null after unregistering makes a repeated dispose call do nothing.
     */
    internal fun dispose() {
        muteStateToken?.unregister()
        muteStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}

/*
 * Mirrors the control service's speech enhancement feature into the SDK's SpeechEnhancementFeature
 * interface. The constructor registers two observers on the underlying feature, one for the value
 * and one for feature states, and copies each update into an Observable bound to the handler. set
 * and preview forward to the underlying feature and pass its result through processWithCallback,
 * together with errorCallback and the caller's callback. The observers stay registered until
 * dispose unregisters them and clears both tokens.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.lds.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.SpeechEnhancementFeature
import java.lang.ref.WeakReference

internal class LdsSpeechEnhancementFeature(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : SpeechEnhancementFeature {
    /**
     * minimum and maximum are read once at construction and are not refreshed afterwards.
     */
    override val minimum: Double = controlService.speechEnhancementFeature.minimum
    override val maximum: Double = controlService.speechEnhancementFeature.maximum
    /**
     * Holds null until the first value callback arrives, just as available holds false until the
     * first feature state arrives.
     */
    override val value: Observable<Double?> = Observable(null, handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * Both tokens are kept so dispose can unregister the observers, and both are null after
     * dispose, so a second dispose call does nothing.
     */
    private var speechEnhancementValueToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        speechEnhancementValueToken = controlService.speechEnhancementFeature.value.register(keepGuarded = true) {
            WeakReference(this).get()?.updateSpeechEnhancementValue(it)
        }

        featureStateToken = controlService.speechEnhancementFeature.featureStates.register(keepGuarded = true) {
            WeakReference(this).get()?.updateSpeechEnhancementAvailability(it)
        }
    }

    private fun updateSpeechEnhancementValue(speechEnhancementValue: Double?) {
        handler.asyncCond {
            value.value = speechEnhancementValue
        }
    }

    private fun updateSpeechEnhancementAvailability(speechEnhancementAvailability: FeatureState) {
        handler.asyncCond {
            // Any state other than FeatureState.AVAILABLE maps to false.
            available.value = speechEnhancementAvailability == FeatureState.AVAILABLE
        }
    }

    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Passes null as the first argument, and the outcome reaches both errorCallback and the
        // caller through processWithCallback.
        controlService.speechEnhancementFeature.set(null, value) {
            processWithCallback(result = it, errorCallback = errorCallback, called = result)
        }
    }

    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Uses the same result routing as set but calls preview on the underlying feature instead.
        controlService.speechEnhancementFeature.preview(value) {
            processWithCallback(result = it, errorCallback = errorCallback, called = result)
        }
    }

    internal fun dispose() {
        speechEnhancementValueToken?.unregister()
        speechEnhancementValueToken = null

        featureStateToken?.unregister()
        featureStateToken = null
    }
}

/*
 * Exposes the per-device volume feature as left/right pairs, and routes volume writes to the
 * device on each requested side. The init block registers observers for volume, range and feature
 * state. Their maps keyed by device are re-keyed by Side, and the observables are assigned on the
 * handler. Writes are posted through handler.asyncCond. setValue chooses between one combined call
 * for both sides, one call for a single side, or an immediate failure. Failed single-side and sync
 * calls are reported twice: as an InternalError to errorCallback, and as a mapped failure to
 * result.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.lds.toSdk
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier

internal class LdsVcVolumeFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError)->Unit)?,
    private val handler: Handler
)
    : VcVolumeModifier
{

    // Both sides stay null until the first update, and a side stays null whenever no device
    // reports it.
    override val value: Observable<SideRelatedPair<Double>> = Observable(SideRelatedPair(null, null), handler)
    override val range: Observable<SideRelatedPair<Range<Double>>> =  Observable(SideRelatedPair(null, null), handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    // These tokens are assigned once in init and released in dispose; unlike the tinnitus class,
    // they are never nulled.
    private val volumeToken: ObserverToken
    private val rangeToken: ObserverToken
    private val availableToken: ObserverToken

    init {
        volumeToken = controlService.volumeFeature.value.register(true) { updateVolumeValue(it) }
        rangeToken = controlService.volumeFeature.range.register(true) { updateRangeValue(it) }
        availableToken = controlService.volumeFeature.featureStates.register (true) { updateVolumeAvailability(it) }
    }

    override fun setValue(pair: SideRelatedPair<Double>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // With both sides given, one combined call carries both values and its result is
            // converted by toSdk; errorCallback is not invoked on this path.
            if(pair.left!=null && pair.right!=null){
                controlService.volumeFeature.set(pair.left!!, pair.right!!){
                    result?.invoke(it.toSdk { /* no payload available */ })
                }

            }
            else if(pair.left!=null){
                // A single-side request delegates to setValueBySide, which posts through
                // handler.asyncCond a second time.
                setValueLeft(pair.left!!,result)
            }
            else if(pair.right!=null){
                setValueRight(pair.right!!, result)
            }
            else{
                // With both sides null nothing is sent to the devices, and result receives an
                // InvalidState failure right away.
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(("Volume value cannot be null")))))
            }
        }
    }

    override fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setValueBySide(left, Side.LEFT,  result)

    override fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setValueBySide(right, Side.RIGHT, result)

    private fun setValueBySide(value: Double, side: Side, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // If no device has the requested side, nothing is sent and result gets a failure.
            if (controlService.getDevices().none { it.side == side }) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("No device for requested side"))))
                return@asyncCond
            }
            // If several devices report the same side, only the first one returned by getDevices
            // receives the value.
            controlService.getDevices().firstOrNull { it.side == side }?.let { device ->
                controlService.volumeFeature.set(device, value) { setResult ->
                    when (setResult) {
                        is LDSResult.Success -> {
                            result?.invoke(AsyncResult.Success(Unit))
                        }
                        is LDSResult.Failure -> {
                            // errorCallback gets the raw error text, while result gets the mapped
                            // failure, which may be an InvalidRequest rather than an
                            // InternalError.
                            errorCallback?.invoke(SMError.InternalError("${setResult.error}: ${setResult.error.message}"))
                            result?.invoke(setResult.toAsyncResultFailure())
                        }
                    }
                }
            }
        }
    }

    // Asks the volume feature to sync to its lowest level and reports the outcome the same way as
    // setValueBySide, including the errorCallback notification on failure.
    fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            controlService.volumeFeature.syncToLowest() { setResult ->
                when (setResult) {
                    is LDSResult.Success -> {
                        result?.invoke(AsyncResult.Success(Unit))
                    }
                    is LDSResult.Failure -> {
                        errorCallback?.invoke(SMError.InternalError("${setResult.error}: ${setResult.error.message}"))
                        result?.invoke(setResult.toAsyncResultFailure())
                    }
                }
            }
        }
    }

    // Only a FeatureError with reason ValueOutOfBounds becomes
    // InvalidRequest(InvalidState(message)). Every other error becomes InternalError(message),
    // including any other FeatureError and each branch of the when below.
    private fun LDSResult.Failure<Unit>.toAsyncResultFailure(): AsyncResult.Failure<Unit, SMError> {
        return (this.error as? LDSError.FeatureError)?.let { fee ->
            when (fee.reason) {
                FeatureErrorReason.ValueOutOfBounds ->
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(fee.message)
                        )
                    )
                else -> AsyncResult.Failure(SMError.InternalError(fee.message))
            }
        } ?: run {
            val error = this.error
            when (error) {
                is LDSError.GeneralError -> AsyncResult.Failure(SMError.InternalError(error.message))
                is LDSError.CommunicationFailure -> AsyncResult.Failure(SMError.InternalError(error.message))
                is LDSError.DeviceIOError -> AsyncResult.Failure(SMError.InternalError(error.message))
                else -> AsyncResult.Failure(SMError.InternalError(error.message))
            }
        }
    }

    private fun updateVolumeValue(volume: Map<LDSDevice, Double>) {
        handler.asyncCond {
            // mapKeys keeps the later entry when two devices share a side, and a side with no
            // device reads as null in the pair.
            volume.mapKeys { it.key.side }
                .let {
                    value.value = SideRelatedPair(it[Side.LEFT], it[Side.RIGHT])
                }
        }
    }

    private fun updateRangeValue(range: Map<LDSDevice, DiscreteVolumeRange>){
        handler.asyncCond {
            range.mapKeys{it.key.side}.let{
                val left = it[Side.LEFT]
                val right = it[Side.RIGHT]
                this.range.value = SideRelatedPair(
                    left?.toRange(),
                    right?.toRange())
            }
        }
    }

    private fun updateVolumeAvailability(feature: FeatureState) {
        handler.asyncCond {
            available.value = feature == FeatureState.AVAILABLE
        }
    }

    // Steps count every whole value from min to max inclusive, e.g. -6.0..6.0 gives 6.0 - (-6.0) +
    // 1 = 13 steps; a fractional span is truncated by toInt.
    private fun DiscreteVolumeRange.toRange(): Range<Double> = Range(offsetRangeMin, offsetRangeMax, (offsetRangeMax - offsetRangeMin + 1).toInt())

    // Releases all three observers; the observables keep their last values afterwards.
    fun dispose() {
        volumeToken.unregister()
        rangeToken.unregister()
        availableToken.unregister()
    }
}

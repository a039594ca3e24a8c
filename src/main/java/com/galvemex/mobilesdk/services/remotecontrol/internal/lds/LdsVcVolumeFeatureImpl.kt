/*
 * Exposes a control service's volume feature as observable per-side volume, range and
 * availability, plus side-aware set, sync-to-lowest, step-table reset and volume reset commands.
 * The init block registers three listeners whose callbacks go through handler.asyncCond and write
 * into the public Observables. Range updates also cache each side's nominal volume, which
 * resetVolume later sends back through setValue. Commands run through the same handler and turn
 * LDS results into AsyncResult, most of them also reporting failures to errorCallback. The
 * listeners stay registered until dispose is called.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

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
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier

internal class LdsVcVolumeFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    private val handler: Handler
) : VcVolumeModifier {

    private val volumeToken: ObserverToken

    /**
     * Nominal per-side volume from the latest range update; it stays (null, null) until one
     * arrives, so resetVolume fails before then.
     */
    private var nominalValue: SideRelatedPair<Double?>

    private val rangeToken: ObserverToken

    private val availableToken: ObserverToken

    /**
     * The Observables hold null pairs and false until the first listener callback writes real
     * values.
     */
    override val value: Observable<SideRelatedPair<Double?>> = Observable(SideRelatedPair(null, null), handler)
    override val range: Observable<SideRelatedPair<Range<Double>>> = Observable(SideRelatedPair(null, null), handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    init {
        // The !! throws at construction if the service has no volume feature, and every later call
        // repeats this assumption.
        volumeToken = controlService.volumeFeature!!.value.register(keepGuarded = true) {
            updateVolumeValue(it)
        }
        nominalValue = SideRelatedPair(null, null)
        rangeToken = controlService.volumeFeature!!.range.register(keepGuarded = true) {
            updateRangeValue(it)
        }
        availableToken = controlService.volumeFeature!!.featureStates.register(keepGuarded = true) {
            updateVolumeAvailability(it)
        }
    }

    private fun updateVolumeValue(volume: Map<LDSDevice, Double>) = handler.asyncCond {
        // Keying by side drops any side other than LEFT and RIGHT, and a later device with the
        // same side replaces the earlier one; e.g. {leftDevice: 3.0} gives left 3.0, right null.
        val mapByDevice = volume.mapKeys { it.key.side }
        this@LdsVcVolumeFeatureImpl.value.value = SideRelatedPair(
            left = mapByDevice[Side.LEFT],
            right = mapByDevice[Side.RIGHT]
        )
    }

    private fun updateRangeValue(range: Map<LDSDevice, DiscreteVolumeRange>) = handler.asyncCond {
        val mapByDevice = range.mapKeys { it.key.side }
        // A side with no device gets a null range rather than a default.
        this@LdsVcVolumeFeatureImpl.range.value = SideRelatedPair(
            left = mapByDevice[Side.LEFT]?.toRange(),
            right = mapByDevice[Side.RIGHT]?.toRange()
        )
        // The nominal value is packaged with the range device update
        nominalValue = SideRelatedPair(
            left = mapByDevice[Side.LEFT]?.nominal,
            right = mapByDevice[Side.RIGHT]?.nominal
        )
    }

    private fun updateVolumeAvailability(state: FeatureState) = handler.asyncCond {
        // Every state other than AVAILABLE, not only an explicit unavailable one, sets this to
        // false.
        available.value = (state == FeatureState.AVAILABLE)
    }

    override fun setValue(pair: SideRelatedPair<Double?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = handler.asyncCond {
        // When both sides are given, a single combined set call is made, and its result goes only
        // to the callback, not to errorCallback. When one side is given, the side path looks up
        // that device. When neither is given, the request fails at once.
        if (pair.left != null && pair.right != null) {
            controlService.volumeFeature!!.set(pair.left!!, pair.right!!) {
                result?.invoke(it.toAsyncResult { Unit })
            }
        } else if (pair.left != null) {
            setValueLeft(pair.left!!, result)
        } else if (pair.right != null) {
            setValueRight(pair.right!!, result)
        } else {
            result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Volume value cannot be null"))))
        }
    }

    override fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = setValueBySide(left, Side.LEFT, result)

    override fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = setValueBySide(right, Side.RIGHT, result)

    private fun setValueBySide(
        value: Double,
        side: Side,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) = handler.asyncCond {
        // Uses the first device whose side matches; with no match, the request fails without
        // reaching the feature.
        val device = controlService.devices.find { it.side == side }
        if (device == null) {
            val request = SMError.InvalidRequest(InvalidRequestReason.InvalidState("No device found for side $side"))
            errorCallback?.invoke(request)
            result?.invoke(AsyncResult.Failure(request))
            return@asyncCond
        }
        controlService.volumeFeature!!.set(device, value) { setResult ->
            when (setResult) {
                is LDSResult.Failure -> {
                    // A failure goes to both errorCallback and the caller, with the caller's error
                    // classified by toAsyncResultFailure.
                    errorCallback?.invoke(SMError.InternalError("${setResult.error}: ${setResult.error.message}"))
                    result?.invoke(setResult.toAsyncResultFailure())
                }
                is LDSResult.Success -> result?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    /**
     * Asks the feature to bring volume to the lowest level, reporting failures the same way as
     * setValueBySide.
     */
    fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) = handler.asyncCond {
        controlService.volumeFeature!!.syncToLowest { syncResult ->
            when (syncResult) {
                is LDSResult.Failure -> {
                    errorCallback?.invoke(SMError.InternalError("${syncResult.error}: ${syncResult.error.message}"))
                    result?.invoke(syncResult.toAsyncResultFailure())
                }
                is LDSResult.Success -> result?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    /**
     * Unlike the other commands, the result callback here is required.
     */
    fun resetStepTable(result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        controlService.volumeFeature!!.resetStepTable { resetResult ->
            resetResult.processWithCallback(errorCallback, result)
        }
    }

    fun resetVolume(result: ((AsyncResult<Unit, SMError>) -> Unit)?) = handler.asyncCond {
        // Availability is checked before the cached nominal value, so an unavailable feature
        // reports Unavailable even when nominals exist.
        if (!available.value) {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.Unavailable("Volume Feature not available")
                    )
                )
            )
            return@asyncCond
        }
        if (nominalValue.left == null && nominalValue.right == null) {
            result?.invoke(AsyncResult.Failure(SMError.InternalError("No nominal values available to reset")))
            return@asyncCond
        }
        // Passing the cached pair on means that a nominal known for only one side resets only that
        // side, through setValue's single-side branch.
        setValue(nominalValue, result)
    }

    private fun LDSResult.Failure<Unit>.toAsyncResultFailure(): AsyncResult.Failure<Unit, SMError> {
        // Only a FeatureError with reason ValueOutOfBounds becomes an InvalidRequest. Every other
        // feature error, and every other error type, becomes InternalError with the error's
        // message.
        return when (error) {
            is LDSError.FeatureError -> {
                when ((error as LDSError.FeatureError).reason) {
                    FeatureErrorReason.ValueOutOfBounds -> AsyncResult.Failure(
                        SMError.InvalidRequest(InvalidRequestReason.InvalidState(error.message))
                    )
                    else -> AsyncResult.Failure(SMError.InternalError(error.message))
                }
            }
            is LDSError.GeneralError,
            is LDSError.CommunicationFailure, is LDSError.DeviceIOError -> {
                AsyncResult.Failure(SMError.InternalError(error.message))
            }
            else -> AsyncResult.Failure(SMError.InternalError(error.message))
        }
    }

    /**
     * The third argument is max minus min plus one, truncated to Int; e.g. min -5.0 and max 5.0
     * give 11.
     */
    private fun DiscreteVolumeRange.toRange(): Range<Double> = Range(
        this.offsetRangeMin,
        this.offsetRangeMax,
        ((this.offsetRangeMax - this.offsetRangeMin) + 1).toInt()
    )

    /**
     * After this, the Observables keep their last values but no longer receive updates.
     */
    fun dispose() {
        volumeToken.unregister()
        rangeToken.unregister()
        availableToken.unregister()
    }
}

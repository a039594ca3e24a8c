/*
 * Registers four observers on the LDS equalizer when it is constructed. Each observer posts its
 * value through the handler into the matching observable. set and reset also hop onto the handler
 * before calling the LDS equalizer, and processWithCallback turns its answer into the result and
 * may also pass errors to errorCallback. The observables are declared before tokens, so they
 * already exist if a callback runs during register. dispose ends the mirroring.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler
import com.galvemex.mobilesdk.common.Range

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.common.internal.lds.extensions.toEqualizerPresetType
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsPresetType
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

/**
 * Adapts the LDS equalizer of the active program (low, middle and high band) to EqualizerFeature,
 * mirroring its band steps, ranges, presets and availability until dispose() is called. The
 * program service stays with the caller: the LDS equalizer follows the active program itself.
 */
internal class LdsEqualizerFeatureImpl(
    private val selfFittingService: SelfFittingService,
    @Suppress("unused") private val programService: ProgramService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : EqualizerFeature {

    /**
     * Reads selfFittingService.equalizerFeature on every access. The observers are registered on
     * the object returned at construction, while set and reset use whatever the service returns at
     * the time of the call.
     */
    private val equalizer get() = selfFittingService.equalizerFeature

    override val bandSteps = Observable(EqualizerBands(0, 0, 0), handler)
    override val ranges = Observable(EqualizerBandsRange(Range(0, 0, 0), Range(0, 0, 0), Range(0, 0, 0)), handler)
    override val availablePresets = Observable(listOf<EqualizerPresetType>(), handler)
    override val available = Observable(false, handler)

    /**
     * Ranges with fewer than three entries are ignored, and entries after the third are never
     * read; indexes 0, 1 and 2 become low, middle and high. Presets are mapped one by one, and any
     * feature state other than AVAILABLE makes available false.
     */
    private val tokens: List<ObserverToken> = listOf(
        equalizer.bandSteps.register(true) { steps ->
            // Until the device reports all three bands the last complete value stays.
            if (steps.size >= 3) handler.asyncCond { bandSteps.value = EqualizerBands.fromList(steps) }
        },
        equalizer.ranges.register(true) { r ->
            if (r.size >= 3) handler.asyncCond { ranges.value = EqualizerBandsRange(r[0].toRange(), r[1].toRange(), r[2].toRange()) }
        },
        equalizer.availablePresets.register(true) { presets ->
            handler.asyncCond { availablePresets.value = presets.map { it.toEqualizerPresetType() } }
        },
        equalizer.featureStates.register(true) { state ->
            handler.asyncCond { available.value = state == FeatureState.AVAILABLE }
        },
    )

    override fun set(bandSteps: EqualizerBands, result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        // The band steps are passed as a list in low, middle, high order.
        equalizer.set(bandSteps.toList()) { it.processWithCallback(errorCallback, result) }
    }

    override fun set(preset: EqualizerPresetType, result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        // The SDK preset type is converted to the LDS preset type before the call.
        equalizer.set(preset.toLdsPresetType()) { it.processWithCallback(errorCallback, result) }
    }

    override fun reset(result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        equalizer.reset { it.processWithCallback(errorCallback, result) }
    }

    /**
     * After dispose the observables keep their last values; nothing resets them.
     */
    internal fun dispose() = tokens.forEach { it.unregister() }

    /**
     * steps becomes the step count of the SDK Range.
     */
    private fun DiscreteRange<Int>.toRange() = Range(start, endInclusive, steps)
}

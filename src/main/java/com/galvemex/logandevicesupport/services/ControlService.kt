/*
 * Declares the read-only surface of a control service: an observable active program plus one
 * optional feature object for each kind of adjustment. It extends LDSService, so implementers must
 * also meet that contract. Callers read a feature property and then work through the returned
 * feature object rather than through this interface.
 */
package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.interfaces.AmbientBalanceFeature
import com.galvemex.logandevicesupport.features.interfaces.BassTrebleFeature
import com.galvemex.logandevicesupport.features.interfaces.ClarityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.ComfortControlFeature
import com.galvemex.logandevicesupport.features.interfaces.DirectionalityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.DnnNoiseReductionFeature
import com.galvemex.logandevicesupport.features.interfaces.MicAttenuationFeature
import com.galvemex.logandevicesupport.features.interfaces.NoiseReductionFeature
import com.galvemex.logandevicesupport.features.interfaces.SpeechEnhancementFeature
import com.galvemex.logandevicesupport.features.interfaces.SteeringOverrideFeature
import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.interfaces.TinnitusNoiserFeature
import com.galvemex.logandevicesupport.features.interfaces.VolumeFeature
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

interface ControlService : LDSService {
    /**
     * Callers observe this to follow the current Program. The value is nullable, so handlers must
     * cope with no active program.
     */
    val activeProgram: Observable<Program?>

    /**
     * Every feature property from here down is nullable and must be null-checked before use. The
     * interface sets no order for reading them.
     */
    val supportedAdjustmentsFeature: SupportedAdjustmentsFeature?

    val directionalityFeature: DirectionalityControlFeature?

    val noiseReductionFeature: NoiseReductionFeature? get() = null

    val windNoiseCancellerFeature: WindNoiseCancellerFeature?

    val speechEnhancementFeature: SpeechEnhancementFeature? get() = null

    val volumeFeature: VolumeFeature?

    val ambientBalanceFeature: AmbientBalanceFeature?

    val micAttenuationFeature: MicAttenuationFeature?

    val bassTrebleFeature: BassTrebleFeature? get() = null

    val tinnitusNoiseFeature: TinnitusNoiserFeature?

    val steeringOverrideFeature: SteeringOverrideFeature?

    val comfortControlFeature: ComfortControlFeature?

    val clarityControlFeature: ClarityControlFeature?

    val dnnNoiseReductionFeature: DnnNoiseReductionFeature?
}

package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.model.programService.DynamicProgram
import com.galvemex.logandevicesupport.features.model.programService.Program as LDSProgram
import com.galvemex.mobilesdk.lds.toSdk
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo

internal class LdsProgram(
        internal val ldsProgram: LDSProgram,
        ldsSupportedFeature: SupportedAdjustmentsFeature
) : Program() {

    /**
     * Supported features are read once at construction, while the other properties read ldsProgram
     * on every access.
     */
    private var _hasAmbientBalance: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsAmbientBalance
    private var _hasTinnitusNoiser: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsTinnitus

    override val id: Int
        get() = ldsProgram.identifier.value

    override val type: ProgramType
        get() = ldsProgram.getProgramType()

    /**
     * The base program is always this program itself.
     */
    override val baseProgramId: Int
        get() = id

    override val baseProgramType: FittedProgramType
        get() = ldsProgram.programType.toSdk()

    /**
     * Only a DynamicProgram whose streaming type has a non-null SDK mapping yields info. A missing
     * instance number becomes UNDEFINED_STREAM_SOURCE_INSTANCE.
     */
    override val streamingSourceInfo: StreamingSourceInfo?
        get() = if (ldsProgram is DynamicProgram) {
                    (ldsProgram as DynamicProgram).streamingType?.let {
                        streamingSourceType -> streamingSourceType.toSdk()?.let {
                                StreamingSourceInfo(it,
                                        (ldsProgram as DynamicProgram).streamingSourceInstanceNumber ?: UNDEFINED_STREAM_SOURCE_INSTANCE)
                            }
                    }
                } else null

    override val hasAmbientBalance: Boolean
        get() = _hasAmbientBalance

    override val hasTinnitusNoiser: Boolean
        get() = _hasTinnitusNoiser

    override val customName: String
        get() = ldsProgram.customName

    /**
     * These programs are never reported as deletable.
     */
    override val canDelete: Boolean
        get() = false

    companion object {
        private const val UNDEFINED_STREAM_SOURCE_INSTANCE = 255
    }
}

/*
 * Builds the shared state behind an advanced-settings preview screen: four audio sliders and one
 * equalizer control, each wrapping a SliderFeature that mirrors a value flow from
 * RemoteControlManager and writes changes back through RemoteControlManager.whileStarted. For the
 * four sliders, the subclass's isVolatile flag is read on every change and picks the preview
 * setter or the persistent setter. The list of visible sliders is rebuilt by combining each
 * slider's availability flow, and the equalizer presets are rebuilt from the available presets and
 * the active program. persistChanges then writes each displayed value in turn, and every flow is
 * shared in the supplied coroutine scope.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import android.util.Log
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlProperties
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.EqualizerPresetEvent
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.utility.SliderFeature
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.milliseconds

/**
 * The `AdvancedSettingsOAPPreviewState` base class contains the common code for advanced settings preview
 * states.
 *
 * @property remoteControlManager
 *              Provides access to the remote control service.
 * @property analyticsLogger
 *              Provides a shared logger that is used to log events.
 * @property coroutineScope
 *              The scope in which flows are shared and coroutines are launched.
 */
abstract class AdvancedSettingsOAPPreviewState(
    private val remoteControlManager: RemoteControlManager,
    private val analyticsLogger: AnalyticsLogger,
    private val logHelper: RemoteControlValueUpdateLogHelper,
    private val coroutineScope: CoroutineScope,
) : ModalConfiguration(), AdvancedSettingsConfiguration, BluetoothConnectRequestProvider {

    /**
     * Whether value changes are applied without updating the source values.
     */
    abstract var isVolatile: Boolean

    /**
     * The host reported when logging value changes.
     */
    abstract val analyticsHost: NewAdjustmentValueEvent.Host

    /**
     * Starts as null; subclasses write through this protected mutable flow, and callers get only
     * the read-only view below.
     */
    protected val _loadingProgramData = MutableStateFlow<Int?>(null)
    override val loadingProgramData = _loadingProgramData.asStateFlow()

    /**
     * Recomputed whenever either the available presets or the active program emits; it holds an
     * empty list until both sources have produced a value.
     */
    override val valueEqualizerPresets: StateFlow<List<ProgramPresetInformation>> = combine(
        remoteControlManager.equalizerAvailablePresets,
        remoteControlManager.activeProgram,
        ::getEqualizerPresets
    ).stateInWhileSubscribed(coroutineScope, emptyList())

    /**
     * The contract the UI renders for each slider: string resource ids for the title and the two
     * end labels, a flag to keep left-to-right layout, and a Float value flow paired with change
     * and press callbacks.
     */
    interface SliderState {
        val titleStringId: Int
        val startLabelStringId: Int
        val endLabelStringId: Int
        val forceLeftToRight: Boolean

        val valueFlow: StateFlow<Float>

        fun onValueChanged(newValue: Float)

        fun onPressedChanged(isPressed: Boolean)
    }

    // region slider preview state
    private inner class SliderStateImpl(
        override val titleStringId: Int,
        override val startLabelStringId: Int,
        override val endLabelStringId: Int,
        override val forceLeftToRight: Boolean = false,
        getValueFlow: RemoteControlManager.() -> Flow<Double?>,
        getAvailabilityFlow: RemoteControlManager.() -> Flow<Boolean>,
        setPersistent: suspend RemoteControlActions.(Double) -> Unit,
        setVolatile: suspend RemoteControlActions.(Double) -> Unit,
        analyticsAdjustmentType: NewAdjustmentValueEvent.AdjustmentType,
        private val featureTag: String,
    ) : SliderState {
        /**
         * Seeds SliderFeature and is the Float value shown before the device reports anything.
         */
        private val defaultValue = 0.5f
        /**
         * TAG is ModalConfiguration's simple name, so the Clarity slider logs under
         * "ModalConfiguration(Clarity)".
         */
        val logTag = "$TAG($featureTag)"

        /**
         * SliderFeature receives the device value flow, with each emission logged, the default as
         * a Double, and a setter lambda that is given the value and an updateSource flag.
         */
        private val sliderFeature = SliderFeature(
            coroutineScope,
            remoteControlManager.getValueFlow().onEach { Log.d(logTag, "Received value: $it") },
            defaultValue.toDouble(),
        ) { value, updateSource ->
            remoteControlManager.whileStarted {
                // updateSource is the !isVolatile passed from onValueChanged. With isVolatile
                // true, only the preview setter runs; with it false, the persistent setter runs.
                if (updateSource) setPersistent(value) else setVolatile(value)
            }
        }

        /**
         * Converts SliderFeature's Double display value to the Float the UI expects, starting at
         * 0.5 before the first emission.
         */
        override val valueFlow =
            sliderFeature.displayValue.map { it.toFloat() }.stateInWhileSubscribed(coroutineScope, defaultValue)

        /**
         * Left as a cold flow; it is collected only through the sliderStates combine below.
         */
        val availabilityFlow = remoteControlManager
            .getAvailabilityFlow().onEach { Log.d(logTag, "Received availability: $it") }

        /**
         * isVolatile is read on each call, so switching it affects the next change without
         * rebuilding the slider.
         */
        override fun onValueChanged(newValue: Float) {
            sliderFeature.setTargetValue(newValue.toDouble(), !isVolatile)
        }
        override fun onPressedChanged(isPressed: Boolean) = sliderFeature.setDragging(isPressed)

        /**
         * CancellationException is rethrown so that cancelling the caller still stops
         * persistChanges. Any other failure is only logged, so the next slider is still persisted.
         */
        suspend fun persist() {
            try {
                sliderFeature.persistDisplayValue()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Failed to persist preview value for $featureTag", e)
            }
        }
    }

    /**
     * The order of this list sets the display order, and sliderStates relies on it to pair each
     * availability value with its slider by index.
     */
    private val internalSliderStates = listOf(
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_dnn_noise_reduction_title,
            startLabelStringId = R.string.advancedcontrol_zero,
            endLabelStringId = R.string.advancedcontrol_hundred,
            forceLeftToRight = true,
            getValueFlow = RemoteControlManager::dnnNoiseReductionValue,
            getAvailabilityFlow = RemoteControlManager::dnnNoiseReductionAvailable,
            setPersistent = RemoteControlActions::setDnnNoiseReductionValue,
            setVolatile = RemoteControlActions::setDnnNoiseReductionPreviewValue,
            analyticsAdjustmentType = NewAdjustmentValueEvent.AdjustmentType.DnnNoiseReduction,
            featureTag = "DnnNoiseReduction",
        ),
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_mic_focus_title,
            startLabelStringId = R.string.advancedcontrol_wide,
            endLabelStringId = R.string.advancedcontrol_focus,
            getValueFlow = RemoteControlManager::directionalityControlValue,
            getAvailabilityFlow = RemoteControlManager::directionalityControlAvailable,
            setPersistent = RemoteControlActions::setDirectionalityControlValue,
            setVolatile = RemoteControlActions::setDirectionalityControlPreviewValue,
            analyticsAdjustmentType = NewAdjustmentValueEvent.AdjustmentType.MicFocus,
            featureTag = "Directionality",
        ),
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_speech_enhancement_title,
            startLabelStringId = R.string.advancedcontrol_zero,
            endLabelStringId = R.string.advancedcontrol_hundred,
            forceLeftToRight = true,
            getValueFlow = RemoteControlManager::clarityControlValue,
            getAvailabilityFlow = RemoteControlManager::clarityControlAvailable,
            setPersistent = RemoteControlActions::setClarityControlValue,
            setVolatile = RemoteControlActions::setClarityControlPreviewValue,
            analyticsAdjustmentType = NewAdjustmentValueEvent.AdjustmentType.EnhanceSpeech,
            featureTag = "Clarity",
        ),
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_noise_reduction_title,
            startLabelStringId = R.string.advancedcontrol_zero,
            endLabelStringId = R.string.advancedcontrol_hundred,
            forceLeftToRight = true,
            getValueFlow = RemoteControlManager::comfortControlValue,
            getAvailabilityFlow = RemoteControlManager::comfortControlAvailable,
            setPersistent = RemoteControlActions::setComfortControlValue,
            setVolatile = RemoteControlActions::setComfortControlPreviewValue,
            analyticsAdjustmentType = NewAdjustmentValueEvent.AdjustmentType.ReduceNoise,
            featureTag = "Comfort",
        ),
    )

    // Exposes only the sliders whose feature is currently available.
    override val sliderStates: StateFlow<ImmutableList<SliderState>> = combine(
        internalSliderStates.map { it.availabilityFlow },
    ) { availabilities ->
        internalSliderStates.filterIndexed { index, _ -> availabilities[index] }.toImmutableList()
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), persistentListOf())
    // endregion

    // region equalizer slider preview state
    interface EqualizerSliderState {
        // Unlike SliderState, availability is exposed here directly, because this control is not
        // filtered through sliderStates.
        val valueFlow: StateFlow<EqualizerBands>
        val availabilityFlow: StateFlow<Boolean>

        fun onValueChanged(newValue: EqualizerBands)

        fun onPressedChanged(isPressed: Boolean)
    }

    /**
     * Its fields are assigned in init because sliderFeature must exist before valueFlow can be
     * derived from it.
     */
    private inner class EqualizerSliderStateImpl : EqualizerSliderState {
        private val featureTag = "XDomEqualizer"
        override val valueFlow: StateFlow<EqualizerBands>
        override val availabilityFlow: StateFlow<Boolean>

        private val sliderFeature: SliderFeature<EqualizerBands>
        val logTag = "$TAG($featureTag)"
        /**
         * All bands at zero; this is shown until the device emits its first bands value.
         */
        private val defaultValue = EqualizerBands(0, 0, 0)

        init {
            // The setter ignores the second lambda parameter. Each value SliderFeature emits is
            // sent through setEqualizerValue and then logged, and a 1200 ms duration is passed to
            // SliderFeature as well.
            sliderFeature = SliderFeature(
                coroutineScope,
                remoteControlManager.equalizerBands.onEach { Log.d(logTag, "Received value: $it") },
                defaultValue,
                1200.milliseconds,
            ) { value, _ ->
                setEqualizerValue(value)
                logEqualizerValues(value)
            }

            valueFlow = sliderFeature.displayValue.stateInWhileSubscribed(coroutineScope, defaultValue)

            // Reports false until the device's availability flow emits.
            availabilityFlow = remoteControlManager.equalizerControlAvailable.onEach { Log.d(logTag, "Received availability: $it") }
                .stateInWhileSubscribed(coroutineScope, false)
        }

        override fun onValueChanged(newValue: EqualizerBands) {
            // Passes !isVolatile as the updateSource flag, the same way the other sliders do.
            sliderFeature.setTargetValue(newValue, isVolatile.not())
        }

        override fun onPressedChanged(isPressed: Boolean) = sliderFeature.setDragging(isPressed)

        /**
         * Like the other sliders' persist: cancellation propagates, while other exceptions are
         * logged and swallowed.
         */
        suspend fun persist() {
            try {
                sliderFeature.persistDisplayValue()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Failed to persist preview value for $featureTag", e)
            }
        }
    }

    /**
     * Kept as the concrete type so that persistChanges can call persist, which the interface does
     * not declare.
     */
    private val _equalizerSliderState = EqualizerSliderStateImpl()
    override val equalizerSliderState: EqualizerSliderState = _equalizerSliderState

    // endregion

    // region static members
    companion object {
        /**
         * simpleName is non-null for a named class, so the !! holds. Every log line in this file
         * uses "ModalConfiguration" as its base tag.
         */
        private val TAG = ModalConfiguration::class.simpleName!!
    }
    // endregion

    override val permissionList: Map<PermissionUse, MissingPermissionAction> get() =
        super<BluetoothConnectRequestProvider>.permissionList

    /**
     * Maps the given [EqualizerPresetType]s to a [List] of [ProgramPresetInformation]s.
     *
     * @return the mapped [List].
     * @param activeProgram the active [Program], if any.
     */
    private fun getEqualizerPresets(programPresets: List<EqualizerPresetType>, activeProgram: Program?) =
        programPresets.map { equalizerPreset ->
            with(ProgramPresetInformation.RockPopPreset) {
                // with(RockPopPreset) brings the toProgramPresetInformation extension into scope.
                // With no active program, both program type and streaming source are passed as
                // null.
                equalizerPreset.toProgramPresetInformation(activeProgram?.programType, activeProgram?.streamingSourceInfo)
            }
        }

    /**
     * Sets the given `EqualizerBands` through the remote control manager.
     *
     * @param newValue The new `EqualizerBands` that should be set.
     */
    internal suspend fun setEqualizerValue(newValue: EqualizerBands) {
        // The call runs with RemoteControlActions as its receiver, as the slider setters do.
        remoteControlManager.whileStarted { setEqualizerSteps(newValue) }
    }

    /**
     * Selects a new `EqualizerPresetType`.
     *
     * @param presetType The `EqualizerPresetType` to select.
     */
    private suspend fun setEqualizerPreset(presetType: EqualizerPresetType) {
        // Inside the lambda, setEqualizerPreset resolves to the RemoteControlActions member,
        // because that receiver is innermost, not to this private function, so it does not
        // recurse.
        remoteControlManager.whileStarted { setEqualizerPreset(presetType) }
    }

    /**
     * Persists the currently displayed values of all sliders, including the equalizer.
     */
    suspend fun persistChanges() {
        // Runs sequentially, sliders first and then the equalizer. Each persist catches its own
        // non-cancellation errors, so one failing feature does not skip the rest, but cancellation
        // ends the loop.
        for (internalSliderState in internalSliderStates) {
            internalSliderState.persist()
        }
        _equalizerSliderState.persist()
    }

    // region Equalizer
    override fun equalizerPresetUpdated(preset: EqualizerPresetType) {
        // Launched in coroutineScope, so this returns at once. The analytics event is logged only
        // after setEqualizerPreset completes without throwing.
        coroutineScope.launchCatching {
            setEqualizerPreset(preset)
            analyticsLogger.logEvent(EqualizerPresetEvent(preset))
        }
    }

    /**
     * Called from the equalizer setter, so every bands value sent to the device is logged. A null
     * preview title is passed on as an empty string.
     */
    internal fun logEqualizerValues(equalizerValues: EqualizerBands) {
        logHelper.logNewEqualizerValues(
            equalizerValues,
            analyticsHost,
            previewTitleText.value.orEmpty(),
            TAG,
        )
    }
    // endregion
}

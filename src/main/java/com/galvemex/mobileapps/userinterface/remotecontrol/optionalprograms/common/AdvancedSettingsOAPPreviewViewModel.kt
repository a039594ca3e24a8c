/*
 * A base view model for a preview sheet where the user adjusts equalizer bands, picks equalizer
 * presets and moves three remote-control sliders. An equalizer service observer feeds the current
 * band values and available presets into state flows. User edits go through UpdateValueMethods and
 * the slider states, which send values to the device either as previews or as persistent values,
 * depending on isVolatile. persistChanges later writes the current equalizer and slider values as
 * persistent. start and stop also drive the hosted EqualizerViewModel, and subclasses supply the
 * title, analytics string, volatility flag and save action.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import android.util.Log
import android.view.View

import androidx.fragment.app.DialogFragment

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.DiscreteRange
import com.galvemex.mobileapps.application.PresetCategory
import com.galvemex.mobileapps.application.PresetType
import com.galvemex.mobileapps.application.ProgramPresets
import com.galvemex.mobileapps.application.XDomainEqualizerService
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlActions
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlProperties
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.serviceobservers.EqualizerServiceObserver
import com.galvemex.mobileapps.userinterface.common.utility.SliderFeature
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer.EqualizerViewModel
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Subclasses decide when to call persistChanges (for example from onSaveButtonClicked) and whether
 * edits are previews, by setting isVolatile.
 */
abstract class AdvancedSettingsOAPPreviewViewModel(
    private val equalizerViewModel: EqualizerViewModel,
    private val equalizerService: XDomainEqualizerService,
    private val remoteControlManager: RemoteControlManager,
    private val analyticsLogger: AnalyticsLogger,
    private val logHelper: RemoteControlValueUpdateLogHelper,
    private val previewDialogFragmentSheet: DialogFragment,
) : NavigationViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Remembers the category of the last preset set received, so onPresetClicked maps a PresetType
     * within that same category; stays DEFAULT until the observer first reports.
     */
    private var presetCategory: PresetCategory = PresetCategory.DEFAULT

    /**
     * Band values in the order bass, middle, treble, matching the list built in onPresetClicked;
     * zeros until the observer reports real ranges.
     */
    private val _valueEqualizer = MutableStateFlow(listOf(0, 0, 0))
    val valueEqualizer: StateFlow<List<Int>> = _valueEqualizer

    /**
     * Replaced as a whole on each observer callback; empty until then.
     */
    private val _valueEqualizerPresets = MutableStateFlow<List<ProgramPresetInformation>>(emptyList())
    val valueEqualizerPresets: StateFlow<List<ProgramPresetInformation>> = _valueEqualizerPresets

    /**
     * List order sets display order and the index that sliderStates uses to pair each slider with
     * its availability value; each entry ties a slider to its device value flow, availability flow
     * and its persistent and preview setters.
     */
    private val internalSliderStates: List<SliderStateImpl> = listOf(
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_mic_focus_title,
            startLabelStringId = R.string.advancedcontrol_wide,
            endLabelStringId = R.string.advancedcontrol_focus,
            getValueFlow = { it.directionalityControlValue },
            getAvailabilityFlow = { it.directionalityControlAvailable },
            setPersistent = { actions, value -> actions.setDirectionalityControlValue(value) },
            setVolatile = { actions, value -> actions.setDirectionalityControlPreviewValue(value) },
            setValueAnalyticsEvent = Event.micFocusSliderAdjusted,
            featureTag = "Directionality"
        ),
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_speech_enhancement_title,
            startLabelStringId = R.string.advancedcontrol_zero,
            endLabelStringId = R.string.advancedcontrol_hundred,
            forceLeftToRight = true,
            getValueFlow = { it.clarityControlValue },
            getAvailabilityFlow = { it.clarityControlAvailable },
            setPersistent = { actions, value -> actions.setClarityControlValue(value) },
            setVolatile = { actions, value -> actions.setClarityControlPreviewValue(value) },
            setValueAnalyticsEvent = Event.enhanceSpeechSliderAdjusted,
            featureTag = "Clarity"
        ),
        SliderStateImpl(
            titleStringId = R.string.advancedcontrol_noise_reduction_title,
            startLabelStringId = R.string.advancedcontrol_zero,
            endLabelStringId = R.string.advancedcontrol_hundred,
            forceLeftToRight = true,
            getValueFlow = { it.comfortControlValue },
            getAvailabilityFlow = { it.comfortControlAvailable },
            setPersistent = { actions, value -> actions.setComfortControlValue(value) },
            setVolatile = { actions, value -> actions.setComfortControlPreviewValue(value) },
            setValueAnalyticsEvent = Event.reduceNoiseSliderAdjusted,
            featureTag = "Comfort"
        )
    )

    // Only the sliders whose feature is currently available are exposed
    val sliderStates: StateFlow<ImmutableList<SliderState>> =
        combine(internalSliderStates.map { it.availabilityFlow }) { isAvailable ->
            internalSliderStates.filterIndexed { index, _ -> isAvailable[index] }.toImmutableList()
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), persistentListOf())

    /**
     * Only receives callbacks between registerObservers and unregisterObservers.
     */
    private val equalizerServiceObserver = EqualizerServiceObserver(
        equalizerRangeChanged = { leftEqualizerRange, rightEqualizerRange, availableProgramPresets ->
            updateRangeEqualizer(leftEqualizerRange, rightEqualizerRange, availableProgramPresets)
        },
    )

    /**
     * Routes through onCancelButtonClicked so a subclass override of cancel also applies to the
     * close button.
     */
    fun onCloseButtonClicked(view: View) {
        onCancelButtonClicked()
    }

    open fun onCancelButtonClicked() {
        previewDialogFragmentSheet.dismiss()
    }

    fun onBackButtonClicked() {
        emitEvent(NavigationEvent.GoBack)
    }

    private fun updateRangeEqualizer(
        leftEqualizerRange: ArrayList<DiscreteRange>?,
        rightEqualizerRange: ArrayList<DiscreteRange>?,
        availableProgramPresets: ProgramPresets
    ) {
        // Left values win when both sides are present, e.g. left currents [3, -2, 5] give [3, -2,
        // 5] whatever the right holds; if both are null the bands reset to zeros, and the list
        // length follows the number of ranges reported.
        _valueEqualizer.value = when {
            leftEqualizerRange != null -> leftEqualizerRange.map { it.current }
            rightEqualizerRange != null -> rightEqualizerRange.map { it.current }
            else -> listOf(0, 0, 0)
        }
        // Rebuilding the presets also updates presetCategory as a side effect of
        // getEqualizerPresets.
        _valueEqualizerPresets.value = getEqualizerPresets(availableProgramPresets)
        logHelper.logEqualizerValueReceived(leftEqualizerRange, rightEqualizerRange, TAG)
    }

    private fun getEqualizerPresets(availableProgramPresets: ProgramPresets): List<ProgramPresetInformation> {
        val equalizerPresets = mutableListOf<ProgramPresetInformation>()
        // Stored here so later preset clicks use the category the device last reported.
        presetCategory = availableProgramPresets.category
        // One entry per reported preset, in the same order, with duplicates kept.
        availableProgramPresets.presets.forEach { preset ->
            equalizerPresets += ProgramPresetInformation.RockPopPreset.toProgramPresetInformation(
                preset.type,
                availableProgramPresets.category
            )
        }
        return equalizerPresets
    }

    /**
     * The hosted equalizer view model starts after this one and stops after it, so its lifecycle
     * follows the preview's.
     */
    override fun start() {
        super.start()
        startHostedVMs()
    }

    override fun stop() {
        super.stop()
        stopHostedVMs()
    }

    private fun startHostedVMs() {
        equalizerViewModel.start()
    }

    private fun stopHostedVMs() {
        equalizerViewModel.stop()
    }

    suspend fun persistChanges() {
        // toByte keeps only the low eight bits, so a value outside -128..127 wraps, e.g. 200
        // becomes -56.
        equalizerViewModel.onPersistentUpdateValue(_valueEqualizer.value.map { it.toByte() } as ArrayList<Byte>)
        logHelper.logNewEqualizerValues(
            Event.equalizerAdjusted,
            _valueEqualizer.value,
            hostAnalyticsString,
            previewTitleText.value,
            TAG
        )
        // Sliders are written after the equalizer; each persist catches its own failure, so one
        // failing slider does not stop the rest.
        internalSliderStates.forEach { it.persist() }
    }

    override fun registerObservers() {
        equalizerService.registerObserverAsync(equalizerServiceObserver)
    }

    override fun unregisterObservers() {
        equalizerService.unregisterObserverAsync(equalizerServiceObserver)
    }

    abstract var hostAnalyticsString: String

    abstract val previewTitleText: StateFlow<String>

    abstract var isVolatile: Boolean

    abstract fun onSaveButtonClicked()

    interface SliderState {
        val titleStringId: Int
        val startLabelStringId: Int
        val endLabelStringId: Int
        val forceLeftToRight: Boolean
        val valueFlow: StateFlow<Float>

        fun onPressedChanged(isPressed: Boolean)

        fun onValueChanged(newValue: Float)
    }

    /**
     * Adapts one device feature to the SliderState interface, logging received values and
     * availability under a per-feature tag.
     */
    private inner class SliderStateImpl(
        override val titleStringId: Int,
        override val startLabelStringId: Int,
        override val endLabelStringId: Int,
        override val forceLeftToRight: Boolean = false,
        getValueFlow: (RemoteControlManager) -> Flow<Double>,
        getAvailabilityFlow: (RemoteControlProperties) -> Flow<Boolean>,
        setPersistent: suspend (RemoteControlActions, Double) -> Unit,
        setVolatile: suspend (RemoteControlActions, Double) -> Unit,
        setValueAnalyticsEvent: Event,
        private val featureTag: String
    ) : SliderState {
        /**
         * For example, the noise reduction slider logs under
         * "AdvancedSettingsOAPPreviewViewModel(Comfort)".
         */
        val logTag = "$TAG($featureTag)"
        /**
         * SliderFeature collects device values in viewModelScope and calls persist with a flag
         * that chooses between the persistent setter and the preview setter.
         */
        private val sliderFeature = SliderFeature(
            scope = viewModelScope,
            sourceFlow = getValueFlow(remoteControlManager).onEach { value ->
                logHelper.logContinuousSliderValueReceived(value, logTag)
            },
            persist = { value, persistent ->
                logHelper.logNewSliderValues(
                    setValueAnalyticsEvent,
                    value,
                    hostAnalyticsString,
                    previewTitleText.value,
                    logTag
                )
                remoteControlManager.whileStarted { val actions = this
                    // Inside whileStarted the receiver is the actions object, which is aliased so
                    // it can be passed to the stored setter lambdas.
                    if (persistent) {
                        setPersistent(actions, value)
                    } else {
                        setVolatile(actions, value)
                    }
                }
            }
        )

        /**
         * What the UI shows, taken from SliderFeature rather than straight from the device flow.
         */
        override val valueFlow = sliderFeature.displayValue
        /**
         * Collected by the combine in sliderStates, so availability is logged only while that
         * state is being shared.
         */
        val availabilityFlow = getAvailabilityFlow(remoteControlManager).onEach { isAvailable ->
            logHelper.logAvailability(isAvailable, logTag)
        }

        override fun onValueChanged(newValue: Float) {
            // A true flag asks for a persistent write, so while isVolatile is set, slider moves
            // are sent only as preview values.
            sliderFeature.setTargetValue(newValue, !isVolatile)
        }

        override fun onPressedChanged(isPressed: Boolean) {
            // Tells SliderFeature the user is holding the slider, so it can treat incoming device
            // values differently during a drag.
            sliderFeature.isDragging = isPressed
        }

        /**
         * The type is Any because the try branch yields the persist result and the catch branch
         * yields Log.e's Int; errors are logged and not rethrown.
         */
        suspend fun persist(): Any =
            try {
                sliderFeature.persistDisplayValue()
            } catch (exception: Exception) {
                Log.e(
                    TAG,
                    "Failed to persist preview value for $featureTag",
                    exception
                )
            }
    }

    /**
     * Equalizer entry points for the UI; they read the outer view model's state and the hosted
     * EqualizerViewModel.
     */
    inner class UpdateValueMethods {
        fun equalizerValueUpdated(equalizer: List<Int>) {
            // Read on every call, so a change to isVolatile affects the next edit right away.
            if (this@AdvancedSettingsOAPPreviewViewModel.isVolatile) {
                equalizerViewModel.onVolatileUpdateValue(equalizer.map { it.toByte() } as ArrayList<Byte>)
            } else {
                equalizerViewModel.onPersistentUpdateValue(equalizer.map { it.toByte() } as ArrayList<Byte>)
            }
            logHelper.logNewEqualizerValues(
                Event.equalizerAdjusted,
                equalizer,
                hostAnalyticsString,
                previewTitleText.value,
                TAG
            )
            // Local state is set after the device call and the log, so valueEqualizer reflects the
            // user's edit without waiting for the observer.
            _valueEqualizer.value = equalizer
        }

        fun onPresetClicked(presetType: PresetType) {
            // The stored presetCategory decides the band values, so the same PresetType can give
            // different bass, middle and treble in different categories.
            val presetInformation = ProgramPresetInformation.RockPopPreset
                .toProgramPresetInformation(
                    presetType,
                    presetCategory
                )
            equalizerValueUpdated(
                listOf(
                    presetInformation.bassValue,
                    presetInformation.middleValue,
                    presetInformation.trebleValue
                )
            )

            // Each preset click logs its own event through a fresh builder, in addition to the
            // equalizerAdjusted log from equalizerValueUpdated.
            val eventBuilder = analyticsLogger.makeEventBuilder()
            analyticsLogger.logEvent(presetType.toAnalyticsEvent(), eventBuilder)
        }

        /**
         * Maps every listed PresetType to its analytics event; adding a type needs a branch here.
         */
        private fun PresetType.toAnalyticsEvent() = when (this) {
            PresetType.FLAT -> Event.eqPresetFlat
            PresetType.COMFORT -> Event.eqPresetComfort
            PresetType.CLARITY -> Event.eqPresetClarity
            PresetType.ROCK_POP -> Event.eqPresetRockPop
            PresetType.JAZZ_BLUE -> Event.eqPresetJazzBlue
            PresetType.CLASSICAL -> Event.eqPresetClassical
            PresetType.FOLK -> Event.eqPresetFolk
            PresetType.COUNTRY -> Event.eqPresetCountry
        }
    }

    companion object {
        /**
         * The class name, used as the base log tag and as the prefix of each slider's logTag.
         */
        private val TAG = AdvancedSettingsOAPPreviewViewModel::class.simpleName!!
    }
}

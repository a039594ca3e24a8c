/*
 * Backs the advanced volume screen by adding balance and tinnitus sliders, a remaining-usage-time
 * bottom sheet, an advanced-controls flag and program customization to the shared volume control
 * view model. Each slider pairs a SliderFeature, which observes a device value from
 * remoteControlManager and writes targets back inside whileStarted, with StateFlows for its range,
 * availability and displayed value. These StateFlows are built with stateInWhileSubscribed on
 * viewModelScope. The UI change callbacks set the feature's target first and then log the new
 * value under the active program's name. Starting and stopping go to the base class first and then
 * to the volume slider view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import android.content.Context
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.NewAdjustmentValueEvent
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequiredProvider
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.SliderFeature
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.common.utility.runCatchingWithLogging
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.AdvancedSettingsState
import com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager.SafetyPopUpDialogManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RutBottomSheetUIState
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RutDescriptionType
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.TouchSoundsDialogManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.VolumeControlViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.mediaStringResourceAbbreviation
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.ProgramCustomizationHandler
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data.SliderProps
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.presentation.VolumeControlSliderViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Constructor parameters without val are only passed to the base class or to factories, while
 * rutManager is public so the screen can reach it directly.
 */
class AdvancedVolumeControlViewModel @Inject constructor(
    private val logHelper: RemoteControlValueUpdateLogHelper,
    appearanceManager: AppearanceManager,
    activityManager: ActivityManager,
    private val context: Context,
    platformLogger: PlatformLogger,
    programNameTranslationManager: ProgramNameTranslationManager,
    safetyPopUpDialogManager: SafetyPopUpDialogManager,
    ratings: Ratings,
    touchSoundsDialogManager: TouchSoundsDialogManager,
    private val volumeControlSliderViewModel: VolumeControlSliderViewModel,
    appRatingManager: AppRatingManager,
    private val remoteControlManager: RemoteControlManager,
    analyticsLogger: AnalyticsLogger,
    programCustomizationHandlerFactory: ProgramCustomizationHandler.Factory,
    advancedSettingsStateFactory: AdvancedSettingsState.Factory,
    val rutManager: RemainingUsageTimeManager,
) : VolumeControlViewModel(
    programNameTranslationManager,
    platformLogger,
    context,
    safetyPopUpDialogManager,
    ratings,
    touchSoundsDialogManager,
    appRatingManager,
    activityManager,
    remoteControlManager,
    analyticsLogger,
    appearanceManager,
), BluetoothConnectRequiredProvider {

    /**
     * The handler and the settings state below both get viewModelScope, so their coroutines end
     * when this view model is cleared.
     */
    val programCustomizationHandler = programCustomizationHandlerFactory.create(
        coroutineScope = viewModelScope,
    )

    val advancedSettingsState = advancedSettingsStateFactory.create(coroutineScope = viewModelScope)

    /**
     * The vararg combine passes the four flags as an array and yields true if any is true, so
     * clarity true with the rest false gives true; it stays false until every flag has emitted.
     */
    val isAdvancedControlsAvailable: StateFlow<Boolean> = combine(
        remoteControlManager.clarityControlAvailable,
        remoteControlManager.comfortControlAvailable,
        remoteControlManager.directionalityControlAvailable,
        remoteControlManager.equalizerControlAvailable
    ) { controlsAvailable ->
        controlsAvailable.any { it }
    }.stateInWhileSubscribed(scope = viewModelScope, initialValue = false)

    /**
     * Stays null until all four battery and sheet flows have emitted at least once, because
     * combine waits for every source, and while the sheet is hidden.
     */
    val rutBottomSheetUIState: StateFlow<RutBottomSheetUIState?> =
        combine(
            rutManager.leftDeviceBatteryStatus,
            rutManager.rightDeviceBatteryStatus,
            rutManager.isBottomSheetVisible,
            rutManager.rutProgramDescriptionType,
        ) { leftBatteryStatus, rightBatteryStatus, isBottomSheetVisible, rutProgramDescriptionType ->
            RutBottomSheetUIState(leftBatteryStatus, rightBatteryStatus, (rutProgramDescriptionType ?: RutDescriptionType.OTHER).stringId)
                .takeIf { isBottomSheetVisible }
        }.stateInWhileSubscribed(scope = viewModelScope, initialValue = null)

    fun setRutBottomSheetVisibility(value: Boolean) = rutManager.setRutBottomSheetVisibility(value)

    /**
     *  Key name of the program currently active in the carousel of the advanced volume screen.
     */
    private var activeInCarousel: String = ""

    /**
     * Looks up the selected program by id in advancedProgramList, both from the base class, and
     * opens customization for that entry; nothing happens when no entry matches.
     */
    fun onClickSettings() {
        advancedProgramList.value.find { it.id == selectedProgram.value?.id }?.also {
            programCustomizationHandler.onCustomizationOpened(it)
        }
    }

    /**
     * Records which program key the carousel currently shows.
     */
    fun carouselScrolled(keyName: String) {
        activeInCarousel = keyName
    }

    /**
     * Emits a navigation event through the base class's emitEvent to the manage programs
     * destination.
     */
    fun onClickOfManagePrograms(){
        emitEvent(
            NavigationEvent.Navigate(
                actionId = R.id.navigation_manage_programs
            )
        )
    }

    /**
     * Prefers the custom name, then the program name, and is "" until an active program is seen.
     */
    private var activeProgramName: StateFlow<String> = remoteControlManager.activeProgram.map {
        getCustomProgramName(it)
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = ""
    )

    /**
     * Every slider value logged from this class carries the volume control host.
     */
    private val analyticsHost = NewAdjustmentValueEvent.Host.VOLUME_CONTROL

    /**
     * The name is read from the active program flow itself, so it waits until an active program
     * has been seen.
     */
    private suspend fun logNewSliderValue(value: Float, type: NewAdjustmentValueEvent.AdjustmentType) =
        logHelper.logNewSliderValues(
            adjustmentType = type,
            value = value,
            host = analyticsHost,
            activeProgramName = getCustomProgramName(remoteControlManager.activeProgram.first()),
            tag = VolumeControlViewModel.TAG
        )

    // Balance
    private val defaultBalanceSliderRange = (-10f).rangeTo(10f)
    /**
     * Serves as the feature's default and, as 0.5f, as the initial valueBalance; it lies inside
     * the default -10..10 range.
     */
    private val defaultBalanceSliderFeatureValue = 0.5

    /**
     * Observes ambientBalanceValue and sends targets to the device; the write runs inside
     * whileStarted and is wrapped in runCatchingWithLogging.
     */
    private val ambientBalanceFeature = SliderFeature(
        coroutineScope = viewModelScope,
        observedValue = remoteControlManager.ambientBalanceValue,
        defaultValue = defaultBalanceSliderFeatureValue
    ) { value, _ ->
        remoteControlManager.whileStarted {
            runCatchingWithLogging {
                setAmbientBalanceValue(value)
            }
        }
    }
    /**
     * Converts the device's min and max to a Float range, so min -6, max 6 gives -6.0..6.0; a null
     * range and the state before the first emission both use -10..10.
     */
    val balanceRange: StateFlow<ClosedFloatingPointRange<Float>> =
        remoteControlManager.ambientBalanceRange.map {
            it?.let { ambientBalanceRange ->
                ambientBalanceRange.min.toFloat().rangeTo(ambientBalanceRange.max.toFloat())
            } ?: defaultBalanceSliderRange
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = defaultBalanceSliderRange
        )

    /**
     * Balance is usable only when the device reports it available and the range has positive
     * width, so an available balance with a 0..0 range still gives false.
     */
    val canExecuteBalance: StateFlow<Boolean> = remoteControlManager.ambientBalanceAvailable.combine(
        balanceRange
    ) { ambientBalanceAvailable, balanceRange ->
        ambientBalanceAvailable && balanceRange.endInclusive > balanceRange.start
    }.stateInWhileSubscribed(scope = viewModelScope, initialValue = false)

    /**
     * Because this is a getter, each read builds a new mapped StateFlow over displayValue rather
     * than returning one shared instance.
     */
    val valueBalance: StateFlow<Float>
        get() = ambientBalanceFeature.displayValue.map { balanceValue ->
            balanceValue.toFloat()
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = defaultBalanceSliderFeatureValue.toFloat()
        )

    /**
     * Runs on viewModelScope so the suspending log can wait for the active program.
     */
    fun onChangeBalanceValue(balanceValue: Float) {
        viewModelScope.launch {
            ambientBalanceFeature.setTargetValue(balanceValue.toDouble(), true)
            // Logging runs after setTargetValue returns and suspends until activeProgram has
            // emitted at least once.
            logNewSliderValue(balanceValue, NewAdjustmentValueEvent.AdjustmentType.AmbientBalance)
        }
    }

    /**
     * Passes the press state to the feature: true while the thumb is held, false on release.
     */
    fun onBalanceSliderPressed(isPressed: Boolean) {
        ambientBalanceFeature.setDragging(isPressed)
    }

    /**
     * The abbreviation of the active program's source; all_empty until a program is seen.
     */
    val mediaString: StateFlow<Int> = remoteControlManager.activeProgram.map {
        it.mediaStringResourceAbbreviation
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = R.string.all_empty
    )

    // Tinnitus
    private var defaultTinnitusSliderFeatureValue = 0.0
    /**
     * Used when the device reports no tinnitus range or one with no width.
     */
    private val defaultTinnitusSliderRange = (-5f).rangeTo(5f)

    /**
     * Follows the same pattern as the balance feature, writing through setTinnitusValue inside
     * whileStarted.
     */
    private val tinnitusFeature = SliderFeature(
        coroutineScope = viewModelScope,
        observedValue = remoteControlManager.tinnitusValue,
        defaultValue = defaultTinnitusSliderFeatureValue
    ) { value, _ ->
        remoteControlManager.whileStarted {
            runCatchingWithLogging {
                setTinnitusValue(value)
            }
        }
    }

    /**
     * Mirrors the device flag only and does not look at the range; isTinnitusSliderEnabled covers
     * that.
     */
    val canExecuteTinnitus: StateFlow<Boolean> =
        remoteControlManager.tinnitusAvailable.stateInWhileSubscribed(
            scope = viewModelScope, initialValue = false
        )

    /**
     * Kept as a plain Flow so that both tinnitusRange and isTinnitusSliderEnabled map from it; a
     * null device range becomes -5..5 here.
     */
    private val calculatedTinnitusRange: Flow<ClosedFloatingPointRange<Float>> =
        remoteControlManager.tinnitusRange.map {
            it?.let { tinnitusRange ->
                tinnitusRange.min.toFloat().rangeTo(tinnitusRange.max.toFloat())
            } ?: defaultTinnitusSliderRange
        }

    /**
     * For example, a reported 0..0 has no width and becomes -5..5, while -3..7 passes through
     * unchanged.
     */
    val tinnitusRange: StateFlow<ClosedFloatingPointRange<Float>> =
        calculatedTinnitusRange.map {
            // fall back to the default range when the reported range is empty
            if (it.endInclusive > it.start)
                it
            else
                defaultTinnitusSliderRange
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = defaultTinnitusSliderRange
        )

    /**
     * Like valueBalance, this getter builds a new StateFlow on every read, starting at 0.0f.
     */
    val valueTinnitus: StateFlow<Float>
        get() = tinnitusFeature.displayValue.map { tinnitusValue ->
            tinnitusValue.toFloat()
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = defaultTinnitusSliderFeatureValue.toFloat()
        )

    /**
     * Follows the same set-then-log order as the balance handler, but is started with
     * launchCatching instead of launch.
     */
    fun onChangeTinnitusValue(tinnitusValue: Float) {
        viewModelScope.launchCatching {
            tinnitusFeature.setTargetValue(tinnitusValue.toDouble(), true)
            logNewSliderValue(tinnitusValue, NewAdjustmentValueEvent.AdjustmentType.TinnitusMasker)
        }
    }

    fun onTinnitusSliderPressed(isPressed: Boolean) {
        tinnitusFeature.setDragging(isPressed)
    }

    /**
     * True when the reported tinnitus range is not empty, so the slider can be interacted with.
     */
    val isTinnitusSliderEnabled = calculatedTinnitusRange.map {
        // Starts true, so the slider is enabled before any range arrives; a null range has already
        // become -5..5 and therefore also counts as enabled.
        it.endInclusive > it.start
    }.stateInWhileSubscribed(scope = viewModelScope, initialValue = true)

    /**
     * Shared directly from the slider view model rather than rebuilt here.
     */
    val sliderPropsFlow: StateFlow<SliderProps> = volumeControlSliderViewModel.sliderPropsFlow

    /**
     * The base class starts first and then the slider view model; stopViewModels below keeps the
     * same order.
     */
    override fun startViewModels() {
        super.startViewModels()
        volumeControlSliderViewModel.start()
    }

    override fun stopViewModels() {
        super.stopViewModels()
        volumeControlSliderViewModel.stop()
    }
}

package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isBluetoothHfp
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.launchCatching
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager.SafetyPopUpDialogManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawableIcon
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.drawableImage
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.fontSize
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalProgramNameWithInstanceNumber
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getProgramNameWithInstanceNumber
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.utils.updateProgramDescriptors
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.Appearance
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The view model to manage volume control data and user interactions
 *
 * Constructor injected:
 *
 * @param programNameTranslationManager the program name translation manager
 * @param platformLogger the platform logger
 * @param safetyPopUpDialogManager the safety pop up dialog manager
 * @param touchSoundsDialogManager the touch sound dialog manager
 * @param appRatingManager the app rating manager
 * @param activityManager to manage the current activity
 * @param remoteControlManager the remote control manager
 * @param analyticsLogger the analytics logger
 * @param appearanceManager the appearance manager
 */

@Suppress("TooManyFunctions")
abstract class VolumeControlViewModel(
    private val programNameTranslationManager: ProgramNameTranslationManager,
    private val platformLogger: PlatformLogger,
    private val context: Context,
    private val safetyPopUpDialogManager: SafetyPopUpDialogManager,
    ratings: Ratings,
    private val touchSoundsDialogManager: TouchSoundsDialogManager,
    private val appRatingManager: AppRatingManager,
    private val activityManager: ActivityManager,
    private val remoteControlManager: RemoteControlManager,
    private val analyticsLogger: AnalyticsLogger,
    appearanceManager: AppearanceManager
) : NavigationViewModelBase() {

    companion object {
        var TAG = javaClass.simpleName

        /**
         * Maps each override to its tab: 0 is no override, 1 is comfort and 2 is clarity. The when
         * is exhaustive, so a new enum entry must get an index here. onClickBoostConfigurationTab
         * looks states up by this value.
         */
        val SteeringOverrideState.tabIndex: Int
            get() = when (this) {
                SteeringOverrideState.NONE -> 0
                SteeringOverrideState.COMFORT -> 1
                SteeringOverrideState.CLARITY -> 2
            }
    }

    private val activatablePrograms = remoteControlManager.activatablePrograms
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList()
        )

    private val availablePrograms = remoteControlManager.programs
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList()
        )

    private val programListFlow =
        combine(activatablePrograms, availablePrograms, appearanceManager.appearanceStateFlow) { activatablePrograms, availablePrograms, appearance ->
            val programs =
                if (activatablePrograms.any { program -> program.isOptional }) {
                    activatablePrograms
                } else {
                    activatablePrograms + availablePrograms.filter { it.isOptional }
                }

            // Yields a pair: the first item is the program list behind classicProgramList and the
            // second is the carousel items behind advancedProgramList. The initial value keeps
            // that pair shape with both sides empty.
            programs.updateProgramDescriptors(
                context,
                programNameTranslationManager,
                appearance,
                ::getFromProgram
            )
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList<Program>() to emptyList<CarouselItem>()
        )

    /**
     * Flow for an advanced program carousel item list
     */
    val advancedProgramList = programListFlow.map { it.second }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList()
        )

    /**
     * Flow for the list of programs
     */
    val classicProgramList = programListFlow.map { it.first }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList()
        )

    /**
     * Flow for the selected program
     */
    val selectedProgram = remoteControlManager.activeProgram.combine(classicProgramList) { program, categoryItems ->
        categoryItems.firstOrNull { program?.id == it.id }
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = null
    )

    /**
     * Flow for the state whether patient ratings is available or not
     */
    val isPatientRatingsAvailable = ratings.featureState.map { state ->
        state == Insights.FeatureState.Enabled
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = false
    )

    /**
     * Flow for the index of selected boost tab
     */
    val boostTabIndex = remoteControlManager.steeringOverride.map { programOptionState ->
        getTabIndex(programOptionState)
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = 0 // Path without override
    )

    /**
     * Only the per-device states are kept; which device each one belongs to is dropped.
     */
    private val connectionsState = remoteControlManager.deviceStates.map { it.values }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = emptyList()
        )

    /**
     * Flow for the state that whether the carousel scroll is enabled or not
     */
    val isCarouselScrollEnabled = connectionsState.map { connections ->
        connections.any { it == DeviceState.RUNNING }
    }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = false
    )

    /**
     * Flow for the state that whether the automatic program option is supported or not
     */
    val isAutomaticProgramOptionSupported = remoteControlManager.steeringOverrideAvailable
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = false
        )

    /**
     * Flow for the state that whether the automatic program option is available or not
     */
    val isAutomaticProgramOptionAvailable =
        combine(
            remoteControlManager.steeringOverrideAvailable,
            remoteControlManager.micAttenuationStates,
            remoteControlManager.micAttenuationAvailabilityState,
            connectionsState
        ) { optionSupported, attenuationStates, availability, connectionStates ->
            val attenuationIsOffOnAnySide =
                attenuationStates.left == false || attenuationStates.right == false

            // all() is true for an empty collection, so the isNotEmpty check keeps the option off
            // before any device state arrives. The initial value of connectionsState is an empty
            // list.
            val allDevicesAreRunning = connectionStates.all { connection ->
                connection == DeviceState.RUNNING
            } && connectionStates.isNotEmpty()

            // The option is offered only when all four hold: override supported, attenuation
            // available, attenuation off on at least one side, and every device running.
            optionSupported && availability && attenuationIsOffOnAnySide && allDevicesAreRunning
        }
            .stateInWhileSubscribed(
                scope = viewModelScope,
                initialValue = false
            )

    /** The previous selected programOptionState to know what to put off */
    private var previousSteeringOverrideState = SteeringOverrideState.NONE

    override fun start() {
        super.start()
        // The base start runs first, then the subclass hook.
        startViewModels()
    }

    override fun stop() {
        super.stop()
        // The base stop runs first, then the subclass hook.
        stopViewModels()
    }

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    /**
     * This runs on every resume, so each dialog manager and the rating manager decide for
     * themselves whether to show anything.
     */
    override fun resume() {
        safetyPopUpDialogManager.showSafetyInfoDialog()
        touchSoundsDialogManager.showTouchSoundsEnabledDialog()
        appRatingManager.launchPlayStoreRatingIfConditionsAreMet(activityManager.currentActivity as AppCompatActivity)
    }

    /**
     * Called on start of UI
     */
    open fun startViewModels() {
    }

    /**
     * Called on stop of UI
     */
    open fun stopViewModels() {
    }

    /**
     * called when a TAB of boost configuration is clicked
     */
    fun onClickBoostConfigurationTab(index: Int) {
        // Reads the current cached value, which stays false until this flow has a subscriber.
        // Until then, tab clicks are ignored.
        if (isAutomaticProgramOptionAvailable.value) {
            viewModelScope.launchCatching {
                // Reverses tabIndex. An index outside 0 to 2 matches no entry and makes first()
                // throw, so no override is set and nothing is logged.
                val programOptionState = SteeringOverrideState.entries.first { it.tabIndex == index }
                // The value is sent before logging. If sending throws, no event is logged and the
                // previous state is not updated.
                remoteControlManager.whileStarted { setSteeringOverrideValue(programOptionState) }
                logSteeringOverrideEvents(programOptionState)
                // This must be updated after logging, because logSteeringOverrideEvents reads the
                // old value to log its OFF event.
                previousSteeringOverrideState = programOptionState
            }
        }
    }

    /**
     * A program has been selected
     */
    fun selectProgram(identifier: Int) {
        viewModelScope.launchCatching {
            // Do not change to same program
            if (selectedProgram.value?.id == identifier)
                return@launchCatching

            // Find selected program in a flow and set it in hearing device.
            val classicProgramList = classicProgramList.first()
            // first() on the state flow returns the current list. An identifier that is not in
            // that list is dropped without any message.
            val selectedProgram = classicProgramList.find { it.id == identifier } ?: return@launchCatching
            platformLogger.log(LogLevel.VERBOSE, "ProgramSelectionViewModel: SettingActiveProgram: ${getProgramName(selectedProgram)}")
            remoteControlManager.whileStarted { setActiveProgram(selectedProgram) }
        }
    }

    /**
     * user onClick the link Your ratings on ratings screen
     */
    fun onRatingsClicked() {
        emitEvent(NavigationEvent.Navigate(R.id.navigation_rating_selection))
    }

    /**
     * Get the original program name along with the instance.
     *
     * @param program user selected program instance
     * @return program name along with the instance.
     */
    private fun getProgramName(program: Program?): String? {
        return program?.let {
            it.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager)
        }
    }

    /**
     * Get the custom program name along with the instance.
     *
     * @param program user selected program instance
     * @return program name along with the instance.
     */
    fun getCustomProgramName(program: Program): String {
        return program.getProgramNameWithInstanceNumber(programNameTranslationManager)
    }

    /**
     * Converts [program] to a [CarouselItem].
     *
     * @param program the program
     * @param isAutomaticProgram whether the item is an automatic program
     * @param carouselImageAppearance the image appearance of the carousel
     * @return the [CarouselItem] for the program
     */
    private fun getFromProgram(program: Program?, isAutomaticProgram: Boolean = false, carouselImageAppearance: Appearance): CarouselItem {
        return if (program != null) {
            CarouselItem(
                id = program.id,
                customName = getCustomProgramName(program),
                isAutomaticProgram = isAutomaticProgram,
                imageRes = when (carouselImageAppearance) {
                    Appearance.PICTURES -> program.drawableImage
                    Appearance.ICONS -> program.drawableIcon
                },
                iconRes = program.drawable,
                fontSize = program.fontSize,
                isOptionalProgram = program.isOptional,
                isScrollEnabled = (program.isBluetoothHfp().not())
            )
        } else {
            // A null program gives a default item with no program data.
            CarouselItem()
        }
    }

    /**
     * A missing override state shows the tab with index 0, which means no override.
     */
    private fun getTabIndex(state: SteeringOverrideState?): Int {
        return state?.tabIndex ?: 0
    }

    /** SteeringOverrideState event logs on ON/OFF basis
     *
     * @param programOptionState the current programOptionState which can have different states
     */
    private fun logSteeringOverrideEvents(programOptionState: SteeringOverrideState?) {
        // If previous state is non and it switch it any other state then do not log steering override value off for CLARITY or COMFORT.

        // Switch off any valid value returns a SteeringOverrideState add here a normalized NONE in order to unify log events
        if (previousSteeringOverrideState != SteeringOverrideState.NONE)
            // Logs OFF for the boost that was active before. For example, COMFORT to CLARITY logs
            // comfort OFF then clarity ON, and CLARITY to NONE logs only clarity OFF. Picking the
            // same boost again logs OFF then ON for it.
            previousSteeringOverrideState.let { programOptionState ->
                internalSteeringOverrideLogAnalytics(programOptionState.getSteeringOverrideEvent(), "OFF")
            }

        // Switch on any valid value which is different to SteeringOverrideState.NONE
        (if (programOptionState == SteeringOverrideState.NONE) null else programOptionState)?.let {
            // NONE never reaches getSteeringOverrideEvent, because that function throws for NONE.
            internalSteeringOverrideLogAnalytics(it.getSteeringOverrideEvent(), "ON")
        }
    }

    /**
     * Maps the SteeringOverrideState to its analytics event
     *
     * @throws IllegalArgumentException in case of invalid SteeringOverrideState value
     * @return non null steering override log event
     */
    private fun SteeringOverrideState.getSteeringOverrideEvent(): Event {
        return when (this) {
            SteeringOverrideState.COMFORT -> Event.automatComfortBoost
            SteeringOverrideState.CLARITY -> Event.automatClarityBoost
            else -> {
                // Only NONE can land here, and both call sites filter NONE out first.
                throw IllegalArgumentException("Invalid SteeringOverrideState index")
            }
        }
    }

    /** Steering override log events
     * @param event the steering override log event
     * @param valueString the value which indicates ON or OFF state
     */
    private fun internalSteeringOverrideLogAnalytics(event: Event, valueString: String) {
        val eventParametersBuilder = analyticsLogger.makeEventBuilder()
        eventParametersBuilder.withString(Parameter.value, valueString)
        analyticsLogger.logEvent(event, eventParametersBuilder)
    }
}

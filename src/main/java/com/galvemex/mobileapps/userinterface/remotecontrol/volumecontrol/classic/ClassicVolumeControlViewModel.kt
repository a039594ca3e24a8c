/*
 * Holds the view model for the classic volume control layout: it forwards its injected
 * dependencies unchanged to VolumeControlViewModel and declares BluetoothConnectRequiredProvider
 * without adding members here. Its one addition is a slider manager built by an injected factory
 * and bound to viewModelScope. The fragment reads that manager's splitJoin, sliders and mic
 * attenuation state and calls its setters.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic

import android.content.Context
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequiredProvider
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager.SafetyPopUpDialogManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.TouchSoundsDialogManager
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.VolumeControlViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager.VolumeControlSliderManager
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Only the slider manager factory is stored as a property, because the lazy block below needs it
 * after construction; every other parameter just feeds the base constructor.
 */
class ClassicVolumeControlViewModel @Inject constructor(
    platformLogger: PlatformLogger,
    programNameTranslationManager: ProgramNameTranslationManager,
    ratings: Ratings,
    touchSoundsDialogManager: TouchSoundsDialogManager,
    safetyPopUpDialogManager: SafetyPopUpDialogManager,
    @ApplicationContext context: Context,
    private val volumeControlVerticalSliderManagerFactory: VolumeControlSliderManager.Factory,
    appRatingManager: AppRatingManager,
    activityManager: ActivityManager,
    remoteControlManager: RemoteControlManager,
    analyticsLogger: AnalyticsLogger,
    appearanceManager: AppearanceManager,
) : VolumeControlViewModel(
    programNameTranslationManager = programNameTranslationManager,
    platformLogger = platformLogger,
    context = context,
    safetyPopUpDialogManager = safetyPopUpDialogManager,
    ratings = ratings,
    touchSoundsDialogManager = touchSoundsDialogManager,
    appRatingManager = appRatingManager,
    activityManager = activityManager,
    remoteControlManager = remoteControlManager,
    analyticsLogger = analyticsLogger,
    appearanceManager = appearanceManager,
),
    BluetoothConnectRequiredProvider {

    /**
     * Kotlin lazy builds the manager once, on first read, and returns that same instance
     * afterwards. Its coroutines run in viewModelScope, so they are cancelled when this view model
     * is cleared.
     */
    val volumeControlVerticalSliderManager: VolumeControlSliderManager by lazy {
        volumeControlVerticalSliderManagerFactory.create(
            coroutineScope = viewModelScope,
        )
    }
}

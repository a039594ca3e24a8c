/*
 * Drives the app mode screen shown both during onboarding and from the More screen. Bindable
 * properties hold the radio icons, the title and description visibility, the onboarding card and
 * the confirm button. Their private setters notify the binding, and the setters of isInMoreScreen
 * and isAdvancedAppModeEnabled also recompute the properties that depend on them. A selection
 * stays local until confirm saves it through AppModeManager. Navigation either emits events or
 * defers to AppModeWorkflowManager, depending on isInMoreScreen.
 */
package com.galvemex.mobileapps.userinterface.appmode

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.databinding.Bindable
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager
import javax.inject.Inject

class AppModeViewModel @Inject constructor(
    private val appModeManager: AppModeManager,
    private val appModeWorkflowManager: AppModeWorkflowManager
) : NavigationViewModelBase(), EmptyPermissionProvider {

    override fun registerObservers() {}

    override fun unregisterObservers() {}

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super.permissionList

    /**
     * Set only through initViews. Its setter swaps the More screen title and description with the
     * onboarding card and re-evaluates the confirm button.
     */
    @Bindable
    var isInMoreScreen: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(BR.isInMoreScreen)
            updateMoreScreenBindingsVisibility(field)
            updateConfirmButtonVisibility(
                isAdvancedAppModeEnabled = isAdvancedAppModeEnabled,
                isInMoreScreen = field
            )
        }

    @Bindable
    var onBoardingCardViewVisibility = VISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.onBoardingCardViewVisibility)
        }

    /**
     * Setting this persists nothing. It only refreshes the radio icons and the confirm button.
     */
    @Bindable
    var isAdvancedAppModeEnabled: Boolean = getIsAdvancedAppModeEnabled()
        private set(value) {
            field = value
            notifyPropertyChanged(BR.isAdvancedAppModeEnabled)
            updateAdvancedModeBindingsVisibility(isAdvancedAppModeEnabled = field)
            updateConfirmButtonVisibility(
                isAdvancedAppModeEnabled = field,
                isInMoreScreen = isInMoreScreen
            )
        }
    /**
     * Holds the mode last loaded or saved, and the confirm button shows only while the selection
     * differs from it. It must be declared after isAdvancedAppModeEnabled so that it copies that
     * property's initial value.
     */
    private var currentAppModeIsAdvanced = isAdvancedAppModeEnabled

    /**
     * Initializers do not run setters, so the starting icons are computed here from the initial
     * selection.
     */
    @Bindable
    var advancedModeDrawableRes = if (isAdvancedAppModeEnabled) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
        private set(value) {
            field = value
            notifyPropertyChanged(BR.advancedModeDrawableRes)
        }

    @Bindable
    var classicModeDrawableRes = if (isAdvancedAppModeEnabled) R.drawable.ic_radio_unchecked else R.drawable.ic_radio_checked
        private set(value) {
            field = value
            notifyPropertyChanged(BR.classicModeDrawableRes)
        }

    @Bindable
    var moreScreenDescriptionVisibility = GONE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.moreScreenDescriptionVisibility)
        }

    @Bindable
    var moreScreenTitleVisibility = INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.moreScreenTitleVisibility)
        }


    @Bindable
    var confirmButtonVisibility = GONE
        private set(value) {
            field = value
            notifyPropertyChanged(BR.confirmButtonVisibility)
        }

    fun initViews(
        isInMoreScreen: Boolean
    ) {
        this.isInMoreScreen = isInMoreScreen
    }

    /**
     * The back press is always reported as handled. Outside the More screen, the workflow manager
     * decides where to go.
     */
    override fun backPressed(): Boolean {
        if (isInMoreScreen) emitEvent(NavigationEvent.GoBack)
        else appModeWorkflowManager.onPreviousButtonClicked()
        return true
    }

    fun advancedModeSelected(view: View) {
        isAdvancedAppModeEnabled = true
    }

    fun classicModeSelected(view: View) {
        isAdvancedAppModeEnabled = false
    }

    fun onHelpButtonClicked(view: View) {
        emitEvent(NavigationEvent.Navigate(R.id.navigation_app_mode_help))
    }

    /**
     * Saves the selection and moves the baseline to it before navigating. It then pops back to
     * home from the More screen, or advances the onboarding workflow otherwise.
     */
    fun onConfirmButtonClicked(view: View) {
        updateIsAdvancedAppModeEnabled()
        if (isInMoreScreen) emitEvent(NavigationEvent.PopBackStack(R.id.navigation_home))
        else appModeWorkflowManager.onNextButtonClick()

    }

    /**
     * Restores the saved mode, which discards an unconfirmed choice and makes the setter hide the
     * confirm button again.
     */
    fun onBackButtonClicked(view: View) {
        emitEvent(NavigationEvent.Navigate(R.id.navigation_more))
        isAdvancedAppModeEnabled = currentAppModeIsAdvanced
    }

    /**
     * NOT_SPECIFIED also yields true, so a user who never chose sees advanced preselected.
     */
    private fun getIsAdvancedAppModeEnabled():Boolean =
        appModeManager.getAppMode() != AppMode.CLASSIC



    private fun updateIsAdvancedAppModeEnabled() {
        appModeManager.saveIsAdvancedAppMode(isAdvancedAppModeEnabled)
        currentAppModeIsAdvanced = isAdvancedAppModeEnabled
    }

    /**
     * The two branches mirror each other: the More screen shows its title and description and
     * hides the onboarding card.
     */
    private fun updateMoreScreenBindingsVisibility(isInMoreScreen: Boolean) {
        if (isInMoreScreen) {
            moreScreenDescriptionVisibility = VISIBLE
            onBoardingCardViewVisibility = GONE
            moreScreenTitleVisibility = VISIBLE
        } else {
            moreScreenDescriptionVisibility = GONE
            onBoardingCardViewVisibility = VISIBLE
            moreScreenTitleVisibility = INVISIBLE
        }
    }

    private fun updateAdvancedModeBindingsVisibility(isAdvancedAppModeEnabled: Boolean) {
        if (isAdvancedAppModeEnabled) {
            advancedModeDrawableRes = R.drawable.ic_radio_checked
            classicModeDrawableRes = R.drawable.ic_radio_unchecked
        } else {
            advancedModeDrawableRes = R.drawable.ic_radio_unchecked
            classicModeDrawableRes = R.drawable.ic_radio_checked

        }
        confirmButtonVisibility = if (isAdvancedAppModeEnabled != currentAppModeIsAdvanced) VISIBLE else GONE
    }

    /**
     * Example: the saved mode is classic and the user taps advanced on the More screen, so true !=
     * false and isInMoreScreen is true, giving VISIBLE. During onboarding this always gives GONE.
     * This runs after updateAdvancedModeBindingsVisibility in the setter, so its result is the one
     * that stays.
     */
    private fun updateConfirmButtonVisibility(
        isAdvancedAppModeEnabled: Boolean,
        isInMoreScreen: Boolean
    ) {
        confirmButtonVisibility =
            if (isAdvancedAppModeEnabled != currentAppModeIsAdvanced && isInMoreScreen) VISIBLE
            else GONE
    }
}

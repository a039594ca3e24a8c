package com.galvemex.mobileapps.userinterface.settings

import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

/**
 * View model of the settings' busy spinner; the spinner binds nothing, so it only carries the
 * dialog's life cycle.
 */
class SettingsSpinnerViewModel : ViewModelBase()

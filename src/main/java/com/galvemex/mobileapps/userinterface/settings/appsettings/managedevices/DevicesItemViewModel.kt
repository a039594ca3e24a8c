/*
 * Exposes one device's name, side and a side-specific image to data binding.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices

import androidx.databinding.Bindable

import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

internal class DevicesItemViewModel(
    @get:Bindable val deviceName: String,
    @get:Bindable val deviceSide: Side
) : ViewModelBase() {

    /**
     * Computed once at construction: LEFT picks the left image, and any other Side value picks the
     * right one.
     */
    @Bindable
    val deviceImage = if (deviceSide == Side.LEFT) R.drawable.manage_devices_left
    else R.drawable.manage_devices_right
}

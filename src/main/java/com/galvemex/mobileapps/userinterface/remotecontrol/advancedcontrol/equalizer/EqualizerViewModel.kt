/*
 * Sends equalizer band step values to the equalizer service for the sides that are currently
 * available. The available sides come from an observer that is registered in start and
 * unregistered in stop, so they only track the device while the model is started. Persistent
 * updates save the band steps, and volatile updates send them as a preview. Both kinds of update
 * carry the same band list, and both are dropped when the stored sides give no action side.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.equalizer

import com.galvemex.audiologicalcore.Sides
import com.galvemex.audiologicalcore.toActionSide
import com.galvemex.mobileapps.application.XDomainEqualizerService
import com.galvemex.mobileapps.application.util.toLoganActionSide
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.EqualizerServiceObserver
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.common.ValueUpdateSupport

class EqualizerViewModel(
    private val equalizerService: XDomainEqualizerService,
    private val logHelper: RemoteControlValueUpdateLogHelper
) : ViewModelBase(),
    ValueUpdateSupport<ArrayList<Byte>> {

    /**
     * Holds the latest sides reported by the observer and stays NOT_SET until the first report.
     */
    private var equalizerAvailableSides: Sides = Sides.NOT_SET

    private val equalizerServiceObserver = EqualizerServiceObserver(
        onAvailableSidesChanged = { updateAvailableSides(it) }
    )

    /**
     * Does nothing and raises no error when toActionSide returns null for the stored sides.
     */
    override fun onPersistentUpdateValue(newValue: ArrayList<Byte>) {
        equalizerAvailableSides.toActionSide()?.let { actionSide ->
            equalizerService.setBandsStepsAsync(actionSide.toLoganActionSide(), newValue)
        }
    }

    override fun onVolatileUpdateValue(newValue: ArrayList<Byte>) {
        equalizerAvailableSides.toActionSide()?.let { actionSide ->
            equalizerService.previewBandsStepsAsync(actionSide.toLoganActionSide(), newValue)
        }
    }

    /**
     * Each report is logged before it replaces the stored sides.
     */
    private fun updateAvailableSides(availableSides: Sides) {
        logHelper.logAvailableSides(availableSides, TAG)

        equalizerAvailableSides = availableSides
    }

    /**
     * Observers are registered only after the base start has run, so side reports arrive only
     * while the model is started.
     */
    override fun start() {
        super.start()

        registerObservers()
    }

    override fun stop() {
        super.stop()

        unregisterObservers()
    }

    private fun registerObservers() {
        equalizerService.registerObserverAsync(equalizerServiceObserver)
    }

    private fun unregisterObservers() {
        equalizerService.unregisterObserverAsync(equalizerServiceObserver)
    }

    companion object {
        /**
         * Companion::class names the companion object's class, so TAG holds its simple name rather
         * than that of EqualizerViewModel.
         */
        var TAG = Companion::class.java.simpleName
    }
}

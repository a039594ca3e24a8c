/*
 * Backs the HI state capture screen by showing the latest left and right state captures and
 * letting the user request a new capture for the connected sides. Two observers feed it: one on
 * HIDataCaptureService delivers captures with per-side can-execute states, and one on
 * ConnectionService tracks which sides are connected. Both are added in registerObservers and
 * removed in unregisterObservers. Each bindable setter calls notifyPropertyChanged so the
 * data-bound layout refreshes, and a query keeps isQueryActive set until a capture result arrives.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate

import android.view.View

import androidx.databinding.Bindable

import com.galvemex.audiologicalcore.ActionSide
import com.galvemex.audiologicalcore.ActionSideCollection
import com.galvemex.audiologicalcore.Sides
import com.galvemex.audiologicalcore.containsAnySide
import com.galvemex.audiologicalcore.toActionSide
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.HIDataCaptureService
import com.galvemex.mobileapps.application.HIDataCaptureServiceObserver
import com.galvemex.mobileapps.application.HIStateCapture
import com.galvemex.mobileapps.application.util.toLoganActionSide
import com.galvemex.mobileapps.audiologicalcore.get
import com.galvemex.mobileapps.audiologicalcore.set
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.serviceobservers.isSupportedAndAvailable
import com.galvemex.mobileapps.userinterface.common.serviceobservers.toConnectedSides
import com.galvemex.mobileapps.userinterface.common.serviceobservers.HiConnectionObserver
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class HIStateViewModel(private val hiDataCaptureService: HIDataCaptureService,
                       private val connectionService: ConnectionService,
                       private val platformLogger: PlatformLogger) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    // Data fields

    @get:Bindable
    var isQueryActive: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.queryActive)
        }

    @get:Bindable
    var hiStateLeft: HIStateCapture? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.hiStateLeft)
        }

    @get:Bindable
    var hiStateRight: HIStateCapture? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.hiStateRight)
        }

    @get:Bindable
    var isLeftVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftVisible)
        }

    @get:Bindable
    var isRightVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightVisible)
        }

    /**
     * Computed on every read with no backing field, it is true only when some side is connected
     * and that side's stored can-execute state reports supported and available. When toActionSide
     * gives null, the LEFT entry is consulted. Code that changes connectedSides or
     * captureHIStateCanExecutes must notify BR.queryCanExecute, since nothing else refreshes it.
     */
    @get:Bindable
    val queryCanExecute
        get() = when {
            connectedSides.containsAnySide() -> captureHIStateCanExecutes[connectedSides.toActionSide() ?: ActionSide.LEFT].isSupportedAndAvailable
            else -> false
        }

    // Controller fields

    private var connectedSides: Sides = Sides.NOT_SET
    /**
     * Filled by the init block and afterwards only replaced as a whole by the capture callback,
     * never changed in place.
     */
    private var captureHIStateCanExecutes: ActionSideCollection<CanExecuteState> = ActionSideCollection()

    /**
     * Seeds every ActionSide with a not-supported, not-available state so queryCanExecute finds an
     * entry before the first capture callback.
     */
    init {
        for (side in ActionSide.values()) {
            captureHIStateCanExecutes.setSideItem(side, CanExecuteState(false, false))
        }
    }

    // Hearing aid data capture update listener
    private var hiDataCaptureServiceObserver = object : HIDataCaptureServiceObserver() {
        override fun onStateChanged(hiStateLeft: HIStateCapture?, hiStateRight: HIStateCapture?, captureHIStateCanExecute: CanExecuteActionSideCollection?) {
            // Posts the update to the main thread, where the bound properties and their change
            // notifications are applied.
            ThreadHelper.postOnMainThread {
                run {

                    platformLogger.log(LogLevel.VERBOSE, "HIStateViewModel:  Received LEFT=$hiStateLeft")
                    platformLogger.log(LogLevel.VERBOSE, "HIStateViewModel:  Received RIGHT=$hiStateRight")

                    updateDataCapture(hiStateLeft, hiStateRight)

                    // Rebuilds the collection from the callback's left, right and both entries; a
                    // null collection or null entry falls back to CanExecuteState(false, false),
                    // so queryCanExecute reads false for that side.
                    captureHIStateCanExecutes =
                            ActionSideCollection(captureHIStateCanExecute?.left ?: CanExecuteState(false, false),
                                    captureHIStateCanExecute?.right ?: CanExecuteState(false, false),
                                    captureHIStateCanExecute?.both ?: CanExecuteState(false, false))

                    notifyPropertyChanged(BR.queryCanExecute)
                }
            }
        }
    }

    // HI connection listener

    private val hiConnectionObserver = HiConnectionObserver { connectionState ->
        connectedSides = connectionState.toConnectedSides()
        // A connection change can enable or disable the query button, so the computed property is
        // re-announced after connectedSides is updated.
        notifyPropertyChanged(BR.queryCanExecute)
    }

    // Actions

    /**
     * Called when the query button is clicked.
     * @param view The view clicked on.
     */
    fun onQueryButtonClicked(view: View) {

        platformLogger.log(LogLevel.VERBOSE, "HIStateViewModel:  Querying")

        // The flag is raised before the side check; with no side connected it is cleared at once,
        // otherwise it stays set until updateDataCapture clears it on the next capture callback.
        isQueryActive = true

        when {
            // Requests a capture for the connected sides, converted to an ActionSide and then
            // through toLoganActionSide; the result arrives later through
            // hiDataCaptureServiceObserver, not as a return value.
            connectedSides.containsAnySide() -> hiDataCaptureService.captureHIStateAsync(connectedSides.toActionSide()?.toLoganActionSide())
            else -> isQueryActive = false
        }
    }

    /**
     * Called when the left header is clicked.
     * @param view The view clicked on.
     */
    fun onLeftHeaderClicked(view: View) {
        // Each click flips the left section's visibility, which starts out visible.
        isLeftVisible = isLeftVisible.not()
    }

    fun onRightHeaderClicked(view: View) {
        isRightVisible = isRightVisible.not()
    }

    // Observer registration

    override fun registerObservers() {
        // Registration and removal use the same observer instances held in fields, so
        // unregisterObservers removes exactly what was added here.
        hiDataCaptureService.registerObserverAsync(hiDataCaptureServiceObserver)
        connectionService.registerHiConnectionObserverAsync(hiConnectionObserver)
    }

    override fun unregisterObservers() {
        hiDataCaptureService.unregisterObserverAsync(hiDataCaptureServiceObserver)
        connectionService.unregisterHiConnectionObserverAsync(hiConnectionObserver)
    }

    // Private methods

    /**
     * Updates all fields to show a certain data capture.
     * @param dataCaptureLeft The left data capture to show.
     * @param dataCaptureRight The right data capture to show
     */
    private fun updateDataCapture(dataCaptureLeft: HIStateCapture?, dataCaptureRight: HIStateCapture?) {

        // Clears the busy flag before publishing the captures, so any callback ends the query
        // state; null captures are stored as given.
        isQueryActive = false

        hiStateLeft = dataCaptureLeft
        hiStateRight = dataCaptureRight
    }
}

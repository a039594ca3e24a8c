/*
 * Tracks the pairing progress of the left and right hearing instruments and exposes it to data
 * binding. On create, every side is reset to no state and no error. The model then reads the
 * pairing devices from the workflow manager to learn which sides were requested and their names,
 * and marks those sides as connecting. While observers are registered, pairing results are mapped
 * per side to a ConnectionState and error code, and each update notifies the bound properties and
 * may open an error dialog. Retry and next clicks go to the workflow manager, and tapping a side's
 * control re-shows that side's stored error.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.view.View

import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.SideCollection
import com.galvemex.mobileapps.audiologicalcore.Sides
import com.galvemex.mobileapps.audiologicalcore.contains
import com.galvemex.mobileapps.audiologicalcore.get
import com.galvemex.mobileapps.audiologicalcore.or
import com.galvemex.mobileapps.audiologicalcore.set
import com.galvemex.mobileapps.audiologicalcore.toSides
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.hdpairing.PairingErrorCode
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.error.ErrorDialogFragment
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectionState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.DevicePairingState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingEventObserver

import javax.inject.Inject

class PairingConnectingViewModel @Inject constructor(
    private val pairingWorkflowManager: PairingWorkflowManager,
    private val activityManager: ActivityManager,
    private val translationManager: TranslationManager,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val platformLogger: PlatformLogger
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    /**
     * Built by OR-ing in each pairing device's side during initializeFittingSides. It decides
     * which sides are shown, which sides count in the failure flags and which sides may open an
     * error dialog. It stays NOT_SET when the workflow manager has no pairing devices.
     */
    private var requestedPairingSides = Sides.NOT_SET
    /**
     * Latest state per side, written only through setHiConnectionState so that every change
     * notifies the bound properties.
     */
    private val connectionStateSideCollection = SideCollection<ConnectionState>()
    /**
     * Last error code reported per side; NONE means showErrorDialogIfRequired opens nothing for
     * that side.
     */
    private val pairingErrorCodeSideCollection = SideCollection<PairingErrorCode>()
    private var fittingSides = Sides.NOT_SET
    /**
     * Bluetooth device names keyed by side, filled from the pairing devices and read by the two
     * name getters.
     */
    private val deviceNameSideCollection = SideCollection<String>()

    /**
     * Update hearing instrument connection state.
     */
    private val pairingEventObserver = object : PairingEventObserver {
        /**
         * Handler to update connection state.
         */
        override fun onPairingResult(pairingState: SideCollection<DevicePairingState>) {
            platformLogger.log(LogLevel.DEBUGGING, "PairingConnectingViewModel::onPairingResult()")
            // A side missing from the result (null) keeps its previous state, so a partial result
            // updates only the sides it contains. Each reported state brings its own error code,
            // which is stored and may open a dialog.
            Side.values().forEach { side ->
                when (val state = pairingState[side]) {
                    is DevicePairingState.PairedSuccessfully -> setHiConnectionState(side, ConnectionState.ConnectionSuccessful, state.errorCode)
                    is DevicePairingState.PairingFailed -> setHiConnectionState(side, ConnectionState.ConnectionFailed, state.errorCode)
                    is DevicePairingState.Pairing -> setHiConnectionState(side, ConnectionState.Connecting, state.errorCode)
                    null -> Unit
                }
            }
        }
    }

    /**
     * Explicitly selects the BluetoothConnectRequestProvider implementation of the permission
     * list.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    override fun create() {
        super.create()

        // Resets every side to None with error NONE before the devices are read, so no side starts
        // with an error that could open a dialog.
        Side.values().forEach { side ->
            pairingErrorCodeSideCollection.setSideItem(side, PairingErrorCode.NONE)
            setHiConnectionState(side, ConnectionState.None, PairingErrorCode.NONE)
        }

        // Must follow the reset because it fills requestedPairingSides and then moves the
        // requested sides to Connecting.
        initializeFittingSides()
    }

    override fun registerObservers() {
        // Pairing results update this model only between registerObservers and
        // unregisterObservers.
        pairingWorkflowManager.addPairingObserver(pairingEventObserver)
    }

    override fun unregisterObservers() {
        pairingWorkflowManager.removePairingObserver(pairingEventObserver)
    }

    @Bindable
    fun getLeftHiName(): String = deviceNameSideCollection.getSideItem(Side.LEFT)

    @Bindable
    fun getRightHiName(): String = deviceNameSideCollection.getSideItem(Side.RIGHT)

    @Bindable
    fun getHasLeftHi() = requestedPairingSides.contains(Sides.LEFT)

    @Bindable
    fun getHasRightHi() = requestedPairingSides.contains(Sides.RIGHT)

    @Bindable
    fun getLeftHiConnectionState(): ConnectionState = connectionStateSideCollection.getSideItem(Side.LEFT)

    @Bindable
    fun getRightHiConnectionState(): ConnectionState = connectionStateSideCollection.getSideItem(Side.RIGHT)

    /**
     * A single requested side counts as failed when that side is ConnectionFailed. For BOTH, the
     * result is false while either side is still Connecting, and a single failure counts only once
     * neither side is. For example, left failed with right connecting gives false, and left failed
     * with right successful gives true. Any other side value gives false.
     */
    @Bindable
    fun getHasPairingCompletedWithFailure(): Boolean {
        val leftHiConnectionState = connectionStateSideCollection.getSideItem(Side.LEFT)
        val rightHiConnectionState = connectionStateSideCollection.getSideItem(Side.RIGHT)

        return when (requestedPairingSides) {
            Sides.LEFT -> leftHiConnectionState == ConnectionState.ConnectionFailed
            Sides.RIGHT -> rightHiConnectionState == ConnectionState.ConnectionFailed
            Sides.BOTH -> {
                if (leftHiConnectionState == ConnectionState.Connecting || rightHiConnectionState == ConnectionState.Connecting) {
                    false
                } else {
                    leftHiConnectionState == ConnectionState.ConnectionFailed || rightHiConnectionState == ConnectionState.ConnectionFailed
                }
            }
            else -> false
        }
    }

    /**
     * Like the flag above, except that BOTH needs both sides failed. Left failed with right
     * successful gives false here but true above.
     */
    @Bindable
    fun getHasPairingFailureOnAllSides(): Boolean {
        val leftHiConnectionState = connectionStateSideCollection.getSideItem(Side.LEFT)
        val rightHiConnectionState = connectionStateSideCollection.getSideItem(Side.RIGHT)

        return when (requestedPairingSides) {
            Sides.LEFT -> leftHiConnectionState == ConnectionState.ConnectionFailed
            Sides.RIGHT -> rightHiConnectionState == ConnectionState.ConnectionFailed
            Sides.BOTH -> {
                leftHiConnectionState == ConnectionState.ConnectionFailed && rightHiConnectionState == ConnectionState.ConnectionFailed
            }
            else -> {
                false
            }
        }
    }

    fun onRetryButtonClicked(view: View) {
        // The retry analytics event is logged before the workflow manager is asked to retry.
        analyticsDispatcher.logEventAsync(Event.pairingRetry, null)
        pairingWorkflowManager.onRetryButtonClick()
    }

    fun onConnectButtonClicked(view: View) = pairingWorkflowManager.onNextButtonClick()

    /**
     * Re-shows the stored error for this side, but only if the side was requested and its error
     * code isn't NONE.
     */
    fun onLeftHiControlClicked(view: View) = showErrorDialogIfRequired(Side.LEFT)

    fun onRightHiControlClicked(view: View) = showErrorDialogIfRequired(Side.RIGHT)

    /**
     * Single write path for a side. It stores the state and notifies that side's state property
     * and both failure flags. It then stores the error code and checks whether to show a dialog,
     * so every update that carries a non-NONE error for a requested side opens one.
     */
    private fun setHiConnectionState(
        side: Side,
        connectionState: ConnectionState,
        pairingErrorCode: PairingErrorCode
    ) {
        connectionStateSideCollection.setSideItem(side, connectionState)
        notifyPropertyChanged(if (side == Side.LEFT) BR.leftHiConnectionState else BR.rightHiConnectionState)
        // Both failure flags read both sides, so they are notified whenever either side changes.
        notifyPropertyChanged(BR.hasPairingCompletedWithFailure)
        notifyPropertyChanged(BR.hasPairingFailureOnAllSides)

        pairingErrorCodeSideCollection.setSideItem(side, pairingErrorCode)
        showErrorDialogIfRequired(side)
    }

    private fun initializeFittingSides() {
        platformLogger.log(LogLevel.DEBUGGING, "PairingConnectingViewModel::initializeFittingSides()")

        // With no pairing devices the method stops here: requestedPairingSides stays NOT_SET, no
        // side is shown and every state stays None.
        val pairingDevices = pairingWorkflowManager.getPairingDevices() ?: return

        fittingSides = pairingDevices.fittingSides
        notifyPropertyChanged(BR.hasLeftHi)
        notifyPropertyChanged(BR.hasRightHi)

        pairingDevices.let { it.deviceInfos }.forEach { deviceInfo ->
            val side = deviceInfo.side
            deviceNameSideCollection[side] = deviceInfo.bluetoothDeviceName
            // Each device adds its side to the requested set, so one device per side requests both
            // sides.
            requestedPairingSides = requestedPairingSides or side
        }

        notifyPropertyChanged(BR.leftHiName)
        notifyPropertyChanged(BR.rightHiName)
        // Runs after the loop because it needs the complete requestedPairingSides.
        setInitialConnectionStates()
    }

    private fun setInitialConnectionStates() {
        Side.values().forEach { side ->
            // Requested sides start in the connecting state.
            val connectionState = if (requestedPairingSides.contains(side.toSides())) ConnectionState.Connecting else ConnectionState.None
            // Error NONE here means the dialog check inside setHiConnectionState never opens a
            // dialog for the initial states.
            setHiConnectionState(side, connectionState, PairingErrorCode.NONE)
            notifyPropertyChanged(side, BR.leftHiConnectionState, BR.rightHiConnectionState)
        }
    }

    /**
     * The dialog message is the translated error code, and the dialog is shown only if the current
     * activity passes isValid.
     */
    private fun showErrorDialogIfRequired(side: Side) {
        if (requestedPairingSides.contains(side.toSides())) {
            val pairingErrorCode = pairingErrorCodeSideCollection.getSideItem(side)

            if (pairingErrorCode != PairingErrorCode.NONE) {
                val activity = activityManager.getCurrentActivity() as FragmentActivity
                val errorDialogFragment = ErrorDialogFragment.getInstance(
                    getErrorMessage(pairingErrorCode),
                    ActionSide.BOTH
                )

                if (activity.isValid()) {
                    errorDialogFragment.show(activity.supportFragmentManager, "ErrorDialogFragment")
                }
            }
        }
    }

    /**
     * The translation is looked up directly by the error code.
     */
    private fun getErrorMessage(
        pairingErrorCode: PairingErrorCode
    ): String = translationManager.translate(pairingErrorCode)
}

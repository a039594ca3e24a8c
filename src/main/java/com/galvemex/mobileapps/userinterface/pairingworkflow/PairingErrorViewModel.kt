/*
 * Backs the pairing error screen: it listens for pairing results from the workflow, keeps the
 * error code of a failed side, and exposes its translated text as the bindable message. The
 * observer is attached only between registerObservers and unregisterObservers, and the retry
 * button hands control to the workflow's next step.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.view.View
import androidx.databinding.Bindable
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.audiologicalcore.SideCollection
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.hdpairing.PairingErrorCode
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.DevicePairingState
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingEventObserver
import javax.inject.Inject

class PairingErrorViewModel @Inject constructor(
    private val pairingWorkflowManager: PairingWorkflowManager,
    private val platformLogger: PlatformLogger,
    private val translationManager: TranslationManager
) : PermissionViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * Null until a failed pairing result arrives; message reads as an empty string until then.
     */
    private var pairingError: PairingErrorCode? = null
    /**
     * Translated on every read, so the text follows the stored code.
     */
    val message: String
        @Bindable
        get() = pairingError?.let {
            translationManager.translate(it)
        } ?: ""

    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    override fun registerObservers() {
        pairingWorkflowManager.addPairingObserver(pairingEventObserver)
    }

    override fun unregisterObservers() {
        pairingWorkflowManager.removePairingObserver(pairingEventObserver)
    }

    /**
     * Retry is handled as the workflow's next step.
     */
    fun onRetryButtonClicked(view: View) {
        pairingWorkflowManager.onNextButtonClick()
    }

    private val pairingEventObserver = object : PairingEventObserver {
        override fun onPairingResult(pairingState: SideCollection<DevicePairingState>) {
            platformLogger.log(
                LogLevel.DEBUGGING,
                "PairingErrorViewModel::onPairingResult()"
            )

            // Checks every side in Side order; when several sides failed, each failure overwrites
            // the code, so with two failed sides the message ends up showing the second side's
            // error.
            Side.values().forEach {
                val state = pairingState.getSideItem(it)
                if (state is DevicePairingState.PairingFailed) {
                    pairingError = state.errorCode
                    // Notifies for each failed side so the bound text reads message again.
                    notifyPropertyChanged(BR.message)
                }
            }
        }
    }
}

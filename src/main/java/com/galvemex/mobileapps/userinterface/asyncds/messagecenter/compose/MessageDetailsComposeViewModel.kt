/*
 * Drives the detail screen for one fitting: it finds the fitting by id in the provider's flow,
 * turns it into display-ready details, and marks a pending fitting as read once it first appears.
 * Applying the fitting runs as a dialog state machine held in one MutableStateFlow. A click opens
 * Preparing, whose confirm callback moves to Applying and launches the work. After a fixed pause
 * the work checks battery levels, then ends in Success, LowBattery, UnsupportedObjectError,
 * ConnectionError or a Preparing state marked as a retry. Each dialog state carries the callbacks
 * that move it on, so the UI only calls what the current state hands it.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.util.resultOrDefault
import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayDate
import com.galvemex.mobileapps.userinterface.asyncds.common.getDisplayTime
import com.galvemex.mobileapps.userinterface.asyncds.common.getLongDisplayTitle
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class MessageDetailsComposeViewModel @AssistedInject constructor(
    private val applicationContext: Context,
    private val fittingProvider: FittingProvider,
    private val monitoringManager: MonitoringManager,
    @Assisted private val fittingId: String,
    @Assisted private val displayNumber: Int
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {

    @AssistedFactory
    interface Factory {
        fun create(fittingId: String, displayNumber: Int): MessageDetailsComposeViewModel
    }

    /**
     * Emits null while no fitting in the list matches fittingId, so every consumer below has to
     * handle its absence.
     */
    private val fitting = fittingProvider.fittings.map { fittings ->
        fittings.firstOrNull { it.id == fittingId }
    }

    /**
     * Property initialisers and init blocks run in declaration order, so `fitting` is already set
     * here; moving this block above it would make checkMarkAsRead read an uninitialised property.
     */
    init {
        checkMarkAsRead()
    }

    /**
     * Shared eagerly, so the details are mapped as soon as the view model exists; the value stays
     * null until the fitting is found.
     */
    val fittingDetails = fitting.map { fitting ->
        fitting?.let { toFittingDetails(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun checkMarkAsRead() {
        viewModelScope.launch {
            // Suspends until the fitting first appears and checks only that first value, so later
            // state changes never send another request.
            val fitting = fitting.filterNotNull().first()
            if (fitting.state == FittingProvider.FittingState.PENDING) {
                fittingProvider.requestMarkFittingAsRead(fittingId)
            }
        }
    }

    private val mutableDialogState = MutableStateFlow<DialogState?>(null)
    val dialogState: StateFlow<DialogState?> = mutableDialogState.asStateFlow()

    /**
     * True while any monitored device reports STARTING; it is handed to the connection error
     * dialog, and upstream is collected only while something subscribes.
     */
    private val isConnecting = monitoringManager.deviceStates.map {
        it.values.contains(DeviceState.STARTING)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun onClickApply() {
        // Keeps any dialog already showing, so a click while a dialog is up changes nothing.
        mutableDialogState.update { it ?: preparingDialogState(false) }
    }

    private fun preparingDialogState(retry: Boolean) =
        DialogState.Preparing(retry, ::closeDialog, ::applyFitting)

    private fun closeDialog() {
        mutableDialogState.value = null
    }

    private fun retry() {
        mutableDialogState.value = preparingDialogState(true)
    }

    private fun applyFitting() {
        // The update is atomic and advances only a Preparing state; any other state, including
        // null after the dialog was closed, is left as it is.
        mutableDialogState.update { current ->
            if (current is DialogState.Preparing) DialogState.Applying else current
        }

        // Launches the work only when the state is now Applying; if the dialog was closed first,
        // the value is null and nothing runs.
        if (mutableDialogState.value == DialogState.Applying) {
            viewModelScope.launch {
                doApplyFitting()
            }
        }
    }

    private suspend fun doApplyFitting() {
        delay(2.seconds)
        // A low battery dialog replaces Applying, and the fitting is not applied.
        if (checkShowLowBattery()) return
        try {
            fittingProvider.applyFitting(fittingId)
            showSuccess()
        } catch (e: FittingProvider.ApplyFittingException) {
            when (e.error) {
                FittingProvider.ApplyFittingError.UnsupportedObject -> showUnsupportedObjectError()
                FittingProvider.ApplyFittingError.NotAllSidesConnected -> showConnectionError()
            }
        } catch (e: Exception) {
            Log.e("MessageDetailsComposeViewModel", "Error applying fitting", e)
            retry()
        }
    }

    private fun showSuccess() {
        mutableDialogState.value = DialogState.Success(::closeDialog)
    }

    private fun showConnectionError() {
        // Dismissing this dialog goes back to Preparing as a retry instead of closing.
        mutableDialogState.value = DialogState.ConnectionError(
            isConnecting = isConnecting,
            onDismiss = { retry() }
        )
    }

    private fun showUnsupportedObjectError() {
        mutableDialogState.value = DialogState.UnsupportedObjectError(::closeDialog)
    }

    // Shows the low battery dialog unless every device is charged enough or battery level is unsupported.
    // Returns true if the dialog was shown.
    private suspend fun checkShowLowBattery(): Boolean {
        // The service that the check starts runs while its devices still connect, and until its first reading a
        // device's battery reads "not connected" (or "initialising"): the check waits up to 10 seconds for the readings.
        val state = withTimeoutOrNull(10.seconds) { monitoringManager.batteryStates.first { it.values.none(::isBeforeFirstReading) } }
            ?: monitoringManager.batteryStates.first()
        // all() on an empty map is true, so with no devices the check passes. Readings of 45 and
        // 30 pass, but 45 and 15 do not.
        val allAboveMinimum = state.values.all {
            it is AsyncResult.Success && it.result >= MIN_BATTERY_LEVEL
        }
        // One device reporting Unsupported is enough to skip the dialog, even if another device
        // reads low.
        if (allAboveMinimum || state.values.any {
                it is AsyncResult.Failure && it.error is SMError.InvalidRequest &&
                        (it.error as SMError.InvalidRequest).reason is InvalidRequestReason.Unsupported
            }) {
            return false
        }
        // Shows the lowest reading across devices with 0 as the default; for example, readings of
        // 45 and 15 show 15 against the required 20.
        val batteryLevel = state.values.minOf { it.resultOrDefault(0) }
        mutableDialogState.value = DialogState.LowBattery(
            currentChargePercentage = batteryLevel,
            requiredChargePercentage = MIN_BATTERY_LEVEL,
            onDismiss = ::closeDialog
        )
        return true
    }

    /**
     * The safe casts yield null for a Success or any other error, and null matches neither reason,
     * so those cases return false.
     */
    private fun isBeforeFirstReading(result: AsyncResult<Int, SMError>) =
        ((result as? AsyncResult.Failure<Int, SMError>)?.error as? SMError.InvalidRequest)?.reason
            .let { it is InvalidRequestReason.NotConnected || it is InvalidRequestReason.FeatureIsInitialising }

    /**
     * Nothing is registered here; the flows in this class are collected in viewModelScope.
     */
    override fun registerObservers() {

    }

    override fun unregisterObservers() {

    }

    private fun toFittingDetails(fitting: FittingProvider.Fitting): FittingDetails {
        val displayTitle = getDisplayTitle(fitting)
        val created = toDateTime(fitting.created)
        val applied = fitting.applied?.let { toDateTime(it) }
        val isCurrent = fitting.state == FittingProvider.FittingState.APPLIED
        // Blank or whitespace-only comments become null, so the UI handles empty and missing
        // comments the same way.
        val comment = fitting.comments?.takeIf { it.isNotBlank() }

        return FittingDetails(
            title = displayTitle,
            created = created,
            applied = applied,
            isCurrent = isCurrent,
            comments = comment
        )
    }

    private fun getDisplayTitle(fitting: FittingProvider.Fitting): String {
        return fitting.getLongDisplayTitle(applicationContext, displayNumber)
    }

    private fun toDateTime(instant: Instant) = DateTime(
        date = instant.getDisplayDate(applicationContext),
        time = instant.getDisplayTime(applicationContext)
    )

    companion object {
        // Used both as the pass threshold for every device and as the required charge shown in the
        // low battery dialog.
        private const val MIN_BATTERY_LEVEL = 20
    }
}

/*
 * Runs MessageDetailsComposeViewModel on a demo fitting provider, with a monitoring proxy whose
 * battery flow is either empty or holds one left-side level. applyWith builds the view model for
 * the pending id, lets the main looper load it, presses Apply, continues past the Preparing
 * dialog, checks that Applying is shown, then advances the looper by three seconds so the apply
 * step can finish. Each test then reads the resulting dialog state and the fitting's state in the
 * provider.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.userinterface.di.OptimaAndGenericAdsModule
import com.galvemex.mobilesdk.services.common.AsyncResult
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A remote adjustment opened in the message details is marked read, and "Apply" writes it
// (demo provider) after the preparing and applying steps; a low battery stops it before writing.
@RunWith(RobolectricTestRunner::class)
class MessageDetailsComposeViewModelTest {

    /**
     * Must match a fitting in the demo fittings; state() throws NoSuchElementException if no
     * fitting has this id.
     */
    private val pendingId = "22222222-2222-2222-2222-222222222222"

    private fun monitoring(batteryLevel: Int?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MonitoringManager::class.java)) { _, method, _ ->
            if (method.name == "getBatteryStates" && batteryLevel != null) {
                flowOf(mapOf("left" to AsyncResult.Success<Int, Any>(batteryLevel)))
            } else {
                flowOf(emptyMap<Any, Any>())
            }
        } as MonitoringManager

    private fun applyWith(batteryLevel: Int?): Pair<DemoFittingProvider, MessageDetailsComposeViewModel> {
        val provider = DemoFittingProvider(OptimaAndGenericAdsModule().providesDemoFittings())
        val viewModel = MessageDetailsComposeViewModel(
            ApplicationProvider.getApplicationContext<Application>(), provider, monitoring(batteryLevel), pendingId, 3
        )
        idle()
        viewModel.onClickApply()
        (viewModel.dialogState.value as DialogState.Preparing).onContinue()
        assertEquals(DialogState.Applying, viewModel.dialogState.value)
        // Advances the looper's clock by three seconds, so work that was posted with a delay while
        // applying gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return provider to viewModel
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun state(provider: DemoFittingProvider) = provider.fittings.value.first { it.id == pendingId }.state

    @Test
    fun applyingAPendingAdjustmentMarksItReadAndApplied() {
        val (provider, viewModel) = applyWith(batteryLevel = null)
        assertTrue(viewModel.dialogState.value is DialogState.Success)
        assertEquals(FittingProvider.FittingState.APPLIED, state(provider))
        assertTrue(viewModel.fittingDetails.value!!.isCurrent)
    }

    @Test
    fun lowBatteryStopsTheAdjustmentBeforeItIsWritten() {
        val (provider, viewModel) = applyWith(batteryLevel = 10)
        assertEquals(10, (viewModel.dialogState.value as DialogState.LowBattery).currentChargePercentage)
        // Stopped at a 10% level, the fitting stays acknowledged: it was opened but never written.
        assertEquals(FittingProvider.FittingState.ACKNOWLEDGED, state(provider))
    }
}

/*
 * Builds an OptionalAppProgramPreviewState by hand over a demo remote control manager. Selecting
 * an optional app program should open the preview, mark the program added and make it active, and
 * closing the modal should revert both. A proxy analytics logger, a silent platform logger and a
 * small dependency container stand in for the app's wiring. Every wait on a flow goes through
 * settles, which fails after five seconds instead of hanging. A background collector on the active
 * program runs across the whole exchange, from before the selection until after the revert is
 * seen.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.EventParametersBuilder
import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.DemoModeProgramValue
import com.galvemex.mobileapps.application.demo.ProgramEqualizerInfo
import com.galvemex.mobileapps.application.demo.remotecontrol.DemoRemoteControlService
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlModule
import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.services.ServiceManagerException
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galvemex.mobileapps.platformabstraction.storage.impl.KeyValueStore as KeyValueStoreImpl
import com.galvemex.platformabstraction.storage.KeyValueStore as KeyValueStoreSdk

// Previewing an optional app program adds and activates it on the (demo) devices; closing the preview undoes both
@RunWith(RobolectricTestRunner::class)
class OptionalAppProgramPreviewStateTest {
    /**
     * The ids 0 and 5 are the ones the assertions later look for in activeProgram and programs;
     * automatic is also the program the demo info names as active at start.
     */
    private val automatic = Program("Automatic", 0, ProgramType.Fitted(FittedProgramType.AUTO), null)
    private val restaurant = Program(null, 5, ProgramType.OptionalApp("LOUD_RESTAURANT", false), null)

    /**
     * first suspends until an emitted value passes check, and withTimeout throws once 5,000 ms
     * pass without one. runBlocking holds the test thread meanwhile, so each call returns only
     * after the state has arrived.
     */
    private fun <T> Flow<T>.settles(check: (T) -> Boolean) = runBlocking { withTimeout(5_000) { first { check(it) } } }

    @Test
    fun previewAddsAndActivatesTheProgramAndClosingRevertsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val none = FeatureState.NotSupported
        // All three bands start at 0, each with a range built as Range(-5, 5, 11). The same
        // equalizer info is given to both programs below, with the first argument of each
        // DemoModeProgramValue matching the program ids 0 and 5.
        val equalizer = ProgramEqualizerInfo(EqualizerBands(0, 0, 0), EqualizerBandsRange(Range(-5, 5, 11), Range(-5, 5, 11), Range(-5, 5, 11)), emptyList())
        val info = DemoModeInfo(
            "demo", "", emptyList(), none, emptyList(), emptyList(), emptyList(), emptyList(), none,
            listOf(automatic, restaurant), automatic, false, SteeringOverrideState.NONE, none, emptyList(),
            listOf(DemoModeProgramValue(0, equalizer), DemoModeProgramValue(5, equalizer)), null, none, none, none, none, false, true,
        )
        // Ignores every reported exception, so a failing service start shows up here only through
        // flows that never settle.
        val reporter = object : ServiceManagerExceptionReporter {
            override suspend fun reportServiceManagerException(serviceManagerException: ServiceManagerException) {}
        }
        // As the demo provider does: each start gets a new service over the one demo state
        val demoState = DemoRemoteControlService.State(info)
        // demoState is created once outside the lambda, so every service instance the lambda
        // returns works on the same programs and active program.
        val manager = RemoteControlModule.provideDemoRemoteControlManager(ServiceManagerImpl(reporter) { DemoRemoteControlService(demoState) })
        // The proxy answers makeEventBuilder with a fresh EventParametersBuilder and returns null
        // for every other method, so analytics calls made by the state record nothing.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLogger::class.java)) { _, method, _ ->
            if (method.name == "makeEventBuilder") EventParametersBuilder() else null
        } as AnalyticsLogger
        val logger = object : PlatformLogger() {
            override fun setExcludeFilter(filter: ArrayList<LogLevel>) {}
            override fun getExcludeFilter() = ArrayList<LogLevel>()
            override fun log(level: LogLevel, message: String) {}
        }
        // These three registrations chain the default shared preferences through the SDK store to
        // the app's KeyValueStore interface, which resolve then returns for AppRatingManager.
        val container = Container()
        @Suppress("DEPRECATION")
        container.registerSingletonInstance(PreferenceManager.getDefaultSharedPreferences(context), SharedPreferences::class.java)
        container.registerSingleton(KeyValueStoreSdk::class.java)
        container.registerSingleton(KeyValueStoreImpl::class.java, KeyValueStore::class.java)
        // The state runs its work on Dispatchers.Default, off the test thread, so its effects are
        // checked only by waiting through settles.
        val state = OptionalAppProgramPreviewState(
            ProgramNameTranslationManager(context), context, analytics, manager,
            RemoteControlValueUpdateLogHelper(logger, analytics), AppRatingManager(container.resolve<KeyValueStore>(), logger),
            CoroutineScope(Dispatchers.Default),
        )
        // The cast throws for any program that is not an optional app program; it is applied only
        // to the program with id 5.
        fun Program.isAdded() = (programType as ProgramType.OptionalApp).isAdded
        // The preview's screen keeps the service started while it shows (a new demo service's active program shows a
        // moment after its start, and an action on it before that fails)
        val shown = CoroutineScope(Dispatchers.Default).launch { manager.activeProgram.collect {} }

        // The checks wait first for the bottom sheet flag, then for the active program to become
        // id 5. After that, the program list is read once with first, without waiting, since it
        // should already show the program as added.
        state.onProgramSelected(restaurant)
        state.showBottomSheet.settles { it }
        manager.activeProgram.settles { it.id == 5 }
        assertTrue(runBlocking { manager.programs.first() }.single { it.id == 5 }.isAdded())
        assertTrue(state.previewTitleText.value.isNotEmpty())

        // Closing should take the program off the added ones and switch back to Automatic (id 0),
        // the program active before the preview; both are awaited rather than read once.
        state.closeModal()
        manager.programs.settles { programs -> !programs.single { it.id == 5 }.isAdded() }
        manager.activeProgram.settles { it.id == 0 }
        shown.cancel()
    }
}

/*
 * Builds the goal settings view model on real persistent services backed by an in-memory Room
 * database, then drives it through its state. A MonitoringManager proxy answers every call with a
 * flow of an empty map, and an inline factory builds a ConnectionAwareStateProducer over it. The
 * test reads the first state and checks the default goal. It checks that an empty entry stores
 * nothing, then polls the repository until 8000 is stored.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.presentation

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentServiceImpl
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentServiceImpl
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedStepGoalsRepository
import com.galvemex.mobileapps.application.repositories.room.GoalsDatabase
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer
import com.galvemex.mobileapps.userinterface.common.connection.DevicesConnectedUseCase
import com.galvemex.mobileapps.userinterface.usage.settings.data.HealthSettingsRule
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The goal screen's view model shows the default step goal, stores the one typed in and ignores an empty field
@RunWith(RobolectricTestRunner::class)
class HealthGoalSettingsViewModelTest {

    @Test
    fun typedStepGoalIsStoredAndShownAndAnEmptyFieldIsIgnored() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // a goals database of its own (the app's is one per process, shared with other tests)
        val database = Room.inMemoryDatabaseBuilder(application, GoalsDatabase::class.java).build()
        // stepGoals is kept so the test can read the stored goal directly, without going through
        // the view model.
        val stepGoals = PersistedStepGoalsRepository(database.stepGoalDao())
        val steps = StepsPersistentServiceImpl(stepGoals)
        val minutes = ActivityMinutesPersistentServiceImpl(PersistedActivityMinutesGoalsRepository(database.activityMinutesGoalDao()))
        // no device is known: the goal screen needs none
        val monitoring = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MonitoringManager::class.java)) { _, _, _ ->
            flowOf(emptyMap<Any, Any>())
        } as MonitoringManager
        // Each producer uses the scope and SharingStarted it is given, over a
        // DevicesConnectedUseCase backed by the empty monitoring flow.
        val producers = object : ConnectionAwareStateProducer.Factory {
            override fun create(coroutineScope: CoroutineScope, started: SharingStarted) =
                ConnectionAwareStateProducer(DevicesConnectedUseCase(monitoring), coroutineScope, started)
        }
        // STEPS_RULE makes the screen work on the step goal.
        val viewModel = HealthGoalSettingsViewModel(steps, minutes, producers, HealthSettingsRule.STEPS_RULE)

        val shown = runBlocking { viewModel.state.first() }
        // The view model shows 10000 even though the database is empty; the null read below
        // confirms that nothing is stored.
        assertEquals(10000L, shown.lastGoal)
        // An empty entry must not write any goal.
        shown.setData("")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(runBlocking { stepGoals.getLatestGoalFlow().first() })

        shown.setData("8000")
        // the goal is written from the view model's scope, which resumes (and unlocks the service) on the main thread
        var tries = 0
        // Loops at most 100 times, draining the looper and sleeping 20 ms each time, and stops as
        // soon as 8000 is stored.
        while (runBlocking { stepGoals.getLatestGoalFlow().first() }?.stepGoal != 8000L && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(8000L, runBlocking { stepGoals.getLatestGoalFlow().first() }?.stepGoal)
        // Drains whatever main-thread work is still pending after the write.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

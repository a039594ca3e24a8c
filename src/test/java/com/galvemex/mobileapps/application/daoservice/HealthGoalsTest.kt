/*
 * Builds the steps and activity minutes services over repositories whose DAOs come from
 * DaoProvider for the test application. It then sets goals and reads back the latest one. Steps
 * goals and minutes goals go to separate repositories, so setting a minutes goal leaves the latest
 * steps goal unchanged.
 */
package com.galvemex.mobileapps.application.daoservice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentServiceImpl
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentServiceImpl
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedStepGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.models.ActivityMinutesGoal
import com.galvemex.mobileapps.application.repositories.local.models.StepGoal
import com.galvemex.mobileapps.application.repositories.room.provider.DaoProvider
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The goals the user sets are kept in the goals database, wired as the app configurator does
@RunWith(RobolectricTestRunner::class)
class HealthGoalsTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theGoalSetLastIsTheOneShown() = runBlocking {
        val steps = StepsPersistentServiceImpl(PersistedStepGoalsRepository(DaoProvider.provideStepsDAO(application)))
        val minutes = ActivityMinutesPersistentServiceImpl(
            PersistedActivityMinutesGoalsRepository(DaoProvider.provideActivityMinutesDao(application)),
        )
        // Before any goal is set, the latest steps goal is null.
        assertNull(steps.getLatestGoalForSteps().first())

        // Dates are milliseconds since the epoch: 1000, 2000, then 1500 below.
        steps.setGoalForSteps(StepGoal(8000, Date(1_000)))
        steps.setGoalForSteps(StepGoal(12000, Date(2_000)))
        // a goal dated earlier than the latest one does not replace it
        steps.setGoalForSteps(StepGoal(5000, Date(1_500)))
        minutes.setGoalForActivityMinutes(ActivityMinutesGoal(45, Date(3_000)))

        // The latest goal is chosen by its date, not by the order of the calls: 2000 is later than
        // 1500, so 12000 is the goal shown.
        assertEquals(StepGoal(12000, Date(2_000)), steps.getLatestGoalForSteps().first())
        // The minutes goal is read back as a Long, and first() takes the value current at the time
        // of the read.
        assertEquals(45L, minutes.getLatestGoalForActivityMinutes().first()?.activityMinutesGoal)
    }
}

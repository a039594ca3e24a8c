/*
 * Drives the rating questionnaire's view models directly, without screens, over one shared
 * EnvironmentRatingData. It checks the navigation each answer emits and the rating the data builds
 * at the end. Each view model writes its answer into data and queues a navigation event, which
 * next reads at once. The bad path goes through the issue list to details, and the built rating
 * carries every answer. The good path checks only that the environment step leads straight to
 * details.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.patientinsights.FeedbackCategory
import com.galvemex.mobileapps.patientinsights.NumberOfPeople
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData
import com.galvemex.mobileapps.platformabstraction.logging.impl.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.NavigationEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galvemex.platformabstraction.logging.PlatformLogger as LoggingSdk

// The rating questionnaire, screen by screen, builds the rating that is submitted
@RunWith(RobolectricTestRunner::class)
class RatingQuestionnaireTest {
    // No paired device reports an HI state
    private val monitoring = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MonitoringManager::class.java)) { _, _, _ ->
        emptyMap<Any, Any>()
    } as MonitoringManager
    /**
     * JUnit creates a new instance of the class for each test, so each test starts with its own
     * EnvironmentRatingData. Within a test, every view model shares it, which is how answers from
     * separate screens end up in one rating.
     */
    private val data = EnvironmentRatingData(monitoring, PlatformLogger(LoggingSdk("test")))
    private val translations = TranslationManager(ApplicationProvider.getApplicationContext<Application>())

    /**
     * tryReceive does not suspend: it takes the event the preceding click already queued. When
     * none was sent, getOrNull gives null and the cast throws; the cast also throws for an event
     * of another kind.
     */
    private fun NavigationViewModelBase.next() = (navigationEvents.tryReceive().getOrNull() as NavigationEvent.Navigate).actionId

    @Test
    fun badRatingGoesThroughTheIssueScreenIntoTheRating() {
        // registerObservers is called on the selection view model only; the other view models are
        // used without it.
        val selection = RatingSelectionViewModel(data).apply { registerObservers() }
        selection.onSadButtonClicked()
        assertEquals(R.id.navigation_rating_feedback_categories, selection.next())
        val categories = RatingFeedbackCategoriesViewModel(data).apply { onSoundQualityClicked() }
        assertEquals(R.id.navigation_rating_current_situation, categories.next())
        val situation = RatingCurrentSituationViewModel(data).apply { onOptionClicked(true) }
        assertEquals(R.id.navigation_rating_numberofpeople, situation.next())
        val people = RatingNumberOfPeopleViewModel(data)
        people.onItemClicked(NumberOfPeople.TWO_TO_THREE)
        assertEquals(R.id.navigation_rating_environment, people.next())
        val environment = RatingEnvironmentViewModel(data, translations)
        // The item is picked by its situation rather than its position, so the order of
        // environment.items does not affect the test.
        environment.onItemClicked(environment.items.first { it.situation == Situation.IN_RESTAURANT })
        assertEquals(R.id.navigation_rating_issue, environment.next())
        var opened = 0
        // The issue item reports its destination through this callback instead of a navigation
        // event, and the test keeps the id in opened.
        RatingIssueListItemViewModel(ProblemType.GENERAL_VOICES_NOT_CLEAR, translations, data) { opened = it }.onIssueListItemClicked()
        assertEquals(R.id.navigation_rating_details, opened)

        // The comment is set on data directly, since no details view model is driven here.
        data.comment = "too loud"
        // getPatientRating suspends, hence runBlocking. hiStateCaptureLeft comes back null because
        // of the monitoring proxy above.
        val rating = runBlocking { data.getPatientRating() }
        assertEquals(Rating.BAD, rating.rating)
        assertEquals(FeedbackCategory.SOUND_QUALITY, rating.feedbackCategory)
        assertEquals(true, rating.isCurrentlyInEnvironment)
        assertEquals(NumberOfPeople.TWO_TO_THREE, rating.numberOfPeople)
        assertEquals(Situation.IN_RESTAURANT, rating.situation)
        assertEquals(ProblemType.GENERAL_VOICES_NOT_CLEAR, rating.problem)
        assertEquals(null, rating.hiStateCaptureLeft)
    }

    @Test
    fun goodRatingSkipsTheIssueScreen() {
        // After the happy answer and the HI management category, only the environment step's
        // navigation is checked, with its first item chosen: it goes to details instead of the
        // issue list.
        RatingSelectionViewModel(data).onHappyButtonClicked()
        RatingFeedbackCategoriesViewModel(data).onHIManagementClicked()
        val environment = RatingEnvironmentViewModel(data, translations)
        environment.onItemClicked(environment.items.first())
        assertEquals(R.id.navigation_rating_details, environment.next())
    }
}

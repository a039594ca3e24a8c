package com.galvemex.mobileapps.userinterface.common

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import java.time.Duration
import java.time.Instant
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so the init block runs once per process and every caller reads the same stored keys.
 */
@Singleton
class AppRatingManager @Inject constructor(
    private val keyValueStore: KeyValueStore,
    private val platformLogger: PlatformLogger,
) {
    private val playStoreRatingShown = "playStoreRatingShown"
    private val optionalProgramWasJustAdded = "optionalProgramWasJustAdded"
    private val timeWhenAppInstallOrUpdate = "timeWhenAppInstallOrUpdate"
    private val daysToShowRating = "daysToShowRating"

    /**
     * Action to be performed, as soon as we predict user have seen any screen,
     * e.g. at the time when instance of [AppRatingManager] is injected.
     * It is used to save the fixed point in time,
     * from which we calculate days passed after the first use of the app,
     * to determine how suitable is the time to show the Play Store Rating.
     */
    init {
        saveTimeWhenAppInstallOrUpdate()
    }

    /**
     * Used to store information that optional program was added.
     * That bool ignores 28 day timer.
     */
    fun saveOptionalProgramWasJustAdded() {
        keyValueStore.storeBool(optionalProgramWasJustAdded, true)
    }

    fun getDaysFromInstallationOrUpdateToShowRating(): Double {
        return keyValueStore.retrieveDouble(daysToShowRating, 28.0) // Default after 4 weeks
    }

    /**
     * Stores how many days must pass since app installation / update in order for Play Store Rating to be shown
     */
    fun setDaysFromInstallationOrUpdateToShowRating(days: Int) {
        // Stored as a Double so it shares one key type with the 28.0 default read back by the
        // getter.
        keyValueStore.storeDouble(daysToShowRating, days.toDouble())
    }

    fun launchPlayStoreRatingIfConditionsAreMet(activity: AppCompatActivity) {
        if (shouldRatingBeShown() && !wasRatingShown()) {
            launchPlayStoreRating(activity)
        }
    }

    /**
     * Used only for the calculation of passed days until app installation / update.
     */
    private fun saveTimeWhenAppInstallOrUpdate() {
        // Written only when absent, so later starts keep the first stored time and the day count
        // keeps running from it.
        if (!keyValueStore.hasKey(timeWhenAppInstallOrUpdate)) {
            keyValueStore.storeDate(timeWhenAppInstallOrUpdate, Date())
        }
    }

    /**
     * Optional program was added OR enough days passed
     */
    private fun shouldRatingBeShown(): Boolean {
        // Nothing here clears this flag, so once set it keeps the rating eligible;
        // wasRatingShown() still limits it to one display.
        return keyValueStore.retrieveBool(optionalProgramWasJustAdded, false) ||
                requiredAmountOfDaysPassed()
    }

    private fun requiredAmountOfDaysPassed(): Boolean {
        // With no stored time the default is now, giving zero days, so only the optional-program
        // flag can trigger the rating.
        val appInstalledOrUpdatedAt = keyValueStore.retrieveDate(timeWhenAppInstallOrUpdate, Date()).toInstant()
        val now = Instant.now()
        // toDays() truncates to whole days: with the default 28.0, 27 days 23 hours gives 27 and
        // is too early, while exactly 28 days passes.
        return Duration.between(appInstalledOrUpdatedAt, now).toDays() >= getDaysFromInstallationOrUpdateToShowRating()
    }

    /**
     * Used to make sure that Play Store rating is shown only once.
     */
    private fun saveRatingShown() {
        keyValueStore.storeBool(playStoreRatingShown, true)
    }

    private fun wasRatingShown(): Boolean {
        return keyValueStore.retrieveBool(playStoreRatingShown, false)
    }

    private fun launchPlayStoreRating(activity: AppCompatActivity) {
        val manager = ReviewManagerFactory.create(activity.baseContext)
        val request = manager.requestReviewFlow()
        // Both steps are asynchronous. On a failed request nothing is saved, so the next call
        // tries again.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished after user quitted the dialog witth any option.
                    // There is no indication in ReiviewInfo nor in ReviewFlow.Task
                    // if it was anyhow interacted, but after being shown (technically),
                    // Play Store Rating could not be shown again,
                    // so we save that it was shown,
                    // and prevent displaying it again.
                    saveRatingShown()
                    // Logged on every completion, because the flow reports no outcome.
                    platformLogger.log(LogLevel.INFO, "Play Store rating launched")
                }
            } else {
                platformLogger.log(LogLevel.ERROR, "Play Store Rating failed with exception: ${task.exception?.message}")
            }
        }
    }
}

/*
 * Collects the answers of one environment rating as mutable fields and turns them into a
 * PatientRating. Callers set the fields, or update rate and issue through their state flows, and
 * then call getPatientRating. That call first reads the left and right HI state from
 * monitoringManager, then copies the current field values. reset puts the fields back to defaults
 * so the shared instance can collect the next rating.
 */
package com.galvemex.mobileapps.patientinsights.ratings

import android.util.Log

import com.galvemex.mobileapps.application.monitoring.MonitoringManager
import com.galvemex.mobileapps.patientinsights.FeedbackCategory
import com.galvemex.mobileapps.patientinsights.HIStateCaptureDto
import com.galvemex.mobileapps.patientinsights.NumberOfPeople
import com.galvemex.mobileapps.patientinsights.PatientRating
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.patientinsights.ratings.impl.toPatientInsightsType
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.DeviceState

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout

/**
 * One injected instance is shared, so values set by one caller are the ones later read by
 * getPatientRating.
 */
@Singleton
class EnvironmentRatingData @Inject constructor(
    private val monitoringManager: MonitoringManager,
    private val platformLogger: PlatformLogger
) {
    /**
     * Because rate and issue are state flows, collectors can react to each change; rate starts at
     * Rating.BAD and reset returns it there.
     */
    val rate: MutableStateFlow<Rating> = MutableStateFlow(Rating.BAD)

    var numberOfPeople = NumberOfPeople.ZERO
    val issue: MutableStateFlow<ProblemType?> = MutableStateFlow(null)

    var feedbackCategory: FeedbackCategory? = null
    var isCurrentlyInEnvironment: Boolean? = null

    var environment: Environment? = null

    var comment: String? = null

    var timestamp: Date? = null
    var timezone: Int? = null

    /**
     * Gets the HI state from the patient headphones.
     *
     * @return a pair of HIStateCaptureDtos or null in case it was not able to retrieve them.
     * In the pair the first entry is the left side and the second entry is the right side.
     */
    private suspend fun getHiData(): Pair<HIStateCaptureDto?, HIStateCaptureDto?>? {
        // Any exception in this block, including the timeout when no device reports RUNNING within
        // 10 seconds, is logged and becomes null.
        val hiStates = try {
            monitoringManager.whileStarted {
                // A just-started service runs before its devices have connected: the capture waits
                // (up to 10 seconds) for a running device.
                monitoringManager.deviceStates.timeout(10.seconds).first { DeviceState.RUNNING in it.values }
                readHiState()
            }
        } catch (e: Exception) {
            Log.e("EnvironmentRatingData", "EnvironmentRatingData: Failed to read HI state", e)
            null
        }

        // A failed read and an empty map both end here, so the caller gets no HI data for either
        // side.
        if (hiStates.isNullOrEmpty()) {
            platformLogger.log(LogLevel.ERROR, "EnvironmentRatingData: Failed to read HI state")
            return null
        }

        // Only the first entry for each side is used, and a side with no entry gives null in that
        // half of the pair.
        val hiStateLeft = hiStates.filter { it.key.side == Side.LEFT }.values.firstOrNull()?.toPatientInsightsType()

        val hiStateRight = hiStates.filter { it.key.side == Side.RIGHT }.values.firstOrNull()?.toPatientInsightsType()

        platformLogger.log(
            LogLevel.INFO,
            "EnvironmentRatingData: Successfully read HI state left: $hiStateLeft"
        )
        platformLogger.log(
            LogLevel.INFO,
            "EnvironmentRatingData: Successfully read HI state right: $hiStateRight"
        )

        return Pair(hiStateLeft, hiStateRight)
    }

    fun reset() {
        rate.value = Rating.BAD
        numberOfPeople = NumberOfPeople.ZERO
        issue.value = null

        feedbackCategory = null
        isCurrentlyInEnvironment = null

        environment = null

        comment = ""

        timestamp = null
        timezone = 0
    }

    /**
     * This call can suspend while the HI read waits up to 10 seconds for a running device. If no
     * environment is chosen, the situation falls back to Situation.OTHER, and without HI data both
     * sides are null.
     */
    suspend fun getPatientRating(): PatientRating {
        val hiData = getHiData()
        return PatientRating(
            rate.value,
            this.feedbackCategory,
            this.isCurrentlyInEnvironment,
            this.numberOfPeople,
            this.environment?.situation ?: Situation.OTHER,
            this.issue.value,
            this.comment,
            hiData?.first,
            hiData?.second,
            this.timestamp,
            this.timezone
        )
    }
}

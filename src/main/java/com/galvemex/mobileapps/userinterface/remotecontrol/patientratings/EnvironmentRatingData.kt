/*
 * Gathers the fields of one patient rating and the hearing-instrument state captured with it, then
 * builds a PatientRating from them. Callers share the observers through a reference count. The
 * connection observer requests a state capture when the first side connects. The capture observer
 * stores the results and the per-side can-execute flags on the main thread. reset() clears the
 * fields and asks for a fresh capture for the connected sides when the stored flags allow it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.audiologicalcore.ActionSide
import com.galvemex.audiologicalcore.ActionSideCollection
import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.audiologicalcore.Sides
import com.galvemex.audiologicalcore.containsAnySide
import com.galvemex.audiologicalcore.isNotSet
import com.galvemex.audiologicalcore.toActionSide
import com.galvemex.mobileapps.application.CanExecuteActionSideCollection
import com.galvemex.mobileapps.application.CanExecuteState
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.HIDataCaptureService
import com.galvemex.mobileapps.application.HIStateCapture
import com.galvemex.mobileapps.application.util.toLoganActionSide
import com.galvemex.mobileapps.audiologicalcore.get
import com.galvemex.mobileapps.audiologicalcore.set
import com.galvemex.mobileapps.patientinsights.HIStateCaptureDto
import com.galvemex.mobileapps.patientinsights.PatientRating
import com.galvemex.mobileapps.patientinsights.ProblemType
import com.galvemex.mobileapps.patientinsights.Rating
import com.galvemex.mobileapps.patientinsights.Situation
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.common.serviceobservers.isSupportedAndAvailable
import com.galvemex.mobileapps.userinterface.common.serviceobservers.toConnectedSides
import com.galvemex.mobileapps.userinterface.common.serviceobservers.HiConnectionObserver
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

import java.util.Date

class EnvironmentRatingData(
    private val hiDataCaptureService: HIDataCaptureService,
    private val connectionService: ConnectionService,
    private val platformLogger: PlatformLogger
) {
    private var rate: Rating? = null
    private var issue: ProblemType? = null
    private var environment: Environment? = null
    private var comment: String? = null
    /**
     * Given a new empty collection by reset(), which init calls, so it is set before any read; the
     * capture observer later fills the LEFT and RIGHT entries.
     */
    lateinit var hiStateCaptures: SideCollection<HIStateCaptureDto>
    private var timestamp: Date? = null
    private var timezone: Int? = null
    /**
     * The observers are registered on the step from 0 to 1 and removed on the step from 1 to 0.
     */
    private var observingViewModelsCount = 0
    /**
     * Last sides the connection observer reported; starting at NOT_SET lets the observer spot the
     * first connection.
     */
    private var connectedSides: Sides = Sides.NOT_SET

    private val hiDataCaptureServiceObserver = HIDataCaptureServiceObserver()

    /**
     * Tells, for each action side, whether a state capture can run; reset() checks it, and each
     * capture update replaces the whole collection.
     */
    private var captureHIStateCanExecutes: ActionSideCollection<CanExecuteState> = ActionSideCollection()

    /**
     * Runs after the property initializers above it, so connectedSides and the flags exist when
     * reset() reads them; hiConnectionObserver, declared below, is not built yet, and reset() does
     * not use it.
     */
    init {
        ActionSide.values().forEach { side ->
            captureHIStateCanExecutes.setSideItem(side, CanExecuteState(false, false))
        }
        reset()
    }

    private val hiConnectionObserver: HiConnectionObserver = HiConnectionObserver { states ->
        val oldConnectedSides = connectedSides
        platformLogger.log(LogLevel.VERBOSE, "EnvironmentRatingData: Received new ConnectionState: Left=${states[Side.LEFT]} Right=${states[Side.RIGHT]}")
        connectedSides = states.toConnectedSides()
        // Capture the HI state once the first hearing instrument connects
        if (oldConnectedSides.isNotSet) {
            // Fires only on the step from NOT_SET into a state with at least one side; a later
            // change, such as LEFT to both sides, captures nothing here because oldConnectedSides
            // is no longer NOT_SET.
            if (oldConnectedSides != connectedSides && connectedSides.containsAnySide()) {
                hiDataCaptureService.captureHIStateAsync(connectedSides.toActionSide()?.toLoganActionSide())
            }
        }
    }

    /**
     * Inner, so it can write this instance's hiStateCaptures and capture flags.
     */
    private inner class HIDataCaptureServiceObserver : com.galvemex.mobileapps.application.HIDataCaptureServiceObserver() {
        override fun onStateChanged(
            leftResult: HIStateCapture?,
            rightResult: HIStateCapture?,
            captureHIStateCanExecute: CanExecuteActionSideCollection?
        ) {
            // All writes are posted to the main thread, so they land there after onStateChanged
            // returns.
            ThreadHelper.postOnMainThread(
                Runnable
                {
                    hiStateCaptures[Side.LEFT] = leftResult.toPatientInsightsType()
                    hiStateCaptures[Side.RIGHT] = rightResult.toPatientInsightsType()
                    platformLogger.log(LogLevel.VERBOSE, "EnvironmentRatingData Received: LEFT=$leftResult")
                    platformLogger.log(LogLevel.VERBOSE, "EnvironmentRatingData Received: RIGHT=$rightResult")

                    // A null collection or a missing side falls back to the same disabled default
                    // that init uses.
                    val leftCanExecute = captureHIStateCanExecute?.left ?: CanExecuteState(
                        false,
                        false
                    )
                    val rightCanExecute = captureHIStateCanExecute?.right ?: CanExecuteState(
                        false,
                        false
                    )
                    val bothCanExecute = captureHIStateCanExecute?.both ?: CanExecuteState(
                        false,
                        false
                    )
                    captureHIStateCanExecutes =
                        ActionSideCollection(
                            leftCanExecute,
                            rightCanExecute,
                            bothCanExecute
                        )
                }
            )
        }
    }

    /**
     * Reads the fields as they stand now; with no environment chosen the situation is
     * Situation.OTHER, and the captures stay empty until a result arrives after the last reset().
     */
    fun getPatientRating(): PatientRating {
        return PatientRating(
            rate,
            if (environment != null) environment!!.hiEvaluationFeedbackSituation else Situation.OTHER,
            issue,
            comment,
            hiStateCaptures[Side.LEFT],
            hiStateCaptures[Side.RIGHT],
            timestamp,
            timezone
        )
    }

    fun reset()
    {
        // Defaults: rating BAD, an empty comment and timezone 0 rather than null, while issue,
        // environment and timestamp become null.
        this.rate = Rating.BAD
        this.issue = null
        this.environment = null
        this.comment = ""
        this.hiStateCaptures = SideCollection()
        this.timestamp = null
        this.timezone = 0

        if (connectedSides.containsAnySide())
        {
            // Uses the flags of the connected ActionSide, or LEFT's if connectedSides maps to
            // none, and requests a capture only when that entry allows it.
            if(captureHIStateCanExecutes[connectedSides.toActionSide() ?: ActionSide.LEFT].isSupportedAndAvailable)
            {
                hiDataCaptureService.captureHIStateAsync(connectedSides.toActionSide()?.toLoganActionSide())
            }
        }
    }

    /**
     * With two view models, the first call (count 0) registers both observers, and the second only
     * raises the count to 2.
     */
    fun registerObservers() {
        if (observingViewModelsCount == 0) {
            connectionService.registerHiConnectionObserverAsync(hiConnectionObserver)
            hiDataCaptureService.registerObserverAsync(hiDataCaptureServiceObserver)
            platformLogger.log(LogLevel.DEBUGGING, "EnvironmentRatingData: registerObservers")
        }
        observingViewModelsCount++
    }

    fun unregisterObservers() {
        // From a count of 2 this call only drops it to 1; the observers are removed when it goes
        // from 1 to 0.
        if (observingViewModelsCount == 1) {
            connectionService.unregisterHiConnectionObserverAsync(hiConnectionObserver)
            hiDataCaptureService.unregisterObserverAsync(hiDataCaptureServiceObserver)
            platformLogger.log(LogLevel.DEBUGGING, "EnvironmentRatingData: unregisterObservers")
        }
        observingViewModelsCount--
    }

    fun getRate(): Rating? {
        return rate
    }

    fun setRate(rate: Rating?) {
        this.rate = rate
    }

    fun getIssue(): ProblemType? {
        return issue
    }

    fun setIssue(issue: ProblemType?) {
        this.issue = issue
    }

    fun getEnvironment(): Environment? {
        return environment
    }

    fun setEnvironment(environment: Environment?) {
        this.environment = environment
    }

    fun getComment(): String? {
        return comment
    }

    fun setComment(comment: String?) {
        this.comment = comment
    }

    fun getTimestamp(): Date? {
        return timestamp
    }

    fun setTimestamp(timestamp: Date?) {
        this.timestamp = timestamp
    }

    fun getTimezone(): Int? {
        return timezone
    }

    fun setTimezone(timezone: Int?) {
        this.timezone = timezone
    }

}

/*
 * Keeps a cached list of remote fitting sessions and exposes it, mapped to provider types, along
 * with a syncing flag and an error stream. Callers can request a sync, mark a fitting as read, or
 * apply one. Read and applied ids are queued in id stores and sent to the remote API at the start
 * of the next sync, before the list is fetched again. Only one sync job runs at a time; a request
 * made during a run sets a flag, and a new job starts when the current one completes. A sync also
 * starts when insights change from Available to Enabled.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import android.util.Log
import com.galvemex.mobileapps.application.AsynchronousRemoteSupport.AsynchronousRemoteSupportManager
import com.galvemex.mobileapps.application.configuration.patient.hearingsystemid.ReadHearingSystemIdUseCase
import com.galvemex.mobileapps.application.remotecontrol.patient.GetSessionGroupIdUseCase
import com.galvemex.mobileapps.application.services.ServiceManagerException
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider.Fitting
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.FittingInfo
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi.FittingSession
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.asyncremotesupport.FittingInfos
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

@Singleton
internal class FittingProviderImpl @Inject constructor(
    private val remoteFittingApi: RemoteFittingApi,
    @ServiceType(type = ServiceTypeValue.Real) private val realAsynchronousRemoteSupportManager: AsynchronousRemoteSupportManager,
    private val readHearingSystemIdUseCase: ReadHearingSystemIdUseCase,
    private val getSessionGroupIdUseCase: GetSessionGroupIdUseCase,
    idStoreFactory: IdStore.Factory,
    private val insights: Insights,
) : FittingProvider {
    /**
     * Set by every request and cleared when a job starts. onSyncComplete reads it under the same
     * lock, so a request that arrives during a sync is not lost.
     */
    private var syncRequested: Boolean = false

    private val mutableApiFittings = MutableStateFlow(emptyList<FittingSession>())
    private val pendingReadFittingIds: IdStore = idStoreFactory.create("FittingProviderImpl.pendingReadFittingIds")
    private val pendingAppliedFittingIds: IdStore = idStoreFactory.create("FittingProviderImpl.pendingAppliedFittingIds")
    /**
     * Non-null from job creation until onSyncComplete finds no further request; isSyncing is
     * derived from this.
     */
    private val currentSyncJob: MutableStateFlow<Job?> = MutableStateFlow(null)

    /**
     * Shared eagerly in GlobalScope, so value holds the latest mapped list even when nothing
     * collects.
     */
    override val fittings = mutableApiFittings
        .map { it.map { apiFitting -> apiFitting.toFitting() } }
        .stateIn(GlobalScope, SharingStarted.Eagerly, emptyList())

    override val isSyncing = currentSyncJob
        .map { it != null }
        .stateIn(GlobalScope, SharingStarted.Eagerly, false)

    /**
     * With no replay or buffer, an error emitted while nobody collects is dropped.
     */
    private val mutableSyncErrors = MutableSharedFlow<FittingProvider.SyncError>()
    override val syncErrors = mutableSyncErrors.asSharedFlow()

    init {
        syncOnInsightsActivation()
    }

    private fun syncOnInsightsActivation() {
        GlobalScope.launch {
            // runningFold first emits the seed (null, null), then one (previous, current) pair per
            // state. drop(2) removes the seed and the pair built from the first state. For the
            // states Available then Enabled, only (Available, Enabled) reaches collect, so the
            // initial state alone never triggers a sync.
            insights.insightsState
                .runningFold(null to null) { last: Pair<Insights.FeatureState?, Insights.FeatureState?>, current: Insights.FeatureState? ->
                    last.second to current
                }
                .drop(2)
                .collect { (previous, current) ->
                    if (previous == Insights.FeatureState.Available && current == Insights.FeatureState.Enabled) {
                        requestSync()
                    }
                }
        }
    }

    override fun requestSync() {
        // Locking on this makes the check-and-start atomic with onSyncComplete, which uses the
        // same lock.
        synchronized(this) {
            syncRequested = true
            if (currentSyncJob.value == null) {
                startSyncJob()
            }
        }
    }

    private fun startSyncJob(): Boolean {
        syncRequested = false
        // The job starts lazily, so the completion handler and currentSyncJob are set before
        // sync() can run.
        val job = GlobalScope.launch(start = CoroutineStart.LAZY) { sync() }
        job.invokeOnCompletion { onSyncComplete() }
        currentSyncJob.value = job

        return job.start()
    }

    private suspend fun sync() {
        // If insights are not Enabled, the job ends at once; queued ids stay stored and are not
        // sent.
        if (insights.insightsState.value != Insights.FeatureState.Enabled) {
            return
        }

        // Pending status updates run before the fetch. Their failures are logged inside
        // executePendingActions and do not stop the fetch.
        executePendingActions()

        try {
            // If the hearing system id is null, !! throws, and the catch below reports that as a
            // SyncError, the same as a failed fetch.
            mutableApiFittings.value = remoteFittingApi.getRemoteFittings(
                hearingSystemId = readHearingSystemIdUseCase.invoke()!!,
                sessionGroupId = getSessionGroupIdUseCase.getSessionGroupID().toString(),
            )
        } catch (exception: Exception) {
            Log.e("FittingProviderImpl", "Failed to fetch remote fittings", exception)
            mutableSyncErrors.emit(FittingProvider.SyncError())
        }
    }

    private suspend fun executePendingActions() {
        try {
            // Read acknowledgments go first. If they throw, applied flags are skipped for this run
            // and their ids wait for the next sync.
            performPendingAction(
                idStore = pendingReadFittingIds,
                action = remoteFittingApi::acknowledgeFitting,
            )
            performPendingAction(
                idStore = pendingAppliedFittingIds,
                action = remoteFittingApi::flagFittingAsApplied,
            )
        } catch (exception: Exception) {
            Log.e("FittingProviderImpl", "Failed to update remote fitting status", exception)
        }
    }

    /**
     * If a request arrived during the run, another job replaces this one instead of clearing the
     * field, so isSyncing stays true across chained runs.
     */
    private fun onSyncComplete() {
        synchronized(this) {
            if (syncRequested) {
                startSyncJob()
            } else {
                currentSyncJob.value = null
            }
        }
    }

    private fun FittingSession.toFitting(): Fitting =
        Fitting(
            id = properties.id,
            type = properties.fittingSessionType.toFittingType(),
            state = properties.state.toFittingState(),
            created = properties.createdOn,
            applied = properties.appliedOn,
            comments = properties.comments,
        )

    private fun RemoteFittingApi.FittingType.toFittingType(): FittingProvider.FittingType = when (this) {
        RemoteFittingApi.FittingType.BaseFitting -> FittingProvider.FittingType.ORIGINAL
        RemoteFittingApi.FittingType.RemoteSession -> FittingProvider.FittingType.REMOTE
    }

    private fun RemoteFittingApi.FittingState.toFittingState(): FittingProvider.FittingState = when (this) {
        RemoteFittingApi.FittingState.Acknowledged -> FittingProvider.FittingState.ACKNOWLEDGED
        RemoteFittingApi.FittingState.Applied -> FittingProvider.FittingState.APPLIED
        RemoteFittingApi.FittingState.Pending -> FittingProvider.FittingState.PENDING
    }

    /**
     * The fitting is applied through the real support manager. A ConnectionFailure becomes
     * NotAllSidesConnected, and other service errors are rethrown. The id is queued as applied and
     * a sync requested only after the apply succeeds.
     */
    override suspend fun applyFitting(fittingId: String) {
        val fittingInfos = getMobileSdkFittingInfos(fittingId)
        try {
            realAsynchronousRemoteSupportManager.whileStarted { actions ->
                actions.applyFitting(fittingInfos)
            }
        } catch (exception: ServiceManagerException) {
            if (exception.error is SMError.ConnectionFailure) {
                throw FittingProvider.ApplyFittingException(error = FittingProvider.ApplyFittingError.NotAllSidesConnected)
            }
            throw exception
        }

        addIdAndSync(pendingAppliedFittingIds, fittingId)
    }

    private fun getMobileSdkFittingInfos(fittingId: String): FittingInfos {
        // first throws if the id is not in the last fetched list, so only fittings from the latest
        // fetch can be applied.
        val fittingSession = mutableApiFittings.value.first { it.properties.id == fittingId }
        val fittingInfos = parseFittingInfos(fittingSession)

        return with(MobileSdkFittingInfoConvertor) { fittingInfos.toMobileSdkFittingInfos() }
    }

    private fun parseFittingInfos(fittingSession: FittingSession): List<FittingInfo> {
        return try {
            // Any failure while reading the fitting info is reported as UnsupportedObject.
            fittingSession.fittingInfo.invoke()
        } catch (_: Exception) {
            throw FittingProvider.ApplyFittingException(error = FittingProvider.ApplyFittingError.UnsupportedObject)
        }
    }

    /**
     * No remote call is made here; the acknowledgment is sent during the sync that this request
     * triggers.
     */
    override fun requestMarkFittingAsRead(fittingId: String) {
        addIdAndSync(
            idStore = pendingReadFittingIds,
            id = fittingId,
        )
    }

    private fun addIdAndSync(
        idStore: IdStore,
        id: String,
    ) {
        idStore.addId(id)
        requestSync()
    }

    private suspend fun performPendingAction(
        idStore: IdStore,
        action: suspend (String) -> Unit,
    ) {
        // Each id is removed only after its action returns. If an action throws, that id and any
        // later ones stay queued, while ids already handled are gone.
        idStore.getIds().forEach { id ->
            action(id)
            idStore.removeId(id)
        }
    }
}

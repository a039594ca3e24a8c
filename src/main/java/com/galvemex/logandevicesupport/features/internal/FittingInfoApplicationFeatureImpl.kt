/*
 * Applies per-side fitting data to the connected devices by writing objects to them. Feature
 * availability comes from the shared deviceConnectionState map: connect and disconnect callbacks
 * update it and republish featureStates. applyFitting first checks availability, per-side data and
 * the program instances from the program state manager. It then builds a payload per side with
 * FittingInfoConverter and turns each payload into transactional write requests for its device.
 * All requests go into one composite write operation posted to the dispatch queue, and its result
 * is mapped to an LDSResult for the caller's completion.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.FittingInfoApplicationFeature
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.toLds
import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoException
import com.galvemex.logandevicesupport.simplesam.createTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation

/**
 * A feature to allow applying fitting data.
 */
internal class FittingInfoApplicationFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<Unit>>(devices), FittingInfoApplicationFeature {

    /**
     * Starts as NOT_AVAILABLE and becomes AVAILABLE only once the connection map shows every
     * tracked device connected.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_AVAILABLE)
    /**
     * Both the read and write sets are empty, so no objects are declared up front; the objects to
     * write are built on each applyFitting call from the converted payloads.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> =
        mapOf(SamObjectType.READ to emptySet(), SamObjectType.WRITE to emptySet())
    /**
     * Supplies the active and available program instances, which applyFitting reads at call time
     * rather than caching.
     */
    private val programStateManager: ProgramStateManager = ProgramStateProvider.getProgramStateManager(devices)

    /**
     * Ignores the response and reports success, consistent with the empty read set.
     */
    public override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Unit> {
        return LDSResult.Success(Unit)
    }

    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        // For example, left CONNECTED and right DISCONNECTED gives NOT_AVAILABLE. Because all() is
        // true on an empty collection, an empty map gives AVAILABLE.
        val newState = if (deviceConnectionState.values.all { it == DeviceConnectionState.CONNECTED }) {
            FeatureState.AVAILABLE
        } else {
            FeatureState.NOT_AVAILABLE
        }
        featureStates.value = newState
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.DISCONNECTED
        // A single disconnect is enough to make the feature unavailable, so the other devices'
        // states are not checked here.
        featureStates.value = FeatureState.NOT_AVAILABLE
    }

    /**
     * Applies the same all-connected rule as onDeviceConnected, recomputed from the current map
     * without changing it.
     */
    override fun updateFeatureState() {
        val newState = if (deviceConnectionState.values.all { it == DeviceConnectionState.CONNECTED }) {
            FeatureState.AVAILABLE
        } else {
            FeatureState.NOT_AVAILABLE
        }
        featureStates.value = newState
    }

    /**
     * Each validation failure below calls completion with a FittingInfoError or converter error
     * and returns before any write is queued.
     */
    override fun applyFitting(fittingInfos: FittingInfos, completion: (LDSResult<Unit>) -> Unit) {

        deviceIoInstance.privacyLogger.debug(TAG, "FittingInfoApplicationFeature.applyFitting".toPublic())
        // Compares against the last published state, so the result depends on the connection
        // callbacks having run.
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            val message = "FittingInfoApplicationFeature.applyFitting FeatureState: NotAvailable, Error= NotAllSidesConnected"
            deviceIoInstance.privacyLogger.debug(TAG, message.toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.NotAllSidesConnected)))
            return
        }

        // Data for at least one side is required; this reports the same NoDataProvided reason as
        // the per-device check below.
        if (fittingInfos.left == null && fittingInfos.right == null) {
            val message = "FittingInfoApplicationFeature.applyFitting - FeatureState: Available, Error= NoDataProvided"
            deviceIoInstance.privacyLogger.debug(TAG, message.toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.NoDataProvided)))
            return
        }

        val relevantDevices = getConnectedDevices(deviceConnectionState)
        for (device in relevantDevices) {
            // Every connected side needs its own data. For example, with both sides connected and
            // only left data given, the call fails and the left side is not written either.
            if (when (device.side) {
                    Side.LEFT -> fittingInfos.left == null
                    Side.RIGHT -> fittingInfos.right == null
                }) {
                deviceIoInstance.privacyLogger.logMessage(
                    MessageSeverity.WARNING,
                    TAG,
                    "Fitting data missing for at least one connected side.".toPublic())
                completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.NoDataProvided)))
                return
            }
        }

        // A missing active program instance is reported as ProgramListError, the same reason used
        // for an empty program list.
        val activeInstance: ProgramInstance? = programStateManager.activeProgramInstance.value
        if (activeInstance == null) {
            deviceIoInstance.privacyLogger.debug(TAG, "FittingInfoApplicationFeature.applyFitting - FeatureState: Available, Error= ActiveInstance is NULL".toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError)))
            return
        }

        deviceIoInstance.privacyLogger.debug(TAG, "ActiveProgram =$activeInstance".toPublic())
        val availableInstances = programStateManager.availableProgramInstances.value
        if (availableInstances.isEmpty()) {
            deviceIoInstance.privacyLogger.logMessage(
                MessageSeverity.WARNING,
                TAG,
                "Error getting program list.".toPublic())
            completion(LDSResult.Failure(LDSError.FittingInfoError(FittingInfoErrorReason.ProgramListError)))
            return
        }

        // Only sides with a connected device get a payload, so data supplied for a side without a
        // connected device is ignored.
        val containsLeftDevice = relevantDevices.any { it.side == Side.LEFT }
        val containsRightDevice = relevantDevices.any { it.side == Side.RIGHT }

        // null means no payload was built for this side, which is different from a failed Result.
        val leftPayloadResult = if (containsLeftDevice && fittingInfos.left != null) {
            FittingInfoConverter.createPayload(
                fittingInfos = fittingInfos.left,
                availableInstances = availableInstances,
                activeInstance = activeInstance,
                privacyLogger = deviceIoInstance.privacyLogger
            )
        } else {
            null
        }

        if (leftPayloadResult != null && leftPayloadResult.isFailure) {
            val reason = "Error creating left payload: ${leftPayloadResult.exceptionOrNull()!!.message}"
            deviceIoInstance.privacyLogger.logMessage(
                MessageSeverity.WARNING,
                TAG,
                reason.toPublic()
            )
            // A FittingInfoException passes its own LDSError through; any other exception becomes
            // a GeneralError carrying the logged reason. The left side is checked before the right
            // payload is built, so a left failure skips the right conversion.
            val error = (leftPayloadResult.exceptionOrNull() as? FittingInfoException)?.error ?:
                LDSError.GeneralError(reason)
            completion(LDSResult.Failure(error))
            return
        }

        val rightPayloadResult = if (containsRightDevice && fittingInfos.right != null) {
            FittingInfoConverter.createPayload(
                fittingInfos = fittingInfos.right,
                availableInstances = availableInstances,
                activeInstance = activeInstance,
                privacyLogger = deviceIoInstance.privacyLogger
            )
        } else {
            null
        }

        if (rightPayloadResult != null && rightPayloadResult.isFailure) {
            val reason = "Error creating right payload: ${rightPayloadResult.exceptionOrNull()!!.message}"
            deviceIoInstance.privacyLogger.logMessage(
                MessageSeverity.WARNING,
                TAG,
                reason.toPublic()
            )
            val error = (rightPayloadResult.exceptionOrNull() as? FittingInfoException)?.error ?:
                LDSError.GeneralError(reason)
            completion(LDSResult.Failure(error))
            return
        }

        deviceIoInstance.privacyLogger.debug(TAG, "Writing fitting objects to devices".toPublic())

        // Builds one transactional request list per device from its side's payload, with each
        // DeviceObject converted by toLds. The empty-list fallback applies when that side's
        // payload is null.
        val requests = relevantDevices.associateWith {
            val payload = when (it.side) {
                Side.LEFT -> leftPayloadResult?.getOrNull()
                Side.RIGHT -> rightPayloadResult?.getOrNull()
            }

            createTransactionalWriteSamRequests(it, payload?.map(DeviceObject::toLds) ?: emptyList())
        }

        // The completion callback translates the composite OperationResult into the caller's
        // LDSResult; the first callback argument is ignored.
        val composition = CompositeMultiWriteOperation(requests
        ) { _, result ->
            when (result) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG, TAG, "FittingInfoApplicationFeature - WRITE RESULT: SUCCESS".toPublic())
                    completion(LDSResult.Success(Unit))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG, TAG, "FittingInfoApplicationFeature - WRITE RESULT: FAILURE".toPublic())
                    // Only the first error in result.errors is reported, cast to LDSError, so
                    // errors from other devices are not passed on.
                    val error = result.errors.values.first() as LDSError
                    completion(LDSResult.Failure(error))
                }

                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.logMessage(MessageSeverity.DEBUG, TAG, "FittingInfoApplicationFeature - WRITE RESULT: MISMATCH".toPublic())
                    // A MISMATCH outcome is reported as a generic feature Mismatch error rather
                    // than a fitting-specific reason.
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        // Posting queues the writes and applyFitting returns right away, so the write result
        // reaches completion asynchronously through the callback above.
        taggedDispatchQueue.postComposite(composition)
    }
}

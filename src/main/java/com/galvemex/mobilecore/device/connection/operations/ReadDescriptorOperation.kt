/*
 * Sends one identification request and turns the reply into a descriptor. The connection goes
 * ahead only if the repository supports that descriptor. The caller passes either the responses to
 * onOperationSuccess or a throwable to onOperationFailure. Every failure comes back as a
 * ConnectionInitilizationError, not as a thrown exception.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * [ConnectionOperation] that reads the [DeviceDescriptor] from a hearing device and verifies compatibility
 * against an [InfoAccessRepository].
 *
 * - On success: the descriptor is stored in [device] via [DeviceImpl.updateDeviceDescriptor].
 * - Incompatible devices fail with [ConnectionInitilizationError.RejectedConnectionError].
 * - Read failures fail with [ConnectionInitilizationError.CommunicationFailureError].
 */
class ReadDescriptorOperation @AssistedInject internal constructor(
    @Assisted private val device: DeviceImpl,
    private val infoAccessRepository: InfoAccessRepository,
) : ConnectionOperation {
    /**
     * The request carries an empty payload and passes DeviceDescriptor.LENGTH as its third
     * argument, sized to one descriptor.
     */
    override val hpRequests: List<HpRequest> = listOf(HpRequest(HpCommandType.GET_IDENTIFICATION, ubyteArrayOf(), DeviceDescriptor.LENGTH))
    /**
     * This is fixed to true, whatever the device's state.
     */
    override val shouldBeExecuted = true

    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> = try {
        // Only the first response is read, matching the single request. An empty list makes
        // first() throw, and getOrThrow rethrows a parse failure; both end in the catch below.
        val descriptor = DeviceDescriptor.from(responses.first().payload.data).getOrThrow()
        if (!infoAccessRepository.isDeviceSupported(descriptor)) {
            Result.failure(
                ConnectionInitilizationError.RejectedConnectionError(
                    reason = RejectedConnectionReason.HearingDeviceNotSupportedError(descriptor),
                ),
            )
        } else {
            // The descriptor is stored only after the support check, so a rejected device never
            // receives it.
            device.updateDeviceDescriptor(descriptor)
            Result.success(Unit)
        }
    } catch (error: Exception) {
        // Any exception here is reported as a descriptor reading failure, never as a rejection,
        // including one from isDeviceSupported or updateDeviceDescriptor.
        Result.failure(
            ConnectionInitilizationError.CommunicationFailureError(
                reason = CommunicationFailureReason.DeviceDescriptorReadingFailure(throwable = error),
            ),
        )
    }

    /**
     * This returns the error itself, not a Result, with the same reason type as the catch path
     * above.
     */
    override suspend fun onOperationFailure(throwable: Throwable) =
        ConnectionInitilizationError.CommunicationFailureError(
            reason = CommunicationFailureReason.DeviceDescriptorReadingFailure(throwable = throwable),
        )
}

package com.galvemex.logandevicesupport.utilities.threading.opeartions

import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest

/**
 * Operation that writes data to the device. See [Operation] for detailed
 * description of each method
 *
 * @property device: the [LDSDevice] to write to
 * @property requests: the desired List<[SamWriteObjectRequest]> to write
 */
internal class WriteOperation(
    val device: LDSDevice,
    val requests: List<SamWriteObjectRequest>,
    private val onComplete: ((LDSResult<Unit>) -> Unit)? = null
) : Operation {

    private var cancelled: Boolean = false
    private var done: Boolean = false
    var error: LDSError? = null
    var writeResult: LDSResult<Unit>? = null

    override val operationType = OperationType.WRITE

    override fun isCancelled(): Boolean = cancelled

    override fun isDone(): Boolean = done

    fun failure(): Boolean = error != null

    /**
     * Also true before execute() has run, because error starts as null. Check isDone() first.
     */
    fun success(): Boolean = error == null

    override suspend fun execute() {
        // The requests should only contain unique announcements/objects
        val reqs = requests.distinct() // Removes duplicates objects
        deviceIoInstance.write(device, reqs).apply {
            error = failureReason
            writeResult = toLDSResult()
            // Set after error and writeResult, so once isDone() returns true both have been filled
            // in.
            done = true
            // Gets the result of a second toLDSResult() call, not the instance stored in
            // writeResult.
            onComplete?.invoke(toLDSResult())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is WriteOperation) return false
        return this.device == other.device && this.requests == other.requests
    }

    fun cancel() {
        cancelled = true
    }
}

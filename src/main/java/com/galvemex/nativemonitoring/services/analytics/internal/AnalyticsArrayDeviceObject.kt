/*
 * Wraps an ArrayDeviceObject together with the sequence number its read started at and an optional
 * boot cycle keeper. Content, id, selector and serialization all pass straight through to the
 * wrapped object, and the only added behaviour is looking up the boot cycle ID for a sequence
 * number.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private

internal data class AnalyticsArrayDeviceObject<T : StructureType>(
    val startSequenceNumber: Int,
    val arrayDeviceObject: ArrayDeviceObject<T>,
    val bootCycleKeeper: BootCycleWithSeqNumbersKeeper?,
    private val logger: PrivacyLogger
) : ArrayDeviceObject<T> {

    companion object {
        /**
         * Returned by getBootCycleId when no boot cycle ID can be found.
         */
        const val BOOT_CYCLE_ID_ISSUE_MARKER = -1L

        const val TAG = "AnalyticsArrayDeviceObject"
    }

    /**
     * Asks the keeper first. If the keeper is null or gives back null, the failure is logged as
     * private and the marker is returned instead of throwing.
     */
    fun getBootCycleId(seqNumber: Int): Long = bootCycleKeeper?.getBootCycleId(seqNumber) ?: run {
        logger.error(TAG, Private(noBootCycleIdErrorMessage(seqNumber)))
        BOOT_CYCLE_ID_ISSUE_MARKER
    }

    override val content: Array<T>
        get() = arrayDeviceObject.content

    override val id: DeviceObjectId
        get() = arrayDeviceObject.id

    override val selector: ElementSelector
        get() = arrayDeviceObject.selector

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = arrayDeviceObject.serialize(byteOrder)
}

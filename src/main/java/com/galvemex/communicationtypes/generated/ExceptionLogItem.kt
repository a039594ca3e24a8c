package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property logItemSeqNr Automatically generated from updating a messages file
 * @property bootCycleId Automatically generated from updating a messages file
 * @property timeSinceBoot Automatically generated from updating a messages file
 * @property bootLevel Automatically generated from updating a messages file
 * @property taskId Automatically generated from updating a messages file
 * @property osError Automatically generated from updating a messages file
 * @property exception Automatically generated from updating a messages file
 * @property dspErrorStatus Automatically generated from updating a messages file
 * @property shannonSysErrorClass Automatically generated from updating a messages file
 * @property shannonSysErrorCode Automatically generated from updating a messages file
 * @property shannonSysErrorParam Automatically generated from updating a messages file
 */
@Serializable
data class ExceptionLogItem(
    val logItemSeqNr: Int,
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val bootLevel: Short,
    val taskId: Short,
    val osError: Short,
    val exception: ErrorCode,
    val dspErrorStatus: Long,
    val shannonSysErrorClass: Short,
    val shannonSysErrorCode: Short,
    val shannonSysErrorParam: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_logItemSeqNr)
        stream.serialize(_bootCycleId)
        stream.serialize(_timeSinceBoot)
        stream.serialize(_bootLevel)
        stream.serialize(_taskId)
        stream.serialize(_osError)
        stream.serialize(_exception)
        stream.serialize(_dspErrorStatus)
        stream.serialize(_shannonSysErrorClass)
        stream.serialize(_shannonSysErrorCode)
        stream.serialize(_shannonSysErrorParam)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 24

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ExceptionLogItem {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val logItemSeqNr = UInt16.deserializeFrom(stream).get()
            val bootCycleId = UInt32.deserializeFrom(stream).get()
            val timeSinceBoot = UInt32.deserializeFrom(stream).get()
            val bootLevel = UInt8.deserializeFrom(stream).get()
            val taskId = UInt8.deserializeFrom(stream).get()
            val osError = UInt8.deserializeFrom(stream).get()
            val exception = ErrorCode.createFromValue(Enum8.deserializeFrom(stream).get())
            val dspErrorStatus = UInt32.deserializeFrom(stream).get()
            val shannonSysErrorClass = UInt8.deserializeFrom(stream).get()
            val shannonSysErrorCode = UInt8.deserializeFrom(stream).get()
            val shannonSysErrorParam = UInt32.deserializeFrom(stream).get()
            return ExceptionLogItem(
                logItemSeqNr = logItemSeqNr,
                bootCycleId = bootCycleId,
                timeSinceBoot = timeSinceBoot,
                bootLevel = bootLevel,
                taskId = taskId,
                osError = osError,
                exception = exception,
                dspErrorStatus = dspErrorStatus,
                shannonSysErrorClass = shannonSysErrorClass,
                shannonSysErrorCode = shannonSysErrorCode,
                shannonSysErrorParam = shannonSysErrorParam,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ExceptionLogItem> {
            val returnValue = ArrayList<ExceptionLogItem>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _logItemSeqNr: UInt16 = UInt16(logItemSeqNr)
    @Transient
    private val _bootCycleId: UInt32 = UInt32(bootCycleId)
    @Transient
    private val _timeSinceBoot: UInt32 = UInt32(timeSinceBoot)
    @Transient
    private val _bootLevel: UInt8 = UInt8(bootLevel)
    @Transient
    private val _taskId: UInt8 = UInt8(taskId)
    @Transient
    private val _osError: UInt8 = UInt8(osError)
    @Transient
    private val _exception: Enum8 = Enum8(exception.value)
    @Transient
    private val _dspErrorStatus: UInt32 = UInt32(dspErrorStatus)
    @Transient
    private val _shannonSysErrorClass: UInt8 = UInt8(shannonSysErrorClass)
    @Transient
    private val _shannonSysErrorCode: UInt8 = UInt8(shannonSysErrorCode)
    @Transient
    private val _shannonSysErrorParam: UInt32 = UInt32(shannonSysErrorParam)
}

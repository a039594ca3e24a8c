/*
 * Checks the generated device-object model: looking up ids by wire name and by code, serializing
 * objects and reading them back, byte order and sign handling, and element selection for table
 * objects. It also checks the rule that only write-only actions are empty, the exceptions raised
 * for bad input, and how DimensionRepository describes item counts.
 */
package com.galvemex.communicationtypes

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.deviceobject.DimensionRepository
import com.galvemex.communicationtypes.deviceobject.Dynamic
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.Fixed
import com.galvemex.communicationtypes.deviceobject.NotApplicable
import com.galvemex.communicationtypes.deviceobject.Reference
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Unknown
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaseline
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.isReadable
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.communicationtypes.semantictypes.ProgramTypeId
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalStdlibApi::class)
class DeviceObjectModelTest {

    @Test
    fun `a device object found by its wire name is serialized and read back`() {
        val id = DeviceObjectId.createFrom("UsageLoggingBaseline")
        assertEquals(DeviceObjectId.USAGE_LOGGING_BASELINE, id)
        // Looking up by numeric value must give back the same id as looking up by name.
        assertEquals(id, DeviceObjectId.createFrom(id.value))

        val written = UsageLoggingBaselineDeviceObject(UsageLoggingBaseline(TimeStampGuid(86_400L, 7), 3_600L, 12))
        val payload = written.serialize()
        // The payload is exactly the id's serializedByteCount long, so the id alone tells a reader
        // how many bytes to expect.
        assertEquals(id.serializedByteCount, payload.size)

        val read = id.deserialize(payload) as SingularDeviceObject
        // Reading through the id must give an equal object that carries the same id.
        assertEquals(written, read)
        assertEquals(id, read.id)
    }

    @Test
    fun `multi-byte values follow the byte order and signed values are sign-extended`() {
        val time = ChargingPeriodsTime(0x12345678L, 0xFFFFFFFFL, 0xABCD, ChargingState.CHARGING)
        val little = time.serialize(ByteOrder.LITTLE_ENDIAN)
        // Little-endian puts the low byte first: 0x12345678 becomes 78 56 34 12 in bytes 0 to 3,
        // and 0xABCD lands in bytes 8 and 9 as CD AB.
        assertArrayEquals(arrayOf<Byte>(0x78, 0x56, 0x34, 0x12), little.copyOfRange(0, 4))
        assertArrayEquals(arrayOf(0xCD.toByte(), 0xAB.toByte()), little.copyOfRange(8, 10))
        val big = time.serialize(ByteOrder.BIG_ENDIAN)
        assertArrayEquals(arrayOf<Byte>(0x12, 0x34, 0x56, 0x78), big.copyOfRange(0, 4))
        assertEquals(time, ChargingPeriodsTime.deserializeFrom(big, ByteOrder.BIG_ENDIAN))
        // The all-ones field reads the same in either byte order and comes back as 0xFFFFFFFF
        // rather than -1, so this 32-bit value is read as unsigned.
        assertEquals(0xFFFFFFFFL, ChargingPeriodsTime.deserializeFrom(little).startTime)

        val negative = com.galvemex.communicationtypes.controller.internal.SInt16((-2).toShort())
        // The value -2 as a big-endian SInt16 is FF FE; reading it back as -2 shows that the sign
        // is kept.
        val stream = StreamSerializableStream(negative.serialize(ByteOrder.BIG_ENDIAN), ByteOrder.BIG_ENDIAN)
        assertEquals((-2).toShort(), com.galvemex.communicationtypes.controller.internal.SInt16.deserializeFrom(stream).get())
    }

    @Test
    fun `an array object reads the selected count of elements and keeps the offset`() {
        val keys = arrayOf(
            ProgramInstanceKey(ProgramTypeId(54), 1),
            ProgramInstanceKey(ProgramTypeId(3), 2),
            ProgramInstanceKey(ProgramTypeId(7), 0),
        )
        val payload = ProgramInstanceKeyTableDeviceObject(keys).serialize()
        // A table payload is the per-element byte count times the number of keys, here 3.
        assertEquals(3 * DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE.serializedByteCount, payload.size)

        // The selector asks for 2 elements; the offset 5 is kept on the object, yet the elements
        // are read from the start of the payload, since the content equals the first two keys.
        val read = DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE.deserialize(payload, ElementSelector(count = 2, offset = 5))
            as ProgramInstanceKeyTableDeviceObject
        assertEquals(keys.take(2), read.content.toList())
        assertEquals(ElementSelector(2, 5), read.selector)
        // Serializing the read object gives only its two elements, bytes 0 to 3, so each key takes
        // 2 bytes and the full payload is 6 bytes.
        assertArrayEquals(payload.copyOfRange(0, 4), read.serialize())
    }

    @Test
    fun `only write-only actions have no bytes, so every readable object has content to read`() {
        // Every readable id must have a non-zero size, and every zero-size id must be named as an
        // action.
        val emptyReadable = DeviceObjectId.entries.filter { it.isReadable && it.serializedByteCount == 0 }
        assertEquals(emptyList<DeviceObjectId>(), emptyReadable)
        assertTrue(DeviceObjectId.entries.filter { it.serializedByteCount == 0 }.all { it.name.endsWith("_ACTION") })
    }

    @Test
    fun `payloads that do not fit and unknown codes or names are refused`() {
        val shortPayload = arrayOf<Byte>(1, 2, 3)
        // Three bytes are fewer than the baseline needs, so reading runs past the end.
        assertThrows(IndexOutOfBoundsException::class.java) {
            DeviceObjectId.USAGE_LOGGING_BASELINE.deserialize(shortPayload)
        }
        assertThrows(NoSuchElementException::class.java) {
            // The value 9 is not a known charging-state code, so the lookup finds no element.
            DeviceObjectId.BATTERY_CHARGING_STATE.deserialize(arrayOf<Byte>(9))
        }
        assertThrows(IllegalArgumentException::class.java) {
            // The value 2 is refused as an argument for this object's value.
            DeviceObjectId.DATA_LOGGING_ENABLE.deserialize(arrayOf<Byte>(2))
        }
        // Name lookup is case-sensitive, and code 0 is refused.
        assertThrows(Exception::class.java) { DeviceObjectId.createFrom("usageLoggingBaseline") }
        assertThrows(IllegalArgumentException::class.java) { DeviceObjectId.createFrom(0) }
    }

    @Test
    fun `item counts come from the fixed table, the device dimensions or neither`() {
        // Only the HdSituation dimension is known, with 8 items.
        val repository = DimensionRepository(mapOf("HdSituation" to 8))
        assertEquals(NotApplicable, repository.getItemCountDescriptor(DeviceObjectId.BATTERY_STATE_V2))
        assertEquals(Fixed(64), repository.getItemCountDescriptor(DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1))
        assertEquals(Fixed(65), repository.getItemCountDescriptor(DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2))
        // A reference keeps both the resolved count and the name of the dimension it came from.
        assertEquals(Reference(8, "HdSituation"), repository.getItemCountDescriptor(DeviceObjectId.HD_SITUATION_TABLE))
        assertEquals(Unknown, repository.getItemCountDescriptor(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE))
        assertEquals(Dynamic, repository.getItemCountDescriptor(DeviceObjectId.EVENT_LOG_TABLE))
    }
}

/*
 * Checks the client's shared kotlinx.serialization Json on data-lake records. It covers the exact
 * text of a charging-period table keyed by its schema id, and a fitting-session batch whose lists
 * are found by walking serializer descriptors. It also checks that BigDecimal fields are written
 * as numbers and that an unset property is left out. Each case decodes the text back and compares
 * it with the original.
 */
package com.galvemex.datalake.client

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime
import com.galvemex.datalake.client.models.SchemasFswFittingLogHearingDevice020
import com.galvemex.datalake.client.models.SchemasMobileSdkUserInformation010
import com.galvemex.datalake.client.models.TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Test

// The data-lake records that are queued for upload, written by the client's own Json
class DataLakeSerializerTest {
    private val json = Serializer.kotlinxSerializationJson
    /**
     * A fixed id, so that the expected text can embed it.
     */
    private val device = UUID.fromString("3f1c2a9e-0b7d-4c55-9a3e-5d2f6e8b1c40")

    @Test
    fun recordIsWrittenUnderItsSchemaIdAndReadBack() {
        val table = SchemasMobileSdkHealthChargingPeriodTimeTable100(
            instanceId = device,
            captureDate = OffsetDateTime.of(2024, 5, 6, 7, 8, 0, 0, ZoneOffset.ofHours(2)),
            chargingPeriods = listOf(
                SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem(
                    3,
                    SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime(
                        7, 60, 120, SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime.State.Charging,
                    ),
                ),
            ),
            schemaId = SchemasMobileSdkHealthChargingPeriodTimeTable100.SchemaId.MobileSdkSlashHealthSlashChargingPeriodTimeTableSlash1Period0Period0,
        )
        // Records are grouped in a map from the schema id string to a list of records.
        val payload = mapOf(table.schemaId.value to listOf(table))

        val text = json.encodeToString(payload)

        // Keys are written in PascalCase in declaration order, the capture date as ISO-8601 with
        // its +02:00 offset, and the state enum by name.
        assertEquals(
            """{"MobileSdk/Health/ChargingPeriodTimeTable/1.0.0":[{"InstanceId":"$device","CaptureDate":"2024-05-06T07:08:00+02:00",""" +
                """"ChargingPeriods":[{"SequenceNumber":3,"ChargingPeriodTime":{"BootCycleId":7,"StartTime":60,"Duration":120,"State":"Charging"}}],""" +
                """"SchemaId":"MobileSdk/Health/ChargingPeriodTimeTable/1.0.0"}]}""",
            text,
        )
        assertEquals(payload, json.decodeFromString<Map<String, List<SchemasMobileSdkHealthChargingPeriodTimeTable100>>>(text))
    }

    @Test
    fun fittingSessionBatchKeysEachListByTheSchemaIdOfItsRecords() {
        val batch = TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed.serializer().descriptor
        // For each batch property, element 0 of its list descriptor is the record, and the first
        // constant of the record's SchemaId enum gives the schema id string used as the key.
        val schemaIds = (0 until batch.elementsCount).map { index ->
            val record = batch.getElementDescriptor(index).getElementDescriptor(0)
            record.getElementDescriptor(record.getElementIndex("SchemaId")).getElementName(0)
        }
        val device = "Fsw/FittingLog/HearingDevice/0.2.0"
        // Every list is empty except the hearing-device one, which holds a single record carrying
        // only its SchemaId.
        val text = schemaIds.joinToString(",", "{", "}") { if (it == device) "\"$it\":[{\"SchemaId\":\"$it\"}]" else "\"$it\":[]" }

        // Decoding works from SchemaId alone, so the record's other properties must be optional.
        val read = json.decodeFromString<TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed>(text)

        assertEquals(
            listOf(SchemasFswFittingLogHearingDevice020(SchemasFswFittingLogHearingDevice020.SchemaId.FswSlashFittingLogSlashHearingDeviceSlash0Period2Period0)),
            read.fswFittingLogHearingDevice020,
        )
        // Re-encoding must give the same text, so empty lists are written out and keys follow the
        // descriptor order.
        assertEquals(text, json.encodeToString(read))
    }

    @Test
    fun decimalsAreJsonNumbersAndAnUnsetDispatcherIsLeftOut() {
        val profile = SchemasMobileSdkUserInformation010(
            instanceId = device,
            age = 70,
            weight = BigDecimal("72.5"),
            height = BigDecimal("180"),
            gender = SchemasMobileSdkUserInformation010.Gender.Female,
            schemaId = SchemasMobileSdkUserInformation010.SchemaId.MobileSdkSlashUserInformationSlash0Period1Period0,
        )

        // No dispatcher is passed, and the expected text has no key for it.
        val text = json.encodeToString(profile)

        // The values 72.5 and 180 appear as bare JSON numbers, not strings, and 180 gets no
        // decimal places.
        assertEquals(
            """{"InstanceId":"$device","Age":70,"Weight":72.5,"Height":180,"Gender":"Female","SchemaId":"MobileSdk/UserInformation/0.1.0"}""",
            text,
        )
        // BigDecimal equality also compares scale, so 180 must decode with a scale of zero.
        assertEquals(profile, json.decodeFromString<SchemasMobileSdkUserInformation010>(text))
    }
}

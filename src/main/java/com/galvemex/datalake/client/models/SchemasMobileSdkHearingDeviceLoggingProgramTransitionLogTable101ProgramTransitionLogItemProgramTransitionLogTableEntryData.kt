/*
 * Describes one program transition: boot cycle, time since boot, trigger, program id, context and
 * a BSOC level. Trigger and Context are enums with integer codes.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BootcycleId and TimeSinceBoot are Longs. ProgramId and BsocLevel are unchecked Ints.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData(
    @SerialName(value = "BootcycleId") val bootcycleId: Long,
    @SerialName(value = "TimeSinceBoot") val timeSinceBoot: Long,
    @SerialName(value = "Trigger") val trigger: Trigger,
    @SerialName(value = "ProgramId") val programId: Int,
    @SerialName(value = "Context") val context: Context,
    @SerialName(value = "BsocLevel") val bsocLevel: Int,
) {
    /**
     * Trigger has 22 entries covering 0 through 21. The serializer matches by serial name, not by
     * value, so "5" decodes to _5 with value 5, and "22" throws.
     */
    @Serializable
    enum class Trigger(val value: kotlin.Int) {
        @SerialName(value = "0") _0(0),
        @SerialName(value = "1") _1(1),
        @SerialName(value = "2") _2(2),
        @SerialName(value = "3") _3(3),
        @SerialName(value = "4") _4(4),
        @SerialName(value = "5") _5(5),
        @SerialName(value = "6") _6(6),
        @SerialName(value = "7") _7(7),
        @SerialName(value = "8") _8(8),
        @SerialName(value = "9") _9(9),
        @SerialName(value = "10") _10(10),
        @SerialName(value = "11") _11(11),
        @SerialName(value = "12") _12(12),
        @SerialName(value = "13") _13(13),
        @SerialName(value = "14") _14(14),
        @SerialName(value = "15") _15(15),
        @SerialName(value = "16") _16(16),
        @SerialName(value = "17") _17(17),
        @SerialName(value = "18") _18(18),
        @SerialName(value = "19") _19(19),
        @SerialName(value = "20") _20(20),
        @SerialName(value = "21") _21(21);
    }

    /**
     * Context has 13 entries, 0 through 12. Like Trigger, it is matched by serial name, so any
     * code outside that set fails to decode.
     */
    @Serializable
    enum class Context(val value: kotlin.Int) {
        @SerialName(value = "0") _0(0),
        @SerialName(value = "1") _1(1),
        @SerialName(value = "2") _2(2),
        @SerialName(value = "3") _3(3),
        @SerialName(value = "4") _4(4),
        @SerialName(value = "5") _5(5),
        @SerialName(value = "6") _6(6),
        @SerialName(value = "7") _7(7),
        @SerialName(value = "8") _8(8),
        @SerialName(value = "9") _9(9),
        @SerialName(value = "10") _10(10),
        @SerialName(value = "11") _11(11),
        @SerialName(value = "12") _12(12);
    }
}

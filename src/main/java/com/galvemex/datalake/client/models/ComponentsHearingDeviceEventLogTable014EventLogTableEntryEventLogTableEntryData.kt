/*
 * Carries the payload of one event log entry: a time since boot, an event type and an integer of
 * event data. kotlinx.serialization decodes EventType from the strings named in its @SerialName
 * annotations, so a type code outside the listed set makes decoding of the entry fail.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData(
    @SerialName(value = "TimeSinceBoot") val timeSinceBoot: Long,
    @SerialName(value = "EventType") val eventType: EventType,
    @SerialName(value = "EventData") val eventData: Int,
) {
    /**
     * The set of codes is not contiguous. Codes jump from 10 to 100, from 102 to 200, from 211 to
     * 300, from 300 to 400 and from 409 to 500, so a code such as 11 or 212 has no constant.
     */
    @Serializable
    enum class EventType(val value: kotlin.Int) {
        /**
         * The value property repeats each code as an Int. Serialization uses only the serial name
         * string, so editing one of them without the other makes value differ from the wire form.
         */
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
        @SerialName(value = "100") _100(100),
        @SerialName(value = "101") _101(101),
        @SerialName(value = "102") _102(102),
        @SerialName(value = "200") _200(200),
        @SerialName(value = "201") _201(201),
        @SerialName(value = "202") _202(202),
        @SerialName(value = "203") _203(203),
        @SerialName(value = "204") _204(204),
        @SerialName(value = "205") _205(205),
        @SerialName(value = "206") _206(206),
        @SerialName(value = "207") _207(207),
        @SerialName(value = "208") _208(208),
        @SerialName(value = "209") _209(209),
        @SerialName(value = "210") _210(210),
        @SerialName(value = "211") _211(211),
        @SerialName(value = "300") _300(300),
        @SerialName(value = "400") _400(400),
        @SerialName(value = "401") _401(401),
        @SerialName(value = "402") _402(402),
        @SerialName(value = "403") _403(403),
        @SerialName(value = "404") _404(404),
        @SerialName(value = "405") _405(405),
        @SerialName(value = "406") _406(406),
        @SerialName(value = "407") _407(407),
        @SerialName(value = "408") _408(408),
        @SerialName(value = "409") _409(409),
        @SerialName(value = "500") _500(500),
        @SerialName(value = "501") _501(501);
    }
}

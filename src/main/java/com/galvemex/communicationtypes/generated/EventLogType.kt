/*
 * Maps the numeric event type in an EventLogEntry to named constants, and back through value for
 * writing. EventLogEntry.deserializeFrom passes the Enum16 it reads into createFromValue. Any code
 * not listed throws, so the device and this table must agree.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class EventLogType(val value: Int) {
    /**
     * Each serial name is the numeric value as text, so JSON output holds "0" rather than the
     * constant name; keep both in step when adding entries.
     */
    @SerialName("0")
    SYSTEM_INTERNAL(0),
    @SerialName("1")
    SYSTEM_BOOTUP(1),
    @SerialName("2")
    SYSTEM_SHUTDOWN(2),
    @SerialName("3")
    SYSTEM_REBOOT(3),
    @SerialName("4")
    SYSTEM_EXCEPTION(4),
    @SerialName("5")
    SYSTEM_POWERED_INTERNALLY(5),
    @SerialName("6")
    SYSTEM_POWERED_EXTERNALLY(6),
    @SerialName("7")
    SYSTEM_ASSERTION_VIOLATION(7),
    @SerialName("8")
    SYSTEM_ENTER_FLIGHT_MODE(8),
    @SerialName("9")
    SYSTEM_LOG_NVM_CORRUPTED(9),
    /**
     * Codes jump from 10 to 100; the values in between, such as 11, have no constant and fail
     * lookup.
     */
    @SerialName("10")
    SYSTEM_LOG_MAX_ENTRIES_PER_BOOTCYCLE_REACHED(10),
    /**
     * Constants sharing a name prefix share a hundreds band, such as 100–102 here.
     */
    @SerialName("100")
    KRAFTWERK_CHARGING_ERROR(100),
    @SerialName("101")
    KRAFTWERK_CHARGING_ISSUE(101),
    @SerialName("102")
    KRAFTWERK_BATTERY_ISSUE(102),
    @SerialName("200")
    SECURITY_SSMP_ERROR(200),
    @SerialName("201")
    SECURITY_IMAGE_SIGNATURE_VERIFICATION_FAILED(201),
    @SerialName("202")
    SECURITY_GESTURE_REQUESTED(202),
    @SerialName("203")
    SECURITY_GESTURE_PERFORMED(203),
    @SerialName("204")
    SECURITY_GESTURE_TIMEOUT(204),
    @SerialName("205")
    SECURITY_GESTURE_USER_ERROR(205),
    @SerialName("206")
    SECURITY_ASSOCIATION_REQUESTED(206),
    @SerialName("207")
    SECURITY_ASSOCIATION_SUCCESS(207),
    @SerialName("208")
    SECURITY_SECURE_SESSION_REQUESTED(208),
    @SerialName("209")
    SECURITY_SECURE_SESSION_SUCCESS(209),
    @SerialName("210")
    SECURITY_NLW2_TRIGGER_SUCCESS(210),
    @SerialName("211")
    SECURITY_NLW2_TRIGGER_ERROR(211),
    @SerialName("300")
    SENSOR_ISSUE(300),
    @SerialName("400")
    SHANNONP_CHARGING_ERROR(400),
    @SerialName("401")
    SHANNONP_BATTERY_ISSUE(401),
    @SerialName("402")
    SHANNONP_CHARGING_INFO(402),
    @SerialName("403")
    SHANNONP_FULLY_CHARGED(403),
    @SerialName("404")
    SHANNONP_AUTO_RECHARGE(404),
    @SerialName("405")
    SHANNONP_CAPACITY_UPDATE(405),
    @SerialName("406")
    SHANNONP_PMIC_START_CAUSE(406),
    @SerialName("407")
    SHANNONP_WALL_CLOCK_TIME_NOT_SYNCHRONIZED(407),
    @SerialName("408")
    SHANNONP_WALL_CLOCK_TIME_BEST_EFFORT(408),
    @SerialName("409")
    SHANNONP_WALL_CLOCK_TIME_SYNCHRONIZED(409),
    @SerialName("500")
    MINSKY_UNEXPECTED_RESET(500),
    @SerialName("501")
    MINSKY_SURVEILLANCE_EXCEPTION(501),
    /**
     * The semicolon ends the constant list and must stay before the companion object.
     */
    ;

    /**
     * createFromValue scans values() and calls first, which throws NoSuchElementException on an
     * unknown code such as 103. createFromValues applies it to each element, so one unknown code
     * fails the whole array.
     */
    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Int): EventLogType = EventLogType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Int>): Array<EventLogType> = values.map { createFromValue(it) }.toTypedArray()
    }
}

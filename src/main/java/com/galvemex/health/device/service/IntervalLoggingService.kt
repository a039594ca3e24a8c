/*
 * Declares the suspend reads a device's interval log offers beyond the live reads it inherits: one
 * call fetches the log's status object, and eight calls each fetch one table of per-interval
 * records. Every table read takes a SamReadRequestPointer that picks which slice of the table to
 * return. Each table read returns a list of the decoded records from that table.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingAmbientClassification
import com.galvemex.communicationtypes.generated.IntervalLoggingEnergyExpenditure
import com.galvemex.communicationtypes.generated.IntervalLoggingRunningDistance
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingWalkingDistance
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.utils.SAMIntervalLoggingStreamingTime

/**
 * The reads of a device's interval log; the live reads come from LiveIntervalLoggingService.
 */
internal interface IntervalLoggingService : LiveIntervalLoggingService {
    /**
     * Takes no pointer and returns the whole IntervalLogging object in one read, unlike the table
     * reads below.
     */
    suspend fun readSeqNumbers(): IntervalLogging

    suspend fun readIntervalLoggingTime(context: SamReadRequestPointer): List<IntervalLoggingTime>

    suspend fun readIntervalLoggingWalkingDistance(context: SamReadRequestPointer): List<IntervalLoggingWalkingDistance>

    suspend fun readIntervalLoggingRunningDistance(context: SamReadRequestPointer): List<IntervalLoggingRunningDistance>

    /**
     * Unlike its siblings, this returns SAMIntervalLoggingStreamingTime from the utils package
     * rather than a generated communication type.
     */
    suspend fun readIntervalLoggingStreamingTime(context: SamReadRequestPointer): List<SAMIntervalLoggingStreamingTime>

    suspend fun readIntervalLoggingStepCount(context: SamReadRequestPointer): List<IntervalLoggingStepCount>

    suspend fun readIntervalLoggingAmbientTime(context: SamReadRequestPointer): List<IntervalLoggingAmbientClassification>

    suspend fun readIntervalLoggingActivityTime(context: SamReadRequestPointer): List<IntervalLoggingActivityTime>

    suspend fun readIntervalLoggingEnergy(context: SamReadRequestPointer): List<IntervalLoggingEnergyExpenditure>
}

package com.galvemex.health.model.device

/**
 * A marker interface for all data types that belong to an interval logging boot cycle but don't need their own timestamp.
 *
 * @property bootCycleId ID of the boot cycle when running these intervals.
 * @property data Data related to the action at a given point in time.
 */
sealed interface IntervalLoggingBootCycleOwner<T : Sequential> : BootCycleOwner<T> {

    /**
     * Details of counting steps during a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class StepCount(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingStepCount
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingStepCount>, Sequential {

        /**
         * The wrapper has no sequence number of its own and always reports the payload's, so
         * sorting wrappers orders them exactly as the raw step-count records.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Details of walking during a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class WalkingDistance(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingWalkingDistance
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingWalkingDistance>, Sequential {

        /**
         * This is a getter rather than a stored field, so the value is read from data on every
         * access and cannot drift from it.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Details of running during a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class RunningDistance(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingRunningDistance
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingRunningDistance>, Sequential {

        /**
         * bootCycleId takes no part in this value, so records from different boot cycles can share
         * a seqNo.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Details of expended energy during a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class Energy(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingEnergy
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingEnergy>, Sequential {

        /**
         * seqNo is declared outside the constructor, so equals and hashCode use only bootCycleId
         * and data; the number still matches because it comes from data.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Ambient listening time distribution for a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class AmbientTime(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingAmbientTime
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingAmbientTime>, Sequential {

        /**
         * The bound T : Sequential guarantees that data carries a seqNo to delegate to.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Audio streaming time for a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class StreamingTime(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingStreamingTime
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingStreamingTime>, Sequential {

        /**
         * Order by bootCycleId first and seqNo second to keep streaming records from separate boot
         * cycles apart.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Streaming activity distribution for a given interval.
     *
     * @property bootCycleId ID of the boot cycle when running these intervals.
     * @property data Data related to the action at a given point in time.
     */
    data class ActivityTime(
        override val bootCycleId: Long,
        override val data: HCIntervalLoggingActivityTime
    ) : IntervalLoggingBootCycleOwner<HCIntervalLoggingActivityTime>, Sequential {

        /**
         * The wrapped payload alone defines this record's sequence position.
         */
        override val seqNo: Int get() = data.seqNo
    }
}

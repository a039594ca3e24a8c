package com.galvemex.health.model.device

/**
 * A marker interface for all data types that belong to a usage period boot cycle but don't need their own timestamp.
 *
 * @property bootCycleId ID of the boot cycle when running these intervals and periods.
 * @property data Data related to the action at a given point in time.
 */
sealed interface UsagePeriodsBootCycleOwner<T : Sequential> : BootCycleOwner<T> {

    /**
     * Details of time of boot relative to the observation period in realized hours.
     *
     * @property bootCycleId ID of the boot cycle when running these periods.
     * @property data Data related to the action at a given point in time.
     */
    data class TimeOfBoot(
        override val bootCycleId: Long,
        override val data: HCUsagePeriodsTimeOfBoot
    ) : UsagePeriodsBootCycleOwner<HCUsagePeriodsTimeOfBoot>, Sequential {

        /**
         * The wrapper always mirrors the payload's sequence number, so a boot-time record sorts
         * where the raw record does within its boot cycle.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Details of exercise minutes gained observation period in realized hours.
     *
     * @property bootCycleId ID of the boot cycle when running these periods.
     * @property data Data related to the action at a given point in time.
     */
    data class ExerciseMinutes(
        override val bootCycleId: Long,
        override val data: HCUsagePeriodExerciseMinutes
    ) : UsagePeriodsBootCycleOwner<HCUsagePeriodExerciseMinutes>, Sequential {

        /**
         * seqNo is not a constructor property, so copy() cannot change it apart from data, and the
         * two always agree.
         */
        override val seqNo: Int get() = data.seqNo
    }

    /**
     * Details of double tap stats gained observation period in realized hours.
     *
     * @property bootCycleId ID of the boot cycle when running these periods.
     * @property data Data related to the action at a given point in time.
     */
    data class DoubleTapStats(
        override val bootCycleId: Long,
        override val data: HCUsagePeriodsDoubleTapStats
    ) : UsagePeriodsBootCycleOwner<HCUsagePeriodsDoubleTapStats>, Sequential {

        /**
         * Equal seqNo values in two boot cycles are possible, because bootCycleId plays no part
         * here.
         */
        override val seqNo: Int get() = data.seqNo
    }
}

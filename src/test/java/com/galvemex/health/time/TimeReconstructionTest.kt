/*
 * Checks how TimeReconstructorImpl places boot cycles that lack a known start between anchor
 * cycles. It also covers how BootCycleUtils builds, updates and merges boot cycles, and how
 * UsageTimeMapper turns discharging periods into wearing-time items. Cycles with known times are
 * built by exactCycle, whose interval length is charging plus discharging seconds. Candidates
 * carry an id, charging and discharging seconds and, for Exact ones, a boot time. The expected
 * times in each test follow from adding or subtracting these seconds from the anchors.
 */
package com.galvemex.health.time

import com.galvemex.health.component.service.sync.BootCycleUtils
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.log.mappers.UsageTimeMapper
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Side
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.ReconstructedTime.Accuracy
import com.galvemex.health.model.log.WearingTime
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Wall-clock reconstruction of the boot cycles a device reports (the times the synced records
 * are stored under), and the usage time taken from their charging periods.
 */
class TimeReconstructionTest {
    private val reconstructor = TimeReconstructorImpl()

    /**
     * Parses a time of day on one fixed UTC date, so all expected instants are compared on that
     * same day.
     */
    private fun at(time: String) = Instant.parse("2024-05-06T${time}Z")

    /**
     * For example, 600 charging and 3000 discharging from 08:00:00 give an interval ending at
     * 09:00:00.
     */
    private fun exactCycle(id: Long, start: Instant, charging: Int, discharging: Int) = BootCycle(
        id,
        ReconstructedTime.createExactInterval(start, start.plusSeconds((charging + discharging).toLong())),
        charging,
        discharging,
    )

    @Test
    fun `cycles without a start between two known cycles are laid end to end`() {
        // This cycle ends at 09:00:00, where the first unknown cycle has to start.
        val previous = exactCycle(1, at("08:00:00"), 600, 3000)
        // The gap from 09:00 to 09:33:20 is exactly the 2000 s of the two unknown cycles.
        val current = exactCycle(4, at("09:33:20"), 0, 60)
        // Each candidate lasts 1000 s (0 + 1000 and 200 + 800), so together they last 2000 s.
        val candidates = listOf(
            BootCycleCandidate.Approximate(2, 0, 1000),
            BootCycleCandidate.Approximate(3, 200, 800),
        )

        // now is the current cycle's end, 09:33:20 + 60 s.
        val cycles = reconstructor.reconstructBootCycles(current, previous, candidates, at("09:34:20"))

        // The anchors (the previous and the current cycle) are not returned.
        assertEquals(listOf(2L, 3L), cycles.map { it.id })
        // 09:00:00 + 1000 s = 09:16:40, and the second cycle starts where the first ends.
        assertEquals(ReconstructedTime(at("09:00:00"), at("09:16:40"), Accuracy.EXACT), cycles[0].reconstructedTime)
        assertEquals(ReconstructedTime(at("09:16:40"), at("09:33:20"), Accuracy.EXACT), cycles[1].reconstructedTime)
        // The durations come from the candidate unchanged.
        assertEquals(200, cycles[1].chargingDuration)
        assertEquals(800, cycles[1].dischargingDuration)
    }

    @Test
    fun `a gap longer than the unknown cycles gives each its earliest start and latest end`() {
        val previous = exactCycle(1, at("08:00:00"), 600, 3000)
        // The gap from 09:00 to 09:50 is 3000 s, which is 1000 s more than the two cycles need.
        val current = exactCycle(4, at("09:50:00"), 0, 60)
        val candidates = listOf(
            BootCycleCandidate.Approximate(2, 0, 1000),
            BootCycleCandidate.Approximate(3, 200, 800),
        )

        val cycles = reconstructor.reconstructBootCycles(current, previous, candidates, at("09:51:00"))

        // Cycle 2 can start at 09:00:00 at the earliest. It can end at 09:50:00 − 1000 s =
        // 09:33:20 at the latest, leaving room for cycle 3. Cycle 3 can start at 09:00:00 + 1000 s
        // = 09:16:40 at the earliest and end at 09:50:00 at the latest.
        assertEquals(ReconstructedTime(at("09:00:00"), at("09:33:20"), Accuracy.APPROXIMATE), cycles[0].reconstructedTime)
        assertEquals(ReconstructedTime(at("09:16:40"), at("09:50:00"), Accuracy.APPROXIMATE), cycles[1].reconstructedTime)
    }

    @Test
    fun `without a previous cycle unknown cycles get only an end counted back from the current one`() {
        val current = exactCycle(4, at("12:00:00"), 0, 60)
        val candidates = listOf(
            BootCycleCandidate.Approximate(2, 0, 600),
            BootCycleCandidate.Approximate(3, 0, 300),
        )

        val cycles = reconstructor.reconstructBootCycles(current, null, candidates, at("12:01:00"))

        // Cycle 3 ends at the current start, 12:00:00. Cycle 2 ends 300 s earlier, at 11:55:00.
        // Without a previous cycle, no start can be fixed, so both starts are null.
        assertEquals(ReconstructedTime(null, at("11:55:00"), Accuracy.APPROXIMATE), cycles[0].reconstructedTime)
        assertEquals(ReconstructedTime(null, at("12:00:00"), Accuracy.APPROXIMATE), cycles[1].reconstructedTime)
    }

    @Test
    fun `a cycle with a known boot time spans its charging and discharging time`() {
        val current = exactCycle(9, at("12:00:00"), 0, 60)
        // Known boot at 10:00:00 with 100 + 200 s, so the expected interval ends at 10:05:00.
        val candidates = listOf(BootCycleCandidate.Exact(5, 100, 200, at("10:00:00")))

        val cycles = reconstructor.reconstructBootCycles(current, null, candidates, at("12:01:00"))

        assertEquals(listOf(exactCycle(5, at("10:00:00"), 100, 200)), cycles)
    }

    @Test
    fun `the current cycle counts all time since boot as discharging unless the device charges`() {
        val now = at("11:00:00")
        val discharging = BootCycleUtils.createCurrentBootCycle(
            ExtBootCycleState(7, 600, HCBatteryChargingState.DISCHARGING), null, now,
        )
        // With no candidate, all 600 s since boot are discharging, and the start is 11:00:00 − 600
        // s = 10:50:00.
        assertEquals(exactCycle(7, at("10:50:00"), 0, 600), discharging)

        val charging = BootCycleUtils.createCurrentBootCycle(
            ExtBootCycleState(7, 600, HCBatteryChargingState.CHARGING),
            BootCycleCandidate.Approximate(7, 0, 400),
            now,
        )
        // While charging, the candidate's 400 s of discharging are kept and the other 600 − 400 =
        // 200 s count as charging.
        assertEquals(200, charging.chargingDuration)
        assertEquals(400, charging.dischargingDuration)
    }

    @Test
    fun `a current cycle discharging after a charge counts only the rest since boot as discharging`() {
        val now = at("11:05:00")
        val state = ExtBootCycleState(7, 900, HCBatteryChargingState.DISCHARGING)

        // 900 s since boot minus the stored 200 s of charging gives 700 s of discharging.
        val updated = BootCycleUtils.updateCurrentBootCycle(exactCycle(7, at("10:50:00"), 200, 400), state, null, now)
        assertEquals(200, updated.chargingDuration)
        assertEquals(700, updated.dischargingDuration)

        // Creating from a candidate with 200 s of charging gives the same 200 and 700 as updating
        // the stored cycle.
        val created = BootCycleUtils.createCurrentBootCycle(state, BootCycleCandidate.Approximate(7, 200, 400), now)
        assertEquals(200, created.chargingDuration)
        assertEquals(700, created.dischargingDuration)
    }

    @Test
    fun `merged id lists keep the ids of both lists when their sums are equal`() {
        // The second list comes first, then 5 and 6 from the first list; the shared 4 appears
        // once.
        assertEquals(listOf(3L, 4L, 8L, 5L, 6L), BootCycleUtils.mergeLists(listOf(4L, 5L, 6L), listOf(3L, 4L, 8L)))
    }

    @Test
    fun `a past cycle only grows, moving its end by the growth, and must have an exact time`() {
        // This stored cycle runs 1000 s, ending at 10:16:40.
        val stored = exactCycle(3, at("10:00:00"), 300, 700)

        // The candidate adds 50 s of charging and 60 s of discharging. The end moves from 10:16:40
        // by 110 s to 10:18:30, and the start stays at 10:00:00.
        val grown = BootCycleUtils.updateBootCycle(stored, BootCycleCandidate.Approximate(3, 350, 760))
        assertEquals(exactCycle(3, at("10:00:00"), 350, 760), grown)
        assertEquals(at("10:18:30"), grown.reconstructedTime.end)

        // A candidate with smaller durations leaves the stored cycle unchanged.
        val shrunk = BootCycleUtils.updateBootCycle(stored, BootCycleCandidate.Approximate(3, 100, 100))
        assertEquals(stored, shrunk)

        // A stored cycle built with createApproximateInterval makes the update throw
        // IllegalArgumentException.
        val approximate = stored.copy(reconstructedTime = ReconstructedTime.createApproximateInterval(at("10:16:40")))
        assertThrows(IllegalArgumentException::class.java) {
            BootCycleUtils.updateBootCycle(approximate, BootCycleCandidate.Approximate(3, 350, 760))
        }
    }

    @Test
    fun `usage time is taken from discharging periods of known boot cycles only`() {
        val device = DeviceInfo("SN-LEFT", Side.LEFT, isPhoneEar = true)
        // The boot cycle runs from 10:00:00 to 11:00:00.
        val bootCycle = exactCycle(7, at("10:00:00"), 600, 3000)
        // The periods are a charging period of cycle 7, a discharging period of cycle 7, and a
        // discharging period of cycle 99. The map passed below has no cycle 99.
        val periods = listOf(
            HCChargingPeriod(7, 0, 600, HCChargingPeriod.State.CHARGING, 4),
            HCChargingPeriod(7, 120, 1800, HCChargingPeriod.State.DISCHARGING, 5),
            HCChargingPeriod(99, 0, 500, HCChargingPeriod.State.DISCHARGING, 6),
        )

        val log = UsageTimeMapper.extractUsageTime(device, mapOf(7L to bootCycle), periods)

        // Only the discharging period of a boot cycle in the map gives an item.
        assertEquals(1, log.items.size)
        val item = log.items.single()
        assertEquals(WearingTime(1800), item.value)
        assertEquals(DeviceLogItemContext.Interval(7, 120, 1800), item.context.interval)
        // Starts 120 s after the boot; the end is the boot cycle's end less its charging time.
        assertEquals(ReconstructedTime(at("10:02:00"), at("10:50:00"), Accuracy.EXACT), item.context.reconstructedTime)
        // The period's last argument becomes the item's sequence number.
        assertEquals(5, item.context.sequenceNumber)
        assertEquals(device, item.context.deviceInfo)
    }
}

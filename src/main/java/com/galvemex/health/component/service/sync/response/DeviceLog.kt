package com.galvemex.health.component.service.sync.response

import com.galvemex.health.component.service.sync.SeqNumbers

/** Logs read from a device with the sequence numbers they span. */
internal interface DeviceLog<T : DeviceLog<T>> {
    val seqNumbers: SeqNumbers

    /** The logs without those of the given boot cycles. */
    fun filterLogsOf(bootCycles: List<Long>): T
}

package com.galvemex.mobileapps.userinterface.analytics

import androidx.work.ListenableWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The health and monitoring payloads the app has logged are sent to the data lake with the
// user's token and leave the queue; a refused upload keeps them queued
@RunWith(RobolectricTestRunner::class)
class UploadLogsRepositoryTest {
    private val rig = DataLakeUploadRig()
    private val payloads = listOf("""{"schema":"health","steps":1200}""", """{"schema":"monitoring","wearingTime":3600}""")

    @After
    fun close() = rig.close()

    @Test
    fun loggedPayloadsReachTheDataLakeAndLeaveTheQueue() {
        payloads.forEach { rig.store.savePayload(it) }

        val result = runBlocking { rig.repository.uploadPayloads() }

        assertTrue(result is ListenableWorker.Result.Success)
        // The -1 default makes a missing count fail the check.
        assertEquals(2, result.outputData.getInt("successCount", -1))
        // Compared as sets, so upload order does not matter.
        assertEquals(payloads.toSet(), rig.backend.payloads.toSet())
        assertTrue(rig.store.getPendingList().isEmpty())
    }

    @Test
    fun payloadsStayQueuedWhenTheUploadFails() {
        rig.store.savePayload(payloads[0])
        // Stopping the backend before the upload makes the request fail.
        rig.backend.shutdown()

        val result = runBlocking { rig.repository.uploadPayloads() }

        assertTrue(result is ListenableWorker.Result.Failure)
        assertEquals(1, result.outputData.getInt("failedCount", -1))
        // The queue keeps the one item, and reading it back by id gives the original payload text;
        // getOrThrow raises a read error instead of comparing it.
        assertEquals(payloads.take(1), rig.store.getPendingList().map { rig.store.getItem(it).getOrThrow() })
    }
}

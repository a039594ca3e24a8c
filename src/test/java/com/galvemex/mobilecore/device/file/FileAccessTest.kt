package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.MobileCoreSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The hearing-system id: how the core reads a device file through the file allocation table
@RunWith(RobolectricTestRunner::class)
class FileAccessTest {
    private val session = MobileCoreSession()
    private val device = session.pairedDevice().also { session.connect(it).getOrThrow() }

    @After
    fun tearDown() = session.close()

    @Test
    fun readsTheFilesTheTableNamesAndNoOthers() {
        val fileId = device.fileAccess.fileSystemInformation.value.getValue("SharedClientData.bin").fileId
        assertEquals(session.device.sharedClientData.toList(), session.await { device.fileAccess.read(fileId) }.getOrThrow().toList())

        // an entry that names no file, and an id beyond the table (1024 bytes, 128 entries)
        val causes = { id: UInt -> generateSequence(session.await { device.fileAccess.read(id) }.exceptionOrNull()) { it.cause }.toList() }
        assertTrue(causes(fileId + 1u).any { it is FileAccessAllocationError.FileAccessFileDoesNotExistError })
        assertTrue(causes(128u).any { it is FileAccessAllocationError.FileAccessFileIdOutOfRangeError })
    }
}

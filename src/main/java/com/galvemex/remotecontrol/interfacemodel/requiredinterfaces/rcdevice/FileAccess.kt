package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult

/**
 * Access to the files of a device: the fitting blob and the user adjustment blob (UAB).
 */
interface FileAccess {
    fun readFittingBlob(): FileReadResult

    fun readFittingBlobHeader(): FileReadResult

    /** Reads the first [size] bytes of the UAB. */
    fun readUab(size: Int): FileReadResult

    fun readUabHeader(): FileReadResult

    /** Writes the first [size] bytes of [data] to the UAB. */
    fun writeUab(data: ByteArray, size: Int): FileWriteResult
}

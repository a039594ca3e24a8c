package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.file.FileAccess
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccess
import com.galvemex.mobilecore.device.hp.HpAccess
import com.galvemex.mobilecore.device.infodb.parsers.SecurityInfo
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.device.sam.SamAccess
import com.galvemex.mobilecore.device.transactional.TransactionalAccess

import kotlinx.coroutines.flow.StateFlow

interface Device {

    fun getBluetoothName(): StateFlow<String>

    /**
     * The name is observed as a flow, while the address is returned as a plain value.
     */
    fun getBluetoothAddress(): String

    /**
     * deviceDescriptor and securityInfo are nullable, so readers must handle a null current value.
     */
    val deviceDescriptor: StateFlow<DeviceDescriptor?>

    val securityInfo: StateFlow<SecurityInfo?>

    val connection: Connection

    fun getFileAccess(): FileAccess
    fun getMemoryAccess(): MemoryAccess
    fun getSamAccess(): SamAccess
    fun getFragmentationAccess(): FragmentationAccess
    fun getHpAccess(): HpAccess
    fun getTransactionalAccess(): TransactionalAccess

    /**
     * Reboots the device.
     *
     * @return The result of the operation
     */
    suspend fun reboot() : Result<Unit>
}

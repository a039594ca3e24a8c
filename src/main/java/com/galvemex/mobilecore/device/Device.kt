/*
 * Declares the public view of a device: observable Bluetooth name, descriptor and security info,
 * its connection, one accessor for each access interface, and a suspending reboot.
 */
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

    /**
     * Nullable, so observers must handle a missing name.
     */
    val bluetoothName: StateFlow<String?>

    /**
     * The name is observed as a flow, while the address is a plain value.
     */
    val bluetoothAddress: String

    /**
     * Exposed as a StateFlow, so readers get the current descriptor at once and later changes as
     * they happen.
     */
    val deviceDescriptor: StateFlow<DeviceDescriptor>

    val securityInfo: StateFlow<SecurityInfo>

    val connection: Connection

    /**
     * These six properties match the six access interfaces that ApiAccess wraps in its nested
     * types.
     */
    val fileAccess: FileAccess
    val memoryAccess: MemoryAccess
    val samAccess: SamAccess
    val fragmentationAccess: FragmentationAccess
    val hpAccess: HpAccess
    val transactionalAccess: TransactionalAccess

    /**
     * Reboots the device.
     *
     * @return The result of the operation
     */
    suspend fun reboot() : Result<Unit>
}

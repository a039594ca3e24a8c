/*
 * Groups the access APIs under one sealed interface: each nested type joins ApiAccess with one
 * access interface, so code can name an access kind by its class and observe whether it is in use.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.file.FileAccess
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccess
import com.galvemex.mobilecore.device.hp.HpAccess
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.device.sam.SamAccess
import com.galvemex.mobilecore.device.transactional.TransactionalAccess

import kotlinx.coroutines.flow.StateFlow

sealed interface ApiAccess {
    /**
     * Typed Boolean?, so collectors must handle null as well as true and false.
     */
    val inUse: StateFlow<Boolean?>
    interface Memory: ApiAccess, MemoryAccess
    interface Sam: ApiAccess, SamAccess
    interface File: ApiAccess, FileAccess
    interface Hp: ApiAccess, HpAccess
    interface Transactional: ApiAccess, TransactionalAccess
    interface Fragmentation: ApiAccess, FragmentationAccess
}

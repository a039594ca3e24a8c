package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import kotlinx.serialization.Serializable

/** The custom program names of every device set, as they are stored. */
@Serializable
class CustomNameStorage(private val customNames: MutableList<CustomNames>) {
    fun getAll(): List<CustomNames> = customNames.toList()

    fun add(names: CustomNames) {
        customNames.add(names)
    }

    /** Replaces the stored entry of the same device set. */
    fun update(names: CustomNames) {
        val index = customNames.indexOfFirst { it.key == names.key }
        if (index >= 0) customNames[index] = names else customNames.add(names)
    }
}

/** The custom program names of one device set, which key (see createKey) identifies. */
@Serializable
class CustomNames(val key: String, var customNameList: List<CustomName>) {
    constructor(devices: Set<LDSDevice>, names: List<CustomName>) : this(createKey(devices), names)

    fun remove(programInstanceKeyName: String) {
        customNameList = customNameList.filter { it.programInstanceKeyName != programInstanceKeyName }
    }

    fun update(customName: CustomName) {
        customNameList = customNameList - customName + customName
    }
}

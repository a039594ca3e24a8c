package com.galvemex.mobilecore.bluetooth.gatt

import kotlinx.coroutines.flow.FlowCollector

class CharacteristicReadCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any CharacteristicRead passes; other values vanish silently.
        if (value is CharacteristicRead) collector.emit(value)
    }
}

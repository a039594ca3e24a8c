package com.galvemex.logandevicesupport

import androidx.test.core.app.ApplicationProvider
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.PrivateLabel
import com.galvemex.logandevicesupport.device.ProductId
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.stubs.DeviceObjectStoreStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** Test devices on the stand-in store, joined to LDS the way the host does it: through LDSProvider. */
object LdsTestDevices {
    val left = device("L-0001", Side.LEFT)
    val right = device("R-0002", Side.RIGHT)

    fun device(serial: String, side: Side) =
        LDSDevice("HI $serial", ProductId.fromString("0x2A;1.0"), null, "label", serial, 0, 5, side, PrivateLabel.No)

    fun provider(store: DeviceObjectStoreStandIn) = LDSProvider(
        ApplicationProvider.getApplicationContext(), "lds-test", store, store,
        object : PrivacyLogger {
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
        },
    )

    /** Calls the operation and waits for its completion. */
    fun <T> await(operation: ((LDSResult<T>) -> Unit) -> Unit): LDSResult<T> {
        val result = CompletableFuture<LDSResult<T>>()
        operation { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }
}

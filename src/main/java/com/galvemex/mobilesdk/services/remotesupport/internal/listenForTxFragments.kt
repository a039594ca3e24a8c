/*
 * Drains a channel of outgoing fragments into a fragmentation transceiver, suspending until the
 * channel is closed.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import kotlinx.coroutines.channels.Channel

@OptIn(ExperimentalUnsignedTypes::class)
internal suspend fun RemoteSupportDeviceManager.listenForTxFragments(
    channel: Channel<ByteArray>,
    transceiver: FragmentationTransceiver
) {
    for (element in channel) {
        // The copy keeps later writes to the sender's array out of the sent bytes; a failed send
        // is logged and the loop continues.
        transceiver.send(element.copyOf().asUByteArray())
            .onFailure { PrivacyLoggerImpl.error(logTag, Public("Error sending fragment: ${it.stackTraceToString()}")) }
    }
}

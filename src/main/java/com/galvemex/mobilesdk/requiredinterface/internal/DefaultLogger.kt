/*
 * Implements Logger by writing to Android's Log under the shared TAG, choosing the Log level from
 * the message severity. Both public entry points flatten their arguments into one "source: ... "
 * string and pass it to a single private helper, which is the only place that reaches
 * android.util.Log.
 */
package com.galvemex.mobilesdk.requiredinterface.internal

import android.util.Log
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.requiredinterface.LogData
import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

public class DefaultLogger(
    override val privacy: LogMessagePrivacy = LogMessagePrivacy.PUBLIC,
    override val enabledSeverities: Set<MessageSeverity> = MessageSeverity.entries.toSet(),
) : Logger {

    /**
     * Maps each severity one-to-one onto an android.util.Log level; the when covers every
     * MessageSeverity entry.
     */
    private fun logMsg(severity: MessageSeverity, msg: String) {
        when (severity) {
            MessageSeverity.VERBOSE -> Log.v(TAG, msg)
            MessageSeverity.DEBUG -> Log.d(TAG, msg)
            MessageSeverity.INFO -> Log.i(TAG, msg)
            MessageSeverity.WARNING -> Log.w(TAG, msg)
            MessageSeverity.ERROR -> Log.e(TAG, msg)
        }
    }

    override fun logMessage(severity: MessageSeverity, source: String, message: String) {
        logMsg(severity, "source: $source message: $message")
    }

    override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
        // contentToString prints each LogData through its toString, such as [a, b], rather than
        // the array's identity hash.
        logMsg(severity, "source: $source data: ${data.contentToString()}")
    }

}

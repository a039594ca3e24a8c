/*
 * Routes the log calls of the manager classes through one replaceable PrivacyLogger. v, d, i, w
 * and e each forward the tag and the messages to the matching level of the facility current at the
 * time of the call.
 */
package com.galvemex.remotesupport.common.logging

/**
 * Logging of the manager classes, through the facility given by setLoggingFacility; until then
 * through [LogAll].
 */
class Manager private constructor() {
    object Log {
        /**
         * Starts as LogAll, so calls made before setLoggingFacility still reach a logger.
         */
        private var facility: PrivacyLogger = LogAll()

        /**
         * JvmStatic lets Java callers write Manager.Log.i(...) without going through INSTANCE.
         */
        @JvmStatic
        fun setLoggingFacility(logger: PrivacyLogger) {
            facility = logger
        }

        @JvmStatic
        fun v(tag: String, vararg messages: LogMessage) = facility.verbose(tag, *messages)

        @JvmStatic
        fun d(tag: String, vararg messages: LogMessage) = facility.debug(tag, *messages)

        @JvmStatic
        fun i(tag: String, vararg messages: LogMessage) = facility.info(tag, *messages)

        @JvmStatic
        fun w(tag: String, vararg messages: LogMessage) = facility.warning(tag, *messages)

        @JvmStatic
        fun e(tag: String, vararg messages: LogMessage) = facility.error(tag, *messages)
    }
}

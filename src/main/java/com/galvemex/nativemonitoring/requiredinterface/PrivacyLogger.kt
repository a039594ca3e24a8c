package com.galvemex.nativemonitoring.requiredinterface

/**
 * Only logMessage must be implemented. Verbose, debug, info, warning and error are default methods
 * that forward to it with a fixed MessageSeverity, passing the source and every message unchanged.
 * Severity filtering or formatting therefore belongs in logMessage, where one implementation
 * covers all five levels. An implementation that overrides one of the helpers takes that level
 * away from logMessage, so it must apply the same handling itself. The messages are re-spread with
 * *, so logMessage receives the caller's elements in their original order. A call with no messages
 * still reaches logMessage with an empty vararg, which implementations must accept. LogMessage
 * values are passed as they are, so deciding which parts of their content get written is left to
 * logMessage.
 */
public interface PrivacyLogger {
    /**
     * Logger method that should be used for outputting verbose messages.
     * Verbose messages display additional information and can be used to
     * monitor everything that happens inside the system. That is useful for
     * debugging myriad problems. The output shouldn't occur in a final
     * product. As the logging API is similar to Console.WriteLine(),
     * string.Format() is recommended. Example use: <br />
     * <pre>
     * val system = ts.MonitoringSparkiOsSystem()
     * val secretKey = common.SecureString
     * secretKey.secureString = "abc"
     *
     * system.logger.verbose("HealthState", { "Counting elements from ${1} to ${5}" }, secretKey)
     * </pre>
     *
     * @param source Information from where the message comes
     * @param message Message to log
     */
    public fun verbose(
        source: String,
        vararg message: LogMessage,
    ) = this.logMessage(MessageSeverity.VERBOSE, source, *message)

    /**
     * Logger method that should be used for tracing software execution.
     * Can be used for debugging purpose.
     * The information should be traceable by the user on release builds.
     * As the logging API is similar to Console.WriteLine(), string.Format() is
     * recommended. Example use: <br />
     * <pre>
     * val system = ts.MonitoringSparkiOsSystem()
     * val secretKey = common.SecureString
     * secretKey.secureString = "abc"
     *
     * system.logger.debug("HealthState", { "Counting elements from ${1} to ${5}" }, secretKey)
     * </pre>
     *
     * @param source Information from where the message comes
     * @param message Message to log
     */
    public fun debug(
        source: String,
        vararg message: LogMessage,
    ) = this.logMessage(MessageSeverity.DEBUG, source, *message)

    /**
     * Logger method that should be used for outputting information messages (user action, etc.)
     * As the logging API is similar to Console.WriteLine(), string.Format() is recommended.
     * Example use: <br />
     * <pre>
     * val system = ts.MonitoringSparkiOsSystem()
     * val secretKey = common.SecureString
     * secretKey.secureString = "abc"
     *
     * system.logger.info("HealthState", { "Counting elements from ${1} to ${5}" }, secretKey)
     * </pre>
     *
     * @param source Information from where the message comes
     * @param message Message to log
     */
    public fun info(
        source: String,
        vararg message: LogMessage,
    ) = this.logMessage(MessageSeverity.INFO, source, *message)

    /**
     * Logger method that should be used for outputting warning messages.
     * A warning is not an error but a condition that is out of the normal state.
     * As the logging API is similar to Console.WriteLine(), string.Format() is recommended.
     * Example use: <br />
     * <pre>
     * val system = ts.MonitoringSparkiOsSystem()
     * val secretKey = common.SecureString
     * secretKey.secureString = "abc"
     *
     * system.logger.warning("HealthState", { "Counting elements from ${1} to ${5}" }, secretKey)
     * </pre>
     *
     * @param source Information from where the message comes
     * @param message Message to log
     */
    public fun warning(
        source: String,
        vararg message: LogMessage,
    ) = this.logMessage(MessageSeverity.WARNING, source, *message)

    /**
     * Logger method that should be used for outputting error messages.
     * As the logging API is similar to Console.WriteLine(), string.Format() is recommended.
     * Example use: <br />
     * <pre>
     * val system = ts.MonitoringSparkiOsSystem()
     * val secretKey = common.SecureString
     * secretKey.secureString = "abc"
     *
     * system.logger.error("HealthState", { "Counting elements from ${1} to ${5}" }, secretKey)
     * </pre>
     *
     * @param source Information from where the message comes
     * @param message Message to log
     */
    public fun error(
        source: String,
        vararg message: LogMessage,
    ) = this.logMessage(MessageSeverity.ERROR, source, *message)

    /**
     * Logger method that should be used for outputting messages.
     * As the logging API is similar to Console.WriteLine(), string.Format() is recommended.
     */
    public fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage,
    )
}

package com.galvemex.mobilecore.device.sam

/**
 * Listener for device notifications.
 * It parses each incoming notification and passes the parsed values on to the notifier.
 *
 * @param notifier the [SamNotifier] instance used to parse raw bytes into [DeviceObject] values
 *   and dispatch new notification values to subscribers.
 */
internal class NotificationListener(
    private val notifier: SamNotifier
) {

    /**
     * Processes an incoming notification result. When successful, parses the raw bytes as a
     * notification update containing [DeviceObject] values, and passes them to the notifier.
     *
     * @param result the [Result] containing either the binary notification payload or an error.
     * @return nothing meaningful; results are passed on to the notifier on success or errors logged.
     */
    suspend operator fun invoke(result: Result<UByteArray>) {
        // Transport failures are only logged here and never reach subscribers.
        result.onFailure { error ->
            notifier.samLogger.logErrorProcessingNotification(error)
        }.onSuccess { bytesDeviceObject ->
            val notification = notifier.parseNotification(bytesDeviceObject)
            // A payload that fails to parse is logged the same way as a transport failure, and
            // nothing is dispatched for it.
            notification.onSuccess {
                notifier.onNewNotification(it)
            }.onFailure {
                notifier.samLogger.logErrorProcessingNotification(it)
            }
        }
    }
}

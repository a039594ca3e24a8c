package com.galvemex.health.log

/** What a deletion of health logs removes: all logs (optionally rebooting the devices) or only the legacy records. */
sealed class DeleteHealthLogOptions {
    data class All(val shouldRebootDevices: Boolean) : DeleteHealthLogOptions()

    object UnknownStartDate : DeleteHealthLogOptions()
}

/*
 * Wraps a health error as a one-element debug-message array for the logging functions.
 */
package com.galvemex.health.extensions

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.logger.debugging.DebugMessage

internal fun HealthError.asDebugMessages(): Array<DebugMessage> = arrayOf(DebugMessage.publicMessage("HealthError: $this"))

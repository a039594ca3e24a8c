package com.galvemex.health.component.service.sync.state

/**
 * Whether health data is synchronized from the devices. The id is how the app's initial choice is
 * stored.
 */
enum class SyncEnabledState(val id: Int) {
    DISABLED(0),
    ENABLED(1),
}

fun SyncEnabledState.isEnabled(): Boolean = this == SyncEnabledState.ENABLED

fun SyncEnabledState.isDisabled(): Boolean = this == SyncEnabledState.DISABLED

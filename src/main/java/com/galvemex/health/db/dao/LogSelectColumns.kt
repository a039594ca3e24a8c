package com.galvemex.health.db.dao

/**
 * Interval and device-variation columns that every joined log query selects after its metric
 * columns.
 */
internal const val SELECT_INTERVAL =
    "log_interval.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear"

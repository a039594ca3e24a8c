package com.galvemex.health.data.writer

private const val TAG = "DataWriterImpl"


/**
 * Prefixed to debug messages that report the BMR value.
 */
private const val DEBUG_MESSAGE_BMR_PREFIX = "BMR = "

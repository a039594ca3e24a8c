package com.galvemex.mobilesdk.common.internal.lds

/** The SDK services that use the LDS; each gets its own connection-state provider per device set. */
internal enum class LDSServiceId { BASIC_REMOTE_CONTROL, MONITORING, SELF_FITTING, ASYNCHRONOUS_REMOTE_SUPPORT }

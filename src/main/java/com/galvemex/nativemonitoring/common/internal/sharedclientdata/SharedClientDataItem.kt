package com.galvemex.nativemonitoring.common.internal.sharedclientdata

/**
 * The items of the shared client data file: where each starts, how many bytes it has, the byte a
 * new file gets in each of them (none: the bytes are left as they are) and the schema version that
 * brought it.
 */
internal enum class SharedClientDataItem(
    val startIndex: Int,
    val length: Int,
    val defaultValue: Byte?,
    val availableSinceSchemaVersion: SharedClientDataVersion,
) {
    SCHEMA_VERSION(0, 1, null, SharedClientDataVersion.V1_0),
    COUNTRY_CODE(1, 2, -1, SharedClientDataVersion.V1_0),
    RENDEZVOUS_ID(3, 16, null, SharedClientDataVersion.V1_0),
    HEARING_SYSTEM_ID(19, 16, null, SharedClientDataVersion.V1_0),
    USAGE_DATA_DISPLAYING_STATE(35, 1, UsageDataDisplayingState.DEFAULT.value, SharedClientDataVersion.V1_0),
    OTC_SELF_FITTING(36, 1, OtcSelfFitting.DEFAULT.value, SharedClientDataVersion.V1_1),
    OTC_FITTING_TYPE(37, 1, OtcFittingType.DEFAULT.value, SharedClientDataVersion.V1_1),
    OTC_PRO_FITTING_STATE(38, 1, OtcProFittingState.DEFAULT.value, SharedClientDataVersion.V1_1),
    OTC_INITIAL_FITTING_DATE(39, 8, 0, SharedClientDataVersion.V1_1),
    OTC_LAST_FITTING_DATE(47, 8, 0, SharedClientDataVersion.V1_1),
}

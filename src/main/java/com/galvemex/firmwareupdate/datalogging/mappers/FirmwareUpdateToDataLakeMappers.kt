/*
 * Turns a finished firmware update's analytics context into the data lake's
 * firmware-update-process record and serializes it to JSON. toDataLakeJson calls toDataLakeSchema,
 * which builds the process component (versions, status, failure reason and description,
 * unsuitable-condition info), the phone context and whichever battery info the device reported.
 * Each remaining extension converts one local model into its data lake counterpart, mostly through
 * an exhaustive when. An Interrupted context replaces the error-based failure reason and
 * description. The two below-threshold errors throw when they reach the failure-reason mapping,
 * which aborts the whole serialization.
 */
package com.galvemex.firmwareupdate.datalogging.mappers

import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.ComponentsHearingDeviceNonRechargeableBatteryInfo010
import com.galvemex.datalake.client.models.ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040
import com.galvemex.datalake.client.models.ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo
import com.galvemex.datalake.client.models.ComponentsMobileSdkPhoneContext021
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo
import com.galvemex.datalake.client.models.SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsDeviceContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsUpdateContext
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.NetworkType
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.utils.DateTimeHelper
import java.math.BigDecimal
import kotlinx.serialization.encodeToString

/**
 * Stands in for a missing firmware version, so the version fields of the record are never null.
 */
internal const val NOT_AVAILABLE_VERSION_PLACEHOLDER = "NotAvailable"

/**
 * The JSON is an object keyed by the schema id's value, holding a one-element list with the
 * record. Any IllegalArgumentException from toDataLakeFailureReason propagates out of here.
 */
internal fun AnalyticsUpdateContext.toDataLakeJson(): String {
    val schema = this.toDataLakeSchema()
    return Serializer.kotlinxSerializationJson.encodeToString(
        mutableMapOf(schema.schemaId.value to listOf(schema))
    )
}

/**
 * When the device context has no end date, the current time is used, so a record built before the
 * update ends is stamped with the build time. At most one battery field is filled, chosen by the
 * runtime type of batteryInfo; both are null when it is neither kind.
 */
internal fun AnalyticsUpdateContext.toDataLakeSchema() =
    SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050(
        deviceId = this.deviceContext.deviceContextId,
        startDate = this.deviceContext.updateStartDate,
        endDate = (this.deviceContext.updateEndDate ?: DateTimeHelper.getOffsetDateTimeNow())!!,
        firmwareUpdateProcess = this.getDataLakeFirmwareUpdateProcess(),
        phoneContext = this.phoneContext.toDataLakeModel(),
        schemaId = SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050.SchemaId.MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period5Period0,
        nonRechargeableInfo = this.deviceContext.getDataLakeNonRechargeableBatteryInfoSchema(),
        rechargeableInfo = this.deviceContext.getDataLakeRechargeableBatteryInfoSchema()
    )

/**
 * newVersion falls back to the old version, then to the placeholder. For example, an update with
 * old version "1.2" and no new version reports "1.2" for both; with neither version known, both
 * fields read NotAvailable. unsuitableInfo comes only from the receiver's error and is null when
 * there is none.
 */
internal fun AnalyticsUpdateContext.getDataLakeFirmwareUpdateProcess() =
    ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040(
        oldVersion = this.deviceContext.oldFirmwareVersion.orNotAvailableVersion(),
        newVersion = this.deviceContext.newFirmwareVersion
            ?: this.deviceContext.oldFirmwareVersion.orNotAvailableVersion(),
        status = this.toDataLakeUpgradeProcessStatus(),
        countryCode = this.deviceContext.fittingCountryCode,
        failureReason = this.getDataLakeFailureReason(),
        failureReasonDescription = this.getDataLakeFailureReasonDescription(),
        unsuitableInfo = error?.toDataLakeUnsuitableInfo(this.deviceContext.serialNumber)
    )

/**
 * Interrupted always reports App_Terminated, whatever error it carries. Any other context maps its
 * error, or gives null when it has no error.
 */
internal fun AnalyticsUpdateContext.getDataLakeFailureReason() = when (this) {
    is AnalyticsUpdateContext.Interrupted -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.App_Terminated
    else -> error?.toDataLakeFailureReason()
}

/**
 * Several errors share one reason: both Generic and OperationIsInProgress map to Generic.
 */
internal fun FirmwareUpdateError.toDataLakeFailureReason() = when (this) {
    is FirmwareUpdateError.Generic -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Generic
    is FirmwareUpdateError.Network -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Network_Failure
    is FirmwareUpdateError.ConnectionFailure -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Connection_Failure
    is FirmwareUpdateError.OperationIsInProgress -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Generic
    is FirmwareUpdateError.InvalidAuthToken -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Invalid_Auth_Token
    is FirmwareUpdateError.DeviceBricked -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Device_Bricked
    is FirmwareUpdateError.DeviceConditionsUnsuitable -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.Device_Conditions_Unsuitable
    is FirmwareUpdateError.NoFirmwareLocally -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.FailureReason.No_FW_Locally
    is FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold,
    is FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> {
        // Threshold errors must be replaced by another error before logging. Otherwise this
        // exception fails the whole record.
        throw IllegalArgumentException(
            "${this::class.qualifiedName} should not be used for logging firmware update result"
        )
    }
}

/**
 * Mirrors getDataLakeFailureReason: Interrupted uses its stage description instead of the
 * anonymized error message.
 */
internal fun AnalyticsUpdateContext.getDataLakeFailureReasonDescription(): String? {
    return when (this) {
        is AnalyticsUpdateContext.Interrupted -> this.interruptedStageDescription
        else -> this.anonymizedErrorMessage
    }
}

//region Common mappings

internal fun AnalyticsUpdateContext.toDataLakeUpgradeProcessStatus() = when (this) {
    is AnalyticsUpdateContext.Success -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Success
    is AnalyticsUpdateContext.Failure -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Failure
    is AnalyticsUpdateContext.Outside -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Handled_Outside
    is AnalyticsUpdateContext.Terminate -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Terminated_by_Binaural_Counterpart
    is AnalyticsUpdateContext.Interrupted -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040.UpgradeProcessStatus.Failure
}

/**
 * The battery level goes through toLong before it is wrapped in BigDecimal, so the schema always
 * gets a whole number. Both network fields are null when no network type is known.
 */
internal fun AnalyticsPhoneContext.toDataLakeModel(): ComponentsMobileSdkPhoneContext021 {
    return ComponentsMobileSdkPhoneContext021(
        operatingSystem = this.phoneOperatingSystem,
        model = this.phoneModel,
        systemVersion = this.phoneOperatingSystemVersion,
        batteryLevel = BigDecimal.valueOf(this.phoneBatteryLevel.toLong()),
        networkType = this.phoneNetworkType?.toDataLakeModel(),
        networkName = this.phoneNetworkType?.toNetworkNameForDataLake()
    )
}

/**
 * Copies the level unchanged into the schema.
 */
internal fun HiBatteryInfo.Rechargeable.toDataLakeSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo {
    return SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo(level)
}

/**
 * Only the battery state is sent for non-rechargeable devices; it is converted by
 * HiBatteryInfo.State.toDataLakeModel.
 */
internal fun HiBatteryInfo.NonRechargeable.toDataLakeSchema(): SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo {
    return SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo(state.toDataLakeModel())
}

/**
 * This when is exhaustive, so adding a State value will not compile until it gets a schema
 * constant here.
 */
internal fun HiBatteryInfo.State.toDataLakeModel() = when (this) {
    HiBatteryInfo.State.INITIALIZING -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._0
    HiBatteryInfo.State.NORMAL -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._1
    HiBatteryInfo.State.WARNING -> ComponentsHearingDeviceNonRechargeableBatteryInfo010._2
}

/**
 * A safe cast, so this is null unless batteryInfo is Rechargeable; the companion below handles
 * NonRechargeable the same way.
 */
internal fun AnalyticsDeviceContext.getDataLakeRechargeableBatteryInfoSchema() =
    (this.batteryInfo as? HiBatteryInfo.Rechargeable)?.toDataLakeSchema()

internal fun AnalyticsDeviceContext.getDataLakeNonRechargeableBatteryInfoSchema() =
    (this.batteryInfo as? HiBatteryInfo.NonRechargeable)?.toDataLakeSchema()

/**
 * Every Other network maps to the single Other constant; its name is sent separately through
 * toNetworkNameForDataLake.
 */
internal fun NetworkType.toDataLakeModel(): ComponentsMobileSdkPhoneContext021.PhoneNetworkType {
    return when (this) {
        NetworkType.Cellular -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Cellular
        NetworkType.Ethernet -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Ethernet
        is NetworkType.Other -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Other
        NetworkType.Wifi -> ComponentsMobileSdkPhoneContext021.PhoneNetworkType.Wifi
    }
}

/**
 * Only Other carries a name into the record; the known network types give null.
 */
internal fun NetworkType.toNetworkNameForDataLake(): String? {
    return when (this) {
        is NetworkType.Cellular -> null
        is NetworkType.Ethernet -> null
        is NetworkType.Other -> networkName
        is NetworkType.Wifi -> null
    }
}

/**
 * Gives null unless the error is DeviceConditionsUnsuitable and its info has an entry for this
 * device's serial number.
 */
internal fun FirmwareUpdateError.toDataLakeUnsuitableInfo(
    serialNumber: String
): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo? {
    if (this !is FirmwareUpdateError.DeviceConditionsUnsuitable) {
        return null
    }
    val conditions = this.info[Condition.Device(serialNumber)] ?: return null

    var phoneCondition: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone? =
        null
    var hearingDeviceCondition: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice? =
        null

    // Each entry overwrites the matching variable, so if several HiBatteryLevel conditions are
    // present, the one iterated last decides the hearing-device result.
    for ((condition, state) in conditions) {
        when (condition) {
            BatteryCondition.MobileBatteryLevel -> phoneCondition = state.toDataLakePhoneCondition()
            is BatteryCondition.HiBatteryLevel -> hearingDeviceCondition = state.toDataLakeHearingDeviceCondition()
        }
    }

    // Both results are required: if only the phone or only the hearing-device condition was
    // checked, no unsuitable info is sent at all.
    return if (phoneCondition != null && hearingDeviceCondition != null) {
        ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo(
            phone = phoneCondition,
            hearingDevice = hearingDeviceCondition
        )
    } else {
        null
    }
}

/**
 * Maps the condition state one to one onto the phone's Passed or Failed value.
 */
internal fun ConditionState.toDataLakePhoneCondition(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone {
    return when (this) {
        ConditionState.PASSED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone.Passed
        ConditionState.FAILED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.Phone.Failed
    }
}

/**
 * Same mapping as the phone version, but into the hearing-device enum type.
 */
internal fun ConditionState.toDataLakeHearingDeviceCondition(): ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice {
    return when (this) {
        ConditionState.PASSED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice.Passed
        ConditionState.FAILED -> ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo.HearingDevice.Failed
    }
}

/**
 * A non-null version, even an empty one, is kept as is; only null becomes the placeholder.
 */
internal fun String?.orNotAvailableVersion(): String = this ?: NOT_AVAILABLE_VERSION_PLACEHOLDER

//endregion

/*
 * Maps a JSON object to typed lists, one per schema key: each key names a data source, a record
 * type and a version. Each property holds the decoded records for one key. The Schemas types
 * describe the records themselves. The class only stores data, so the order of its properties
 * means nothing to encoding or decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes both the JSON key and its version, so apogeeUserInfo020 binds only to
 * "Apogee/UserInfo/0.2.0". A payload keyed "Apogee/UserInfo/0.1.0" will not fill it. Property
 * names follow the key with slashes and dots removed, so "MobileSdk/HearingDeviceContext/0.1.1"
 * becomes mobileSdkHearingDeviceContext011. Every property defaults to null, so a key that is
 * absent decodes to null rather than failing. Null therefore differs from an empty list, which
 * means the key was present with no records. Adding a schema version needs a new property with its
 * own serial name, because an existing property matches only one key.
 */
@Serializable
data class TriggerBatchMdrPmsMobileMobileHdDiagnosticsSession(
    @SerialName("Apogee/ReceiverIdData/0.1.0")
    val apogeeReceiverIdData010: List<SchemasApogeeReceiverIdData010>? = null,
    @SerialName("Apogee/ReceiverActiveVent/0.1.0")
    val apogeeReceiverActiveVent010: List<SchemasApogeeReceiverActiveVent010>? = null,
    @SerialName("Apogee/BatteryStateOfHealth/0.1.0")
    val apogeeBatteryStateOfHealth010: List<SchemasApogeeBatteryStateOfHealth010>? = null,
    @SerialName("Apogee/BatteryStateOfHealthV2/0.1.0")
    val apogeeBatteryStateOfHealthV2010: List<SchemasApogeeBatteryStateOfHealthV2010>? = null,
    @SerialName("Apogee/LiveAmbientClassification/0.1.0")
    val apogeeLiveAmbientClassification010: List<SchemasApogeeLiveAmbientClassification010>? = null,
    @SerialName("Apogee/PairingSessionEnd/0.1.0")
    val apogeePairingSessionEnd010: List<SchemasApogeePairingSessionEnd010>? = null,
    @SerialName("Apogee/BatteryId/0.1.0")
    val apogeeBatteryId010: List<SchemasApogeeBatteryId010>? = null,
    @SerialName("Apogee/UserInfo/0.2.0")
    val apogeeUserInfo020: List<SchemasApogeeUserInfo020>? = null,
    @SerialName("Apogee/PairingSessionStart/0.1.0")
    val apogeePairingSessionStart010: List<SchemasApogeePairingSessionStart010>? = null,
    @SerialName("Apogee/BatteryStateOfCharge/0.1.0")
    val apogeeBatteryStateOfCharge010: List<SchemasApogeeBatteryStateOfCharge010>? = null,
    @SerialName("Apogee/SelfTestInfo/0.1.0")
    val apogeeSelfTestInfo010: List<SchemasApogeeSelfTestInfo010>? = null,
    @SerialName("Apogee/HearingDeviceDiagnostics/0.2.0")
    val apogeeHearingDeviceDiagnostics020: List<SchemasApogeeHearingDeviceDiagnostics020>? = null,
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation2010: List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation2010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/Information/0.1.0")
    val apogeeTransferFunctionMeasurementInformation010: List<SchemasApogeeTransferFunctionMeasurementInformation010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/Status/0.1.0")
    val apogeeTransferFunctionMeasurementStatus010: List<SchemasApogeeTransferFunctionMeasurementStatus010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationReferencePoint1/0.1.0")
    val apogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010: List<SchemasApogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010>? = null,
    @SerialName("Apogee/TransferFunctionMeasurement/CrossCorrelation1/0.1.0")
    val apogeeTransferFunctionMeasurementCrossCorrelation1010: List<SchemasApogeeTransferFunctionMeasurementCrossCorrelation1010>? = null,
)

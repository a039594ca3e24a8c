/*
 * Converts an SDK Device into the data-lake hearing-device-context record and serializes that
 * record to a JSON string. hearingDeviceContext reads the device's fields, passes each enum
 * through one of the to… mappers below and stamps a fixed schema id. toPayload then wraps the
 * finished record under that id and hands it to HearingDeviceContextJsonFormatter. The mappers are
 * exhaustive whens with no else branch, so a new constant in any source enum stops compilation
 * until a target value is chosen.
 */
package com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceContext011
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilesdk.services.common.deviceContextId

/**
 * Used in place of binauralGroupId when the device has none (null), so every such device reports 0
 * in pid.
 */
private const val DEFAULT_BINAURAL_GROUP_ID_MONAURAL_DEVICES = 0

/**
 * Builds a new record from the device's current field values and keeps no state. pid takes
 * binauralGroupId, or 0 when it is null, widens it from UInt to Long and masks it to the low 32
 * bits, so pid always lies in 0..4294967295; a group id of 4294967295u stays 4294967295 rather
 * than becoming -1. hiSoftwareVersion is the firmware version's toString output. The trailing null
 * is positional and fills the constructor parameter after schemaId. Kotlin accepts it only while
 * every named argument before it sits in its declared position, so reordering those arguments
 * breaks compilation.
 */
fun Device.hearingDeviceContext(): SchemasMobileSdkHearingDeviceContext011 =
    SchemasMobileSdkHearingDeviceContext011(
        deviceContextId = deviceContextId,
        hiSerialNumber = serialNumber,
        pid = (binauralGroupId ?: DEFAULT_BINAURAL_GROUP_ID_MONAURAL_DEVICES.toUInt()).toLong() and 0xFFFFFFFFL,
        side = side.toHearingDeviceContextSide(),
        hearingSystemType = hearingSystemType.toHearingDeviceContextHearingSystemType(),
        deviceFittingType = fittingType.toHearingDeviceContextDeviceFittingType(),
        hiHardware = productId.hardwareType,
        hiSoftwareVersion = productId.firmwareVersion.toString(),
        hiDistributor = distributor.toHearingDeviceContextHiDistributor(),
        hiPrivateLabel = privateLabel.toHearingDeviceContextHiPrivateLabel(),
        schemaId = SchemasMobileSdkHearingDeviceContext011.SchemaId.MobileSdkSlashHearingDeviceContextSlash0Period1Period1,
        null,
    )

/**
 * Produces a JSON object with a single key, the record's own schemaId value, mapped to an array
 * that holds only this record, for example {"<schemaId>":[{...}]}. The key is always whatever
 * schemaId the record carries.
 */
fun SchemasMobileSdkHearingDeviceContext011.toPayload(): String =
    mapOf(schemaId.value to listOf(this)).let { HearingDeviceContextJsonFormatter.encodeToString(it) }

/**
 * Maps the SDK side one-to-one onto the schema's side enum. Because the when is exhaustive, a
 * third Side constant would stop compilation here.
 */
fun Side.toHearingDeviceContextSide(): SchemasMobileSdkHearingDeviceContext011.Side {
    return when (this) {
        Side.LEFT -> SchemasMobileSdkHearingDeviceContext011.Side.Left
        Side.RIGHT -> SchemasMobileSdkHearingDeviceContext011.Side.Right
    }
}

/**
 * Maps each of the three hearing system types to the schema value of the same name. There is no
 * fallback, so every source constant needs its own target.
 */
fun HearingSystemType.toHearingDeviceContextHearingSystemType(): SchemasMobileSdkHearingDeviceContext011.HearingSystemType {
    return when (this) {
        HearingSystemType.BIMODAL -> SchemasMobileSdkHearingDeviceContext011.HearingSystemType.Bimodal
        HearingSystemType.BINAURAL -> SchemasMobileSdkHearingDeviceContext011.HearingSystemType.Binaural
        HearingSystemType.MONAURAL -> SchemasMobileSdkHearingDeviceContext011.HearingSystemType.Monaural
    }
}

/**
 * Maps each of the four fitting types to the schema value of the same name. This includes UNKNOWN,
 * so an unknown fitting type is reported explicitly rather than causing a failure.
 */
fun com.galvemex.mobilesdk.services.common.FittingType.toHearingDeviceContextDeviceFittingType(): SchemasMobileSdkHearingDeviceContext011.DeviceFittingType {
    return when (this) {
        com.galvemex.mobilesdk.services.common.FittingType.CUSTOMER -> SchemasMobileSdkHearingDeviceContext011.DeviceFittingType.Customer
        com.galvemex.mobilesdk.services.common.FittingType.DEFAULT -> SchemasMobileSdkHearingDeviceContext011.DeviceFittingType.Default
        com.galvemex.mobilesdk.services.common.FittingType.LOCKED -> SchemasMobileSdkHearingDeviceContext011.DeviceFittingType.Locked
        com.galvemex.mobilesdk.services.common.FittingType.UNKNOWN -> SchemasMobileSdkHearingDeviceContext011.DeviceFittingType.Unknown
    }
}

/**
 * Each distributor maps to the schema value with the matching name. NONE and UNKNOWN are separate
 * values and stay distinct in the output. Adding a Distributor constant requires a matching
 * HiDistributor value and a new branch here.
 */
fun Distributor.toHearingDeviceContextHiDistributor(): SchemasMobileSdkHearingDeviceContext011.HiDistributor {
    return when (this) {
        Distributor.ADVANCED_BIONICS -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.AdvancedBionics
        Distributor.NONE -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.None
        Distributor.PHONAK -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Phonak
        Distributor.UNITRON -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Unitron
        Distributor.KIND -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Kind
        Distributor.LAPPERRE -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Lapperre
        Distributor.NHS -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.NHS
        Distributor.QUEBEC -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Quebec
        Distributor.SPEC_SAVER -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.SpecSaver
        Distributor.VIA -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Via
        Distributor.LAPPERRE_BRAND -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.LapperreBrand
        Distributor.UNITRON_GENERIC_PL -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.UnitronGenericPL
        Distributor.COSTCO -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Costco
        Distributor.ARGOSY_BRAND -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.ArgosyBrand
        Distributor.ISTOK -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Istok
        Distributor.BALANCE -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Balance
        Distributor.VA -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.VA
        Distributor.AUDIO_NOVA -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.AudioNova
        Distributor.AMPLIFON -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Amplifon
        Distributor.UHCH -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.UHCH
        Distributor.MIRACLE_EAR -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.MiracleEar
        Distributor.UNKNOWN -> SchemasMobileSdkHearingDeviceContext011.HiDistributor.Unknown
    }
}

/**
 * Unlike the other mappers, two branches here map to target values with different names. This
 * table therefore cannot be derived from the constant names, and each new PrivateLabel needs its
 * target chosen by hand. NO and UNKNOWN stay distinct in the output.
 */
fun PrivateLabel.toHearingDeviceContextHiPrivateLabel(): SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel {
    return when (this) {
        PrivateLabel.AMPLIFON -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Amplifon
        PrivateLabel.NO -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.No
        PrivateLabel.NHS -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.NHS
        PrivateLabel.LAPPERRE -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Lapperre
        PrivateLabel.SPEC_SAVER -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.SpecSaver
        // The target name differs from the source constant; keep this pairing when editing the
        // table.
        PrivateLabel.VISTA -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.UnitronGenericPL
        PrivateLabel.COSTCO -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Costco
        PrivateLabel.ARGOSY -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Argosy
        PrivateLabel.ISTOK -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Istok
        // This is also a cross-named pairing, not a same-name match.
        PrivateLabel.HANSATON -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Balance
        PrivateLabel.SELECTIC -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Selectic
        PrivateLabel.NOVA_SENSE -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.NovaSense
        PrivateLabel.COSTCO_KIRKLAND -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.CostcoKirkland
        PrivateLabel.MIRACLE_EAR -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.MiracleEar
        PrivateLabel.RELATE -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Relate
        PrivateLabel.UNKNOWN -> SchemasMobileSdkHearingDeviceContext011.HiPrivateLabel.Unknown
    }
}
